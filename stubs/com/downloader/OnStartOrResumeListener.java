// Replacement for PRDownloader's OnStartOrResumeListener, written for this app.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
