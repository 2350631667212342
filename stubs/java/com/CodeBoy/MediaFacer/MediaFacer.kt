// Stand-in for MediaFacer (com.CodeBoy.MediaFacer), which no registry here serves: it reads the
// device's videos through the ContentResolver from MediaStore.
package com.CodeBoy.MediaFacer

import android.content.Context

object MediaFacer {

    fun withVideoContex(context: Context): VideoGet = VideoGet(context)
}
