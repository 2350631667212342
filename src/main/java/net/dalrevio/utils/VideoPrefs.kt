/*
 * Gives typed read and write access to the volume, tap and path settings in the preferences file
 * that the wallpaper engine reads at startup. Each pair holds a key and its fallback, and each
 * setter commits at once through a single shared editor.
 */
package net.dalrevio.utils

import android.content.Context
import android.content.SharedPreferences

class VideoPrefs(context: Context) {
    private val KEY_VIDEO_VOLUME = Pair("KEY_VIDEO_VOLUME", 1F)
    private val KEY_VIDEO_TAP = Pair("KEY_VIDEO_TAP", false)
    private val KEY_VIDEO_PATH = Pair("KEY_VIDEO_PATH", "")
    private val preferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    /**
     * One editor is reused by all setters, and each commit writes synchronously; its boolean
     * result is ignored.
     */
    private val editor = preferences.edit()

    /**
     * When no value is stored, the fallback is 1F, not the 0F the engine uses.
     */
    var videoVolume: Float
        get() = preferences.getFloat(KEY_VIDEO_VOLUME.first, KEY_VIDEO_VOLUME.second)
        set(value) {
            editor.putFloat(KEY_VIDEO_VOLUME.first, value)
            editor.commit()
        }

    var videoTap: Boolean
        get() = preferences.getBoolean(KEY_VIDEO_TAP.first, KEY_VIDEO_TAP.second)
        set(value) {
            editor.putBoolean(KEY_VIDEO_TAP.first, value)
            editor.commit()
        }

    var videoPath: String
        get() = preferences.getString(KEY_VIDEO_PATH.first, KEY_VIDEO_PATH.second)!!
        set(value) {
            editor.putString(KEY_VIDEO_PATH.first, value)
            editor.commit()
        }
}
