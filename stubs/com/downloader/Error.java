// Replacement for PRDownloader's Error, written for this app: why a download failed.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final int responseCode;

    /** The server answered with a status outside 2xx. */
    Error(int responseCode) {
        this.serverError = true;
        this.responseCode = responseCode;
    }

    /** The connection or the file failed. */
    Error() {
        this.serverError = false;
        this.responseCode = 0;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
