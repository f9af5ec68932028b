/*
 * Holds a process-wide session id, created on first read as a random UUID string and returned
 * unchanged afterwards.
 */
package unnamed

import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SessionIdentity {
    private val queue = EventQueue()
    private val isFirstLaunch = AtomicBoolean(true)
    private val sessionStarted = AtomicBoolean(false)
    private var currentSessionId: String? = null
    private var deviceSensor: SensorManager? = null
    private var sensorListener: AppIndexingUploader? = null

    @Volatile
    private var initialized = false

    @JvmStatic
    val sessionId: String?
        get() {
            // While CrashReporter reports this class disabled, null is returned and no id is
            // created; any throwable while creating is reported and also yields null.
            if (CrashReporter.isDisabled(SessionIdentity::class.java)) {
                return null
            }
            return try {
                if (currentSessionId == null) {
                    currentSessionId = UUID.randomUUID().toString()
                }
                currentSessionId
            } catch (th: Throwable) {
                CrashReporter.report(th, SessionIdentity::class.java)
                null
            }
        }


}
