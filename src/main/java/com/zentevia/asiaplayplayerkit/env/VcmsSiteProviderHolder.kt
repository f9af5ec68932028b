package com.zentevia.asiaplayplayerkit.env

/**
 * Process-wide holder for the active [VcmsSiteProvider].
 *
 * If it is not set explicitly, [ProdVcmsSiteProvider] is used.
 */
object VcmsSiteProviderHolder {
    /**
     * Volatile, so a provider set on one thread is seen by readers on any other thread.
     */
    @Volatile
    private var provider: VcmsSiteProvider = ProdVcmsSiteProvider

    @JvmStatic
    fun get(): VcmsSiteProvider = provider

    @JvmStatic
    fun set(provider: VcmsSiteProvider) {
        this.provider = provider
    }
}
