package app.backup

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.http.HttpMethod

/**
 * A built HTTP request: OkHttp's Request with the builder's tags (keyed by their class).
 */
class HttpRequest(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<Any?, Any?>) {
    @JvmField
    val request: Request = Request.Builder().url(url).headers(headers).method(method, body).also { builder ->
        @Suppress("UNCHECKED_CAST")
        tags.forEach { (type, tag) -> builder.tag(type as Class<Any>, tag) }
    }.build()
}

/**
 * Request headers being collected (OkHttp's Headers.Builder).
 */
class HeaderListBuilder(@JvmField val kind: Int) {
    @JvmField
    val builder = Headers.Builder()

    fun add(name: String, value: String) {
        builder.add(name, value)
    }

    fun removeAll(name: String) {
        builder.removeAll(name)
    }

    fun build(): Headers = builder.build()
}

/**
 * Parses a request URL, relative to base when one is given.
 */
class WebUrlBuilder {
    private var url: HttpUrl? = null

    fun parse(base: HttpUrl?, input: String): WebUrlBuilder {
        url = if (base == null) input.toHttpUrl() else base.resolve(input) ?: throw IllegalArgumentException("Invalid URL: $input")
        return this
    }

    fun build(): HttpUrl = url ?: throw IllegalStateException("url == null")
}

// Which HTTP methods may carry a request body (OkHttp's rule)
object HttpMethods {
    @JvmStatic
    fun permitsBody(method: String): Boolean = HttpMethod.permitsRequestBody(method)
}
