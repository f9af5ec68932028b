package unnamed

import okhttp3.OkHttpClient

/**
 * The plain HTTP client for requests that leave the app's backend, such as a file put to a
 * pre-signed upload address: it adds no app headers, and it is made on first use.
 */
object HttpClientHolder {
    val client: Lazy<OkHttpClient> = lazy { OkHttpClient() }
}
