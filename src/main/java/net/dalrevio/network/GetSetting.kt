/*
 * Loads the settings JSON as soon as it is constructed and hands the parsed model to the success
 * callback. Being offline up front, or any failed request or parse, opens a no-connection dialog.
 * Reconnect reruns the same request and Exit ends the process. The caller therefore gets either
 * the model or termination, with no error path back.
 */
package net.dalrevio.network

import android.content.Context

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson

import kotlin.system.exitProcess

import net.dalrevio.Config
import net.dalrevio.model.ModelSetting
import net.dalrevio.utils.Tools

class GetSetting(val context: Context, private val success: (ModelSetting) -> Unit) {
    init {
        // Only this first attempt checks connectivity; a retry from the dialog calls call()
        // directly without checking again.
        if (Tools.isNetworkAvailable(context)) call() else showNoConnection()
    }

    private fun call() {
        Config.SETTING_JSON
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
            // Terminates the whole process with status 0, not just the current screen.
            exitProcess(0)
        })
    }

    private class ModelDeserializer : ResponseDeserializable<ModelSetting> {
        override fun deserialize(content: String) =
            Gson().fromJson(content, ModelSetting::class.java)
    }
}
