/*
 * Empty pause callback passed to PRDownloader by LevelDownloadView's downloads.
 */
package com.belraria.kconversation.layout

import com.downloader.OnPauseListener

object DownloadPauseListener : OnPauseListener {
    override fun onPause() {
    }
}
