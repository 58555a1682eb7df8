package com.belraria.kconversation.layout

import i.b.b

object DownloadCompleteListener : b {
    override fun a() {
    }
}
