package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x (the served 2.7.3 needs androidx): one picked file. The
 * platform's pickers neither crop nor compress, so only the path is ever set.
 */
public class LocalMedia {
    private final String path;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
