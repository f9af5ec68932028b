/*
 * Wraps an ExoMediaDrm obtained from a provider for one scheme UUID and forwards each call to it,
 * logging most calls along with the session ids, scopes and key requests they carry. The wrapped
 * drm is acquired during construction. Its key status callback is fixed to a CallbackAdapter2
 * built around this proxy, and a listener given to setOnKeyStatusChangeListener is only stored in
 * keyStatusChangeListener. PROXY_PROVIDER exposes a shared FrameworkDrmProvider as a static field
 * for Java callers. Return values and exceptions from the wrapped drm pass through unchanged.
 */
package com.zentevia.asiaplayplayerkit.exoplayer

import android.media.DeniedByServerException
import android.media.MediaCryptoException
import android.media.MediaDrmException
import android.media.NotProvisionedException
import android.os.PersistableBundle
import androidx.media3.common.DrmInitData
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import java.util.HashMap
import java.util.UUID
import unnamed.CallbackAdapter2
import unnamed.CryptoConfig
import unnamed.FrameworkDrmProvider
import unnamed.PlayerId
import unnamed.SchemeDataFormatter

@UnstableApi
class FrameworkMediaDRMProxy constructor(
    provider: ExoMediaDrm.Provider,
    schemeUuid: UUID
) : ExoMediaDrm {
    /**
     * Set by setOnKeyStatusChangeListener. The wrapped drm never receives this listener directly.
     */
    var keyStatusChangeListener: ExoMediaDrm.OnKeyStatusChangeListener? = null
    /**
     * Initialized before the init block runs, since property initializers and init blocks execute
     * in declaration order.
     */
    private val mediaDrm: ExoMediaDrm = provider.acquireExoMediaDrm(schemeUuid)
    private val keyStatusListener: CallbackAdapter2

    companion object {
        @JvmField
        val PROXY_PROVIDER: ExoMediaDrm.Provider = FrameworkDrmProvider()
    }

    init {
        // Built in init because it needs this. It is installed at once, so the wrapped drm reports
        // key status changes to it from construction on.
        this.keyStatusListener = CallbackAdapter2(this)
        this.mediaDrm.setOnKeyStatusChangeListener(keyStatusListener)
    }

    /**
     * Forwards the reference-counted acquire to the wrapped drm. Each acquire should be matched by
     * a release.
     */
    override fun acquire() {
        PlayerLogger.v("FrameworkMediaDRMProxy", "acquire")
        mediaDrm.acquire()
    }

    override fun closeSession(sessionId: ByteArray) {
        PlayerLogger.v("FrameworkMediaDRMProxy", "closeSession ${sessionIdToString(sessionId)}")
        mediaDrm.closeSession(sessionId)
    }

    @Throws(MediaCryptoException::class)
    override fun createCryptoConfig(sessionId: ByteArray): CryptoConfig {
        PlayerLogger.v("FrameworkMediaDRMProxy", "createCryptoConfig ${sessionIdToString(sessionId)}")
        val cryptoConfig = mediaDrm.createCryptoConfig(sessionId)
        return cryptoConfig
    }

    override fun getCryptoType(): Int {
        return mediaDrm.getCryptoType()
    }

    @Throws(NotProvisionedException::class)
    override fun getKeyRequest(
        scope: ByteArray,
        schemeDatas: List<DrmInitData.SchemeData?>?,
        keyType: Int,
        optionalParameters: HashMap<String, String?>?
    ): ExoMediaDrm.KeyRequest {
        PlayerLogger.v("FrameworkMediaDRMProxy", "getKeyRequest")
        // The scope bytes are decoded as UTF-8 for the log only. The original array is passed on
        // unchanged.
        val s = scopeToString(scope)
        
        // Null schemeDatas log as "null". Otherwise each entry is formatted by
        // SchemeDataFormatter, and entries are separated by a comma and newline.
        val schemeDataString = schemeDatas?.joinToString(", \n", transform = SchemeDataFormatter(this))
        PlayerLogger.v("FrameworkMediaDRMProxy", """
            scope=$s,
            keyType=$keyType,
            schemeDatas=$schemeDataString,
            optionalParameters=$optionalParameters
        """.trimIndent())
        // The key request is built by the wrapped drm from the unmodified arguments.
        return mediaDrm.getKeyRequest(scope, schemeDatas, keyType, optionalParameters)
    }

    override fun getMetrics(): PersistableBundle? {
        return mediaDrm.getMetrics()
    }

    fun getOfflineLicenseKeySetIds(): List<ByteArray?>? {
        throw UnsupportedOperationException()
    }

    override fun getPropertyByteArray(propertyName: String): ByteArray? {
        val propertyByteArray = mediaDrm.getPropertyByteArray(propertyName)
        PlayerLogger.v("FrameworkMediaDRMProxy", "getPropertyByteArray "+propertyName+"}")
        return propertyByteArray
    }

    override fun getPropertyString(propertyName: String): String {
        val propertyString = mediaDrm.getPropertyString(propertyName)
        PlayerLogger.v("FrameworkMediaDRMProxy", "getPropertyString "+propertyName+"} "+propertyString)
        return propertyString
    }

    override fun getProvisionRequest(): ExoMediaDrm.ProvisionRequest? {
        PlayerLogger.v("FrameworkMediaDRMProxy", "getProvisionRequest")
        val provisionRequest = mediaDrm.getProvisionRequest()
        return provisionRequest
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        PlayerLogger.v("FrameworkMediaDRMProxy", "openSession BEGIN ")
        val openSession = mediaDrm.openSession()
        PlayerLogger.v("FrameworkMediaDRMProxy", "openSession END ")
        return openSession
    }

    @Throws(DeniedByServerException::class, NotProvisionedException::class)
    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray? {
        PlayerLogger.v("FrameworkMediaDRMProxy", "provideKeyResponse ${scopeToString(scope)}")

        val provideKeyResponse = mediaDrm.provideKeyResponse(scope, response)
        return provideKeyResponse
    }

    @Throws(DeniedByServerException::class)
    override fun provideProvisionResponse(response: ByteArray) {
        PlayerLogger.v("FrameworkMediaDRMProxy", "provideProvisionResponse")
        mediaDrm.provideProvisionResponse(response)
    }

    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> {
        PlayerLogger.v("FrameworkMediaDRMProxy", "queryKeyStatus ${sessionIdToString(sessionId)}")

        val querySession = mediaDrm.queryKeyStatus(sessionId)
        return querySession
    }

    override fun release() {
        PlayerLogger.v("FrameworkMediaDRMProxy", "release")
        mediaDrm.release()
    }

    fun removeOfflineLicense(keySetId: ByteArray) {
        throw UnsupportedOperationException()
    }

    override fun requiresSecureDecoder(sessionId: ByteArray, mimeType: String): Boolean {
        PlayerLogger.v("FrameworkMediaDRMProxy", "requiresSecureDecoder ${sessionIdToString(sessionId)} $mimeType")
        return mediaDrm.requiresSecureDecoder(sessionId, mimeType)
    }

    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        PlayerLogger.v("FrameworkMediaDRMProxy", "restoreKeys ${sessionIdToString(sessionId)}")
        mediaDrm.restoreKeys(sessionId, keySetId)
    }

    /**
     * Unlike key status listeners, event and expiration listeners go straight to the wrapped drm.
     */
    override fun setOnEventListener(listener: ExoMediaDrm.OnEventListener?) {
        mediaDrm.setOnEventListener(listener)
    }

    override fun setOnExpirationUpdateListener(listener: ExoMediaDrm.OnExpirationUpdateListener?) {
        PlayerLogger.v("FrameworkMediaDRMProxy", "setOnExpirationUpdateListener")
        mediaDrm.setOnExpirationUpdateListener(listener)
    }

    override fun setOnKeyStatusChangeListener(listener: ExoMediaDrm.OnKeyStatusChangeListener?) {
        PlayerLogger.v("FrameworkMediaDRMProxy", "setOnKeyStatusChangeListener")
        keyStatusChangeListener = listener
        // Reinstalls keyStatusListener rather than the given listener. A null argument therefore
        // clears the stored listener but leaves the wrapped drm's callback in place.
        mediaDrm.setOnKeyStatusChangeListener(keyStatusListener)
    }

    override fun setPlayerIdForSession(sessionId: ByteArray, playerId: PlayerId?) {
        // No-op.
    }

    /**
     * Byte array properties are set without logging, unlike string properties.
     */
    override fun setPropertyByteArray(propertyName: String, value: ByteArray) {
        mediaDrm.setPropertyByteArray(propertyName, value)
    }

    override fun setPropertyString(propertyName: String, value: String) {
        PlayerLogger.v("FrameworkMediaDRMProxy", "setPropertyString "+ propertyName +"} "+value)
        mediaDrm.setPropertyString(propertyName, value)
    }
}
