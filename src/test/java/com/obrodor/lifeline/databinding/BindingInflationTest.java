package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.appbar.AppBarLayout;
import com.obrodor.lifeline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.ContextThemeWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen inflates its layout through its committed binding class, with the app's resources and theme. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    @Test
    public void materialLayoutBindsItsViewsWithResourceValues() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar));
        ActivityAddLifelinesBinding binding = ActivityAddLifelinesBinding.inflate(inflater);
        assertTrue(binding.addLifelinesAbl instanceof AppBarLayout);
        assertTrue(binding.addLifelinesListRv.getLayoutParams() instanceof CoordinatorLayout.LayoutParams);
        assertEquals(binding.getRoot().getContext().getString(R.string.learn_more_about_lifelines),
                binding.learnMoreAboutLifelinesBtn.getText().toString());
    }
}
