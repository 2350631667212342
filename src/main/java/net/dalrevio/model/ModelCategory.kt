/*
 * Gson shape of the categories response: a top-level data array whose entries each carry a
 * category name, an image and a package name, read from the JSON keys given in SerializedName.
 */
package net.dalrevio.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ModelCategory (
    @SerializedName("data")
    val data : ArrayList<Data>
) : Serializable {
    data class Data (
        @SerializedName("categoryName")
        val categoryName : String,
        @SerializedName("categoryImage")
        val categoryImage : String,
        @SerializedName("packagename")
        val packagename : String
    )  : Serializable
}
