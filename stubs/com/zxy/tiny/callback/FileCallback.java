package com.zxy.tiny.callback;

/**
 * Stand-in for the Tiny image compressor (not served): the compressed file, or false and the cause.
 */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
