/*
 * Nested Options holds mutable intent request settings that default to null, zero or false.
 */
package unnamed

import android.content.Intent

class IntentLauncher : jf9() {

    class Options {
        var action: String? = null
        var data: Intent? = null
        var flags: Int = 0
        var requestCode: Int = 0
        var resultCode: Int = 0
        var handled: Boolean = false
    }
}
