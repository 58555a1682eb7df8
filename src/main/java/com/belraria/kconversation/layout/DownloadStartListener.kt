/*
 * Empty start-or-resume callback passed to PRDownloader by LevelDownloadView's downloads.
 */
package com.belraria.kconversation.layout

import com.downloader.OnStartOrResumeListener

object DownloadStartListener : OnStartOrResumeListener {
    override fun onStartOrResume() {
    }
}
