// Stand-in for EasyPrefs (com.pixplicity.easyprefs), which no registry here serves: the members
// that the app calls, over one SharedPreferences file.
package com.pixplicity.easyprefs.library

import android.content.Context
import android.content.SharedPreferences

object Prefs {

    private lateinit var preferences: SharedPreferences

    fun contains(key: String): Boolean = preferences.contains(key)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    class Builder {
        private lateinit var context: Context
        private var mode = Context.MODE_PRIVATE
        private var prefsName: String? = null
        private var useDefault = false

        fun setContext(context: Context) = apply { this.context = context }

        fun setMode(mode: Int) = apply { this.mode = mode }

        fun setPrefsName(prefsName: String) = apply { this.prefsName = prefsName }

        /** The default file, <package>_preferences, wins over the name set. */
        fun setUseDefaultSharedPreference(useDefault: Boolean) = apply { this.useDefault = useDefault }

        fun build() {
            val name = if (useDefault) "${context.packageName}_preferences" else prefsName ?: context.packageName
            preferences = context.getSharedPreferences(name, mode)
        }
    }
}
