// Replacement for PRDownloader's OnCancelListener, written for this app.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
