package com.zentevia.asiaplay

/**
 * What the app settles on when it starts: the locale its texts are chosen for (set by API.reload;
 * null until then, which picks the English texts) and the name it reports itself under.
 */
object AppInitializer {

    @JvmField
    var defaultLocaleTag: String? = null

    /**
     * The application id, which names this app in its watch-log settings.
     */
    @JvmStatic
    fun getAppIdentifier(): String = "com.zentevia.asiaplay"
}
