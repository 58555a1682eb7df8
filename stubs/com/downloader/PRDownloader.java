// Replacement for PRDownloader, written for this app: starts downloads and cancels them by tag.
package com.downloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only download and cancel by tag; PRDownloader also pauses, resumes and cancels by id.
 */
public final class PRDownloader {
    private static final List<DownloadRequest> running = new ArrayList<>();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(Object tag) {
        synchronized (running) {
            for (DownloadRequest request : running) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    static void started(DownloadRequest request) {
        synchronized (running) {
            running.add(request);
        }
    }

    static void finished(DownloadRequest request) {
        synchronized (running) {
            running.remove(request);
        }
    }
}
