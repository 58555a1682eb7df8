// Replacement for PRDownloader's Progress, written for this app.
package com.downloader;

public class Progress {
    public final long currentBytes;
    /** -1 when the server did not say how long the file is. */
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
