package com.belraria.kconversation.layout

import i.b.d

object DownloadPauseListener : d {
    override fun onPause() {
    }
}
