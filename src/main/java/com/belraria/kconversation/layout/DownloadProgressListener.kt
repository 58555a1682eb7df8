package com.belraria.kconversation.layout

import i.b.e
import i.b.j_2

object DownloadProgressListener : e {
    override fun a(progress: j_2?) {
    }
}
