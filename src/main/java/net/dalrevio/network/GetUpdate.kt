/*
 * Fetches the update JSON on construction and passes the parsed model to the success callback.
 * When no network is detected, or the request or parsing fails, a no-connection dialog appears.
 * Reconnect retries the same request, and Exit kills the process. This loop lasts until a parse
 * succeeds or the user quits.
 */
package net.dalrevio.network

import android.content.Context

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson

import kotlin.system.exitProcess

import net.dalrevio.Config
import net.dalrevio.model.ModelUpdate
import net.dalrevio.utils.Tools

class GetUpdate(val context: Context, private val success: (ModelUpdate) -> Unit) {
    init {
        // The connectivity check runs only here; retries from the dialog go straight to call().
        if (Tools.isNetworkAvailable(context)) call() else showNoConnection()
    }

    private fun call() {
        Config.UPDATE_JSON
            .httpGet().responseObject(ModelDeserializer()) { _, _, result ->
                when (result) {
                    is Result.Failure -> showNoConnection()
                    is Result.Success -> {
                        val data = result.get()
                        success.invoke(data)
                    }
                }
            }
    }

    private fun showNoConnection() {
        NoConnectionDialog(context).show({
            call()
        }, {
            // Ends the entire process with status 0.
            exitProcess(0)
        })
    }

    private class ModelDeserializer : ResponseDeserializable<ModelUpdate> {
        override fun deserialize(content: String) =
            Gson().fromJson(content, ModelUpdate::class.java)
    }
}
