/*
 * Empty cancel callback passed to PRDownloader by LevelDownloadView's downloads.
 */
package com.belraria.kconversation.layout

import com.downloader.OnCancelListener

object DownloadCompleteListener : OnCancelListener {
    override fun onCancel() {
    }
}
