// Replacement for PRDownloader's OnPauseListener, written for this app.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
