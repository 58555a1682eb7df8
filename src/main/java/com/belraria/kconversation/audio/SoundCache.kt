/*
 * Resolves a lesson's mp3 token to a playable file path in the sound directory given by
 * PurchaseChecker. getSoundPath returns the existing file when it is larger than 10000 bytes;
 * otherwise extractMp3 unpacks the matching password-protected zip from the app's assets into that
 * same path. Both return null when no path can be produced, so callers must handle a missing
 * sound.
 */
package com.belraria.kconversation.audio

import android.content.Context
import com.belraria.kconversation.appinfo.AppInfo
import com.belraria.kconversation.audio.PurchaseHelper.PurchaseChecker
import net.lingala.zip4j.io.inputstream.ZipInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object SoundCache {
    /**
     * Returns the written file's path, or null if the asset zip cannot be opened or any step
     * throws; mkdir creates only the last directory segment, not missing parents.
     */
    private fun extractMp3(context: Context, mp3: String): String? {
        try {
            val dirPath = PurchaseChecker.getSoundDirectory(context)

            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdir()
            }

            val mp3Path =
                    PurchaseChecker.getSoundDirectory(context) + "/" + mp3 + ".mp3"

            //delete if exists
            val mp3File = File(mp3Path)
            if (mp3File.exists()) {
                mp3File.delete()
            }

            val assetManager = context.assets

            val inputStream: InputStream


            try {
                // Assets are looked up as zip/<token>.zip; a missing asset ends extraction with
                // null.
                inputStream = assetManager.open("zip/" + mp3 + ".zip")
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }


            val bytes = ByteArray(4096)
            val zipPassword =
                    (AppInfo.packageName + "_ZIP_PASSWORD_SALT").toCharArray()
            val zipInputStream =
                    ZipInputStream(inputStream, zipPassword)
            // use closes the zip stream even when reading throws part way through.
            zipInputStream.use { zipFile ->
                while (zipFile.nextEntry != null) {
                    // Every entry is written to the same mp3 file, and FileOutputStream truncates
                    // it on open, so after the loop the file holds the last entry's bytes.
                    val fos = FileOutputStream(mp3File)
                    fos.use {

                        while (true) {
                            // read returns -1 at the end of the current entry; until then, chunks
                            // of up to 4096 bytes are copied.
                            val result = zipFile.read(bytes)
                            if (result != -1) {
                                fos.write(bytes, 0, result)
                            } else {
                                break
                            }

                        }


                    }
                }

            }

            return PurchaseChecker.getSoundDirectory(context) + "/" + mp3 + ".mp3"
        } catch (e: Exception) {
            return null
        }
    }

    fun getSoundPath(context: Context, mp3Token: String): String? {
        val soundFilePath = PurchaseChecker.getSoundDirectory(context) + "/" + mp3Token + ".mp3"

        val file = File(soundFilePath)
        // A file of 10000 bytes or less counts as absent and is extracted again; for example, a
        // 9000-byte file goes to extractMp3, while a 50000-byte one is returned as is.
        if (file.exists() && file.length() > 10000) {
            return file.path
        }

        return extractMp3(context, mp3Token)
    }
}
