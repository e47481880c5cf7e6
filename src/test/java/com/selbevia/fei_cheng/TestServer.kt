package com.selbevia.fei_cheng

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server of the tests: one MockWebServer for the whole run, which the `fei_cheng.server` setting
 * points every address of the app at. Each test names the replies of the routes it needs; a route it
 * did not name answers 404, and one it [fail]s drops the connection.
 */
object TestServer {
    private val routes = HashMap<String, (RecordedRequest) -> String?>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val reply = synchronized(routes) { routes[request.requestUrl!!.encodedPath] }
                    ?: return MockResponse().setResponseCode(404)
                val body = reply(request) ?: return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                return MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body)
            }
        }
        start()
    }

    init {
        System.setProperty("fei_cheng.server", server.url("/").toString().trimEnd('/'))
    }

    fun reset() {
        synchronized(routes) { routes.clear() }
        requests.clear()
    }

    /** Answers [path] with statusCode [code] and [data], a JSON text. */
    fun reply(path: String, data: String = "null", code: Int = 200, error: String = "") =
        on(path) { """{"statusCode":$code,"errorInfo":"$error","data":$data}""" }

    fun on(path: String, answer: (RecordedRequest) -> String?) = synchronized(routes) { routes[path] = answer }

    /** Drops each request to [path], as a lost network does. */
    fun fail(path: String) = on(path) { null }

    fun request(path: String): RecordedRequest? = requests.lastOrNull { it.requestUrl!!.encodedPath == path }
}
