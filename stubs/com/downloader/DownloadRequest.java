// Replacement for PRDownloader's DownloadRequest, written for this app: one HTTP GET into dirPath/fileName.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads on its own worker thread into a temp file beside the target; all listeners are called on the main thread. */
public class DownloadRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Ids come from a counter, unlike PRDownloader, which derives the id from url, dirPath and
     * fileName.
     */
    private final int id = nextId.getAndIncrement();
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    DownloadRequest(String url, String dirPath, String fileName, Object tag) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.tag = tag;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Nothing pauses a download here, so this listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        PRDownloader.started(this);
        Thread worker = new Thread(this::run, "PRDownloader-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    Object getTag() {
        return tag;
    }

    /** Stops the transfer; the worker then removes the temp file and calls the cancel listener. */
    void cancel() {
        cancelled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    private void run() {
        File temp = null;
        try {
            if (onStartOrResumeListener != null) {
                mainHandler.post(onStartOrResumeListener::onStartOrResume);
            }
            File dir = new File(dirPath);
            dir.mkdirs();
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            connection = http;
            http.setConnectTimeout(15000);
            http.setReadTimeout(15000);
            if (cancelled) {
                throw new IOException("cancelled");
            }
            int code = http.getResponseCode();
            if (code < 200 || code > 299) {
                http.disconnect();
                Error error = new Error(code);
                mainHandler.post(() -> onDownloadListener.onError(error));
                return;
            }
            long total = http.getContentLength();
            // A fresh temp file each run, so an interrupted download starts over; PRDownloader
            // instead keeps the partial file and resumes it with a Range request.
            temp = File.createTempFile("download", ".tmp", dir);
            long done = 0;
            try (InputStream in = http.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled) {
                throw new IOException("cancelled");
            }
            if (!temp.renameTo(new File(dir, fileName))) {
                throw new IOException("cannot move the download to " + fileName);
            }
            // A cancel that comes after the transfer still wins, so the app starts no further download.
            mainHandler.post(() -> {
                if (!cancelled) {
                    onDownloadListener.onDownloadComplete();
                } else if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            });
        } catch (Exception e) {
            if (temp != null) {
                temp.delete();
            }
            if (cancelled) {
                if (onCancelListener != null) {
                    mainHandler.post(onCancelListener::onCancel);
                }
            } else {
                mainHandler.post(() -> onDownloadListener.onError(new Error()));
            }
        } finally {
            PRDownloader.finished(this);
        }
    }
}
