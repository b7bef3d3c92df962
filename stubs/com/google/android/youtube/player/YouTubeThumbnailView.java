// Plain stand-in for the YouTube Android Player API's YouTubeThumbnailView (no registry serves that
// API, and the YouTube app it needs is absent on these machines). The layout list_item_help_video
// holds one; here it is a plain ImageView, as nothing in the app asks it for a thumbnail.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
