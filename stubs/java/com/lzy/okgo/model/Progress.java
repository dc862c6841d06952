// Stand-in for OkGo 3's com.lzy.okgo.model.Progress, written from the app's calls.
package com.lzy.okgo.model;

/** Download progress handed to FileCallback.downloadProgress. */
public class Progress {
    /** Share of the body written so far, 0..1 (0 while the length is unknown). */
    public float fraction;
}
