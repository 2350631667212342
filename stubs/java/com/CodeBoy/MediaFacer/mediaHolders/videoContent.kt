// Part of the stand-in for MediaFacer (see MediaFacer.kt): one video that MediaStore lists.
package com.CodeBoy.MediaFacer.mediaHolders

class videoContent(val path: String)
