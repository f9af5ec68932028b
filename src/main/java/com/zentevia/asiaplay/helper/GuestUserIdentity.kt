package com.zentevia.asiaplay.helper

import android.content.Context
import com.zentevia.asiaplay.tool.RecordTool
import java.util.UUID

/**
 * Helper to manage anonymous guest identification across the app.
 * Ensures a guest ID is generated once and persisted for future retrieval.
 */
object GuestUserIdentity {
    /**
     * Retrieves the existing guest ID or generates a new one if it doesn't exist.
     * This implementation is idempotent and thread-safe.
     *
     * @param context Only checked for null; a null context yields an empty string.
     * @return The guest identifier string.
     */
    @JvmStatic
    @Synchronized
    fun getOrCreateGuestId(context: Context?): String {
        // A null context returns an empty string without reading or storing an id.
        if (context == null) return ""

        // A stored empty id counts as absent, so a new UUID is saved and returned. @Synchronized
        // stops two callers from saving different ids.
        return RecordTool.getGuestIdentifier()
            .takeIf { it.length > 0 }
            ?: generateUuid().also { newId ->
                RecordTool.saveGuestIdentifier(newId)
            }
    }

    /**
     * Generates a new UUID string.
     */
    fun generateUuid(): String = UUID.randomUUID().toString()
}
