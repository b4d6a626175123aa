package com.facebook.i.e;

import android.widget.ImageView;

/**
 * Stand-in for outside code under an obfuscated name: an image scale type.
 */
public class t {
    public static final t g = new t(ImageView.ScaleType.CENTER_CROP);

    public final ImageView.ScaleType scaleType;

    public t(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
