package com.facebook.i.f;

import com.facebook.i.e.t;

/**
 * Stand-in for outside code under an obfuscated name: an image hierarchy, here only its scale type.
 */
public class a_2 {
    public t scaleType;

    public void a(t scaleType) {
        this.scaleType = scaleType;
    }
}
