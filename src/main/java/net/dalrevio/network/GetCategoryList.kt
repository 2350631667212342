/*
 * Starts a GET for the category JSON as soon as it is constructed, parses the body with Gson, and
 * reports through exactly one of two callbacks. Success receives the parsed model, and error runs
 * after the failure is logged. Construction alone starts the request, and nothing retries it.
 */
package net.dalrevio.network

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson

import net.dalrevio.App
import net.dalrevio.Config
import net.dalrevio.model.ModelCategory

class GetCategoryList(success: (ModelCategory) -> Unit, error: () -> Unit) {
    init {
        Config.CATEGORY_JSON
            .httpGet().responseObject(ModelDeserializer()) { _, _, result ->
                when (result) {
                    is Result.Failure -> {
                        // Fuel reports a Gson exception thrown in deserialize as a Failure too, so
                        // bad JSON also ends here.
                        App.log(result.getException())
                        error.invoke()
                    }
                    is Result.Success -> {
                        val data = result.get()
                        success.invoke(data)
                    }
                }
            }
    }

    /**
     * Builds a new Gson instance on every response and maps the whole body onto ModelCategory.
     */
    class ModelDeserializer : ResponseDeserializable<ModelCategory> {
        override fun deserialize(content: String) =
            Gson().fromJson(content, ModelCategory::class.java)
    }
}
