package com.zentevia.asiaplay.cloud.utils

/**
 * The UTC date formats the backend sends, in the order ParseDateUtils tries them.
 */
object DateTimePatterns {
    const val ISO_UTC_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    @JvmField
    val JAVA_TIME_FORMATTER_PATTERNS: List<String> = listOf(
        ISO_UTC_SECONDS,
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm'Z'",
        "yyyy-MM-dd"
    )
}
