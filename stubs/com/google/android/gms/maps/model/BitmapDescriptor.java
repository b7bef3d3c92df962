// Plain stand-in for Google Maps' BitmapDescriptor (play-services-maps): the Google Play services app
// that draws real maps is absent on these machines. A marker image: a drawable resource, read when
// the map first draws it, or a bitmap.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private final int mResourceId;
    private Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /** The image, drawn once from the resource with this context's resources. */
    public Bitmap getBitmap(Context context) {
        if (mBitmap == null) {
            Drawable drawable = context.getResources().getDrawable(mResourceId, context.getTheme());
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            mBitmap = bitmap;
        }
        return mBitmap;
    }
}
