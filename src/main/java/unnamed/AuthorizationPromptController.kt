package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource
import com.zentevia.asiaplay.tool.RecordTool
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Answers a channel's access check: a visitor is asked to sign in; a member's device asks the
 * backend for the channel's play token, and the handler turns the reply into the answer. After
 * dispose, an answer still running is dropped (null).
 */
class AuthorizationPromptController(
    private val context: Context,
    private val repository: PlayTokenDataSource,
    private val handler: AuthorizationPromptHandler
) {
    @Volatile
    var disposed = false

    suspend fun authorize(check: AccessCheck): AccessResult? {
        if (disposed) return null
        if (!check.device.isLogin) {
            return handler.signInRequired(check)
        }
        val channelId = check.key.channelId
        val channel = GenericProgramModel().apply {
            id = channelId
            type = "CHANNEL"
        }
        registerDevice()
        val reply = repository.requestPlayToken(channel, channelId)
        return if (disposed) null else handler.answer(check, reply)
    }

    /**
     * As the on-demand play chain registers the device before it asks for a play token, this device
     * is registered to the member first (the backend answers the device it already has): a check
     * right after a sign-in would otherwise ask with no id, or an earlier member's, before the
     * sign-in's own registration has stored this member's. A refusal leaves the stored id.
     */
    private suspend fun registerDevice() = suspendCancellableCoroutine<Unit> { done ->
        UserDeviceHelper.addDevice(context, RecordTool.getUserDeviceId().ifEmpty { null }, object : DeviceNotificationAPIService.CreateDeviceCallback {
            override fun onDeviceCreated(device: GqlDevice?) {
                device?.id?.let { UserDeviceHelper.saveUserDeviceId(context, it) }
                if (done.isActive) done.resume(Unit)
            }
            override fun onMaxDevicesExceeded(maxNum: Int) { if (done.isActive) done.resume(Unit) }
            override fun onAlreadyExists() { if (done.isActive) done.resume(Unit) }
            override fun onError() { if (done.isActive) done.resume(Unit) }
        })
    }

    fun dispose() {
        disposed = true
    }
}
