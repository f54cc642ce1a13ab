// Stand-in for OkGo 3.x com.lzy.okgo.model.Progress: how far a download has got.
package com.lzy.okgo.model;

/**
 * Lacks OkGo's speed and status fields.
 */
public class Progress {
    public String url;
    public String filePath;
    /** -1 when the server gives no length. */
    public long totalSize;
    public long currentSize;
    /** currentSize / totalSize, 0 when the total is unknown. */
    public float fraction;
}
