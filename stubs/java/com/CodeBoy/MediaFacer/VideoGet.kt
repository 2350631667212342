// Part of the stand-in for MediaFacer (see MediaFacer.kt).
package com.CodeBoy.MediaFacer

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.CodeBoy.MediaFacer.mediaHolders.videoContent

class VideoGet(private val context: Context) {

    companion object {
        val externalContentUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * Every video that MediaStore lists at contentLocation, in the order it gives them.
     */
    fun getAllVideoContent(contentLocation: Uri): ArrayList<videoContent> {
        val videos = ArrayList<videoContent>()
        context.contentResolver.query(
            contentLocation, arrayOf(MediaStore.Video.Media.DATA), null, null, null
        )?.use { cursor ->
            val path = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            while (cursor.moveToNext()) {
                videos.add(videoContent(cursor.getString(path)))
            }
        }
        return videos
    }
}
