package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x (the served 2.7.3 needs androidx): media kinds.
 */
public final class PictureMimeType {
    public static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
