// Stand-in for the app's own server, which can't be had here: a small HTTP server on a free
// localhost port. GET /?app_id=…&fungsi=vsetting|vcategory|vnotif answers the JSON kept in
// <dataDir>/<app_id>/<fungsi>.json, GET /<path> the file at that path of the data folder (such as
// a category image), and anything else 404. In the JSON, {{base}} stands for this server's address.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class AppServer(var dataDir: File = File("stubs/server/data")) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl = "http://${http.address.address.hostAddress}:${http.address.port}/"

    init {
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
    }

    private fun answer(exchange: HttpExchange) {
        val query = exchange.requestURI.query.orEmpty().split("&")
            .associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val path = exchange.requestURI.path.removePrefix("/")
        val file = when {
            exchange.requestMethod != "GET" -> null
            path.isNotEmpty() -> File(dataDir, path)
            query["fungsi"] in FUNCTIONS -> File(dataDir, "${query["app_id"]}/${query["fungsi"]}.json")
            else -> null
        }
        if (file == null || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        var body = file.readBytes()
        if (file.extension == "json") {
            body = String(body).replace("{{base}}", baseUrl).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
        }
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    fun stop() = http.stop(0)

    private companion object {
        val FUNCTIONS = setOf("vsetting", "vcategory", "vnotif")
    }
}
