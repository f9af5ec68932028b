/*
 * Reports network state from ConnectivityManager through the d70 base: a() computes the current
 * value, e() subscribes to CONNECTIVITY_ACTION broadcasts, and f() recomputes the value and passes
 * it to b on each such broadcast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Tracks network connectivity through connectivity change broadcasts.
 */
class eu5(
    context: Context,
    taskExecutor: jm9
) : d70<Any>(context, taskExecutor) {

    val connectivityManager: ConnectivityManager =
        b.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun a(): Any {
        return du5.a(connectivityManager)
    }

    override fun e(): IntentFilter {
        return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun f(intent: Intent) {
        val action = intent.action
        // Intents with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
            gy4.d().a(du5.a, "Network broadcast received")
            b(du5.a(connectivityManager))
        }
    }
}
