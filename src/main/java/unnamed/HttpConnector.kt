/*
 * Builds an HttpURLConnection whose timeouts, caching, input flag and headers come from the
 * params. openConnection never assigns the connection and timestamp fields. retryState defaults to
 * ColorPair(false, 0).
 */
package unnamed

import java.net.HttpURLConnection
import java.net.URL

class HttpConnector @JvmOverloads constructor(
    private val params: HttpUrlConnectionParams,
    private val context: RequestContext,
    private val retryState: ColorPair<Boolean, Int> = ColorPair(false, 0)
) {
    var connection: HttpURLConnection? = null
    var timestamp: Long = 0

    fun openConnection(url: URL): HttpURLConnection {
        // This only configures the connection and does not connect. The cast throws for URLs that
        // do not open an HTTP connection.
        return (url.openConnection() as HttpURLConnection).apply {
            connectTimeout = params.connectTimeout
            readTimeout = params.readTimeout
            useCaches = params.useCaches
            doInput = params.doInput
            // addRequestProperty appends rather than replaces, so a key that is already set keeps
            // both values.
            params.requestProperties.forEach { (key, value) ->
                addRequestProperty(key, value)
            }
        }
    }
}
