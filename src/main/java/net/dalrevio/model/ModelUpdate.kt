/*
 * Maps the update-check JSON onto four properties through Gson, and each SerializedName matches
 * its Kotlin property name exactly.
 */
package net.dalrevio.model

import com.google.gson.annotations.SerializedName

data class ModelUpdate(
    @SerializedName("appPackageName")
    val appPackageName: String,
    @SerializedName("checkUpdate")
    val checkUpdate: Boolean,
    @SerializedName("updateDialogType")
    val updateDialogType: Int,
    @SerializedName("versionName")
    val versionName: String
)
