package com.zentevia.asiaplay.commonlib.storage

/**
 * Use standard [String.format] placeholder.
 */
data class StringFormatDynamicKey(
    private val template: String,
    private val parameter: String,
    val placeholder: String,
    override val originalKey: StorageKey
) : DynamicStorageKey {
    override val isStatic: Boolean = false
    /**
     * Built once at construction. Template "user_%s" with parameter "42" gives "user_42".
     */
    override val key: String = String.format(template, parameter)
    override val regexForMatch: Regex
        get() {
            // Quote the literal parts around the placeholder and capture whatever stands in its place
            val escapedParts: List<String> = template.split(placeholder).map { Regex.escape(it) }
            // Recomputed on every read. Placeholder "%s" on "user_%s_time" matches "user_42_time"
            // and captures "42"; the lazy group stops at the next literal.
            val regexTemplate: String = escapedParts.joinToString("(.+?)")
            return Regex("^$regexTemplate$")
    }
}
