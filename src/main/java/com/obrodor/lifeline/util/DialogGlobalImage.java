/*
 * Shows an image over a translucent background, with a close button. Every constructor calls
 * start, which inflates the preview layout through view binding and sets it as the content. start
 * also sets the window background colour and wires the close icon to cancel the dialog. Callers
 * load the picture through the ImageView returned by getmGlobalIv.
 */
package com.obrodor.lifeline.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.DialogPreviewImageBinding;

public class DialogGlobalImage extends Dialog {

    private DialogPreviewImageBinding binding;

    public DialogGlobalImage(@NonNull Context context) {
        super(context);
        start(context);
    }

    public DialogGlobalImage(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        start(context);
    }

    protected DialogGlobalImage(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        start(context);
    }

    /**
     * Runs after the superclass constructor, so getLayoutInflater and getWindow are already
     * available.
     */
    private void start(@NonNull Context context){
        binding = DialogPreviewImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparentBlackBackground)));
        binding.mCloseIV.setOnClickListener(v -> closeDialog());
    }

    /**
     * Non-null once construction ends, since every constructor runs start first.
     */
    public ImageView getmGlobalIv(){
        return binding.mGlobalIv;
    }

    /**
     * cancel both dismisses the dialog and notifies any cancel listener passed to the protected
     * constructor.
     */
    public void closeDialog(){
        cancel();
    }
}
