/*
 * Turns DRM byte arrays into readable strings or UUIDs for logging.
 */
package com.zentevia.asiaplayplayerkit.exoplayer

import java.nio.ByteBuffer
import java.util.UUID

/**
 * Reads the first 16 bytes as two big-endian longs. Fewer bytes throw BufferUnderflowException,
 * and any extra bytes are ignored.
 */
fun keyIdToString(keyId: ByteArray): String {
    val byteBuffer = ByteBuffer.wrap(keyId)
    val high = byteBuffer.long
    val low = byteBuffer.long
    return UUID(high, low).toString()
}

fun scopeToString(scope: ByteArray): String {
    return String(scope)
}

fun sessionIdToString(sessionId: ByteArray): String {
    return String(sessionId)
}

fun keyIdToUUID(keyId: ByteArray): UUID {
    val byteBuffer = ByteBuffer.wrap(keyId)
    val high = byteBuffer.long
    val low = byteBuffer.long
    return UUID(high, low)
}
