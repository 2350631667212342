// Stand-in for PRDownloader (com.downloader), which no registry here serves: the app only
// initialises it, with the application context that downloads would use.
package com.downloader

import android.content.Context

object PRDownloader {

    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
