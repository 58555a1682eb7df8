/*
 * Builds a single line naming the device model, its manufacturer, the Android release and the SDK
 * level.
 */
package com.belraria.kconversation.audio

import android.os.Build

class DeviceInfo {
    companion object {
        fun getDeviceDetails(): String =
            "model=${Build.MODEL}, manufacturer=${Build.MANUFACTURER}, android=${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
    }
}
