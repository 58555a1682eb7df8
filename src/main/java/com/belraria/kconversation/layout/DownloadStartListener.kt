package com.belraria.kconversation.layout

import i.b.f

object DownloadStartListener : f {
    override fun a() {
    }
}
