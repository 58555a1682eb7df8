/*
 * Empty progress callback passed to PRDownloader by LevelDownloadView's downloads.
 */
package com.belraria.kconversation.layout

import com.downloader.OnProgressListener
import com.downloader.Progress

object DownloadProgressListener : OnProgressListener {
    override fun onProgress(progress: Progress?) {
    }
}
