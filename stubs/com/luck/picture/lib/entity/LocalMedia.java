package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x (the served 2.7.3 needs androidx): one picked file. The
 * platform's pickers neither crop nor compress, so there is only the path.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
