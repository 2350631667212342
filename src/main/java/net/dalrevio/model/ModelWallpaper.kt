/*
 * Gson-mapped holder for a JSON list under "data", each entry pairing a video string with its
 * thumbnail string, both levels Serializable.
 */
package net.dalrevio.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ModelWallpaper (
    @SerializedName("data")
    val data : ArrayList<Data>
) : Serializable {
    data class Data (
        @SerializedName("video")
        val video : String,
        @SerializedName("thumb")
        val thumb : String
    )  : Serializable
}
