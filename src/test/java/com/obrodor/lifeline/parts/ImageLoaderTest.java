package com.obrodor.lifeline.parts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.lazyloader.ImageLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;

/** A member's picture, as the account screen shows it: fetched from the server and cut to a circle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void pictureFromTheServerIsShownAsACircle() throws Exception {
        String memberId = Members.registered("1");
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject member = new JSONObject(Members.call("PUT", "v1/member/" + memberId,
                new JSONObject().put("base64", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).toString()));
        String url = member.getJSONObject("media").getString("url");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader loader = new ImageLoader(activity);
        ImageView view = new ImageView(activity);
        loader.DisplayImage(url, view, true);
        Waits.until("the picture", () -> view.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The largest centred square, with the corners cut away.
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(20, 20));
        assertEquals(0, Color.alpha(shown.getPixel(1, 1)));
        // The plain form, now from the cache, keeps the whole picture.
        assertEquals(60, loader.getBitmap(url).getWidth());
    }
}
