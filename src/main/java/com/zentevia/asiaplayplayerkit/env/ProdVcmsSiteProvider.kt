package com.zentevia.asiaplayplayerkit.env

/**
 * Production [VcmsSiteProvider] implementation.
 *
 * All environment variants point at the same production VCMS host.
 * This is the default provider used unless app-level code installs another one.
 */
object ProdVcmsSiteProvider : VcmsSiteProvider {
    /** Production VCMS origin. */
    val host: String = "https://vcmsapi.example"

    /**
     * Every environment resolves to the same host, so choosing UAT, RC or VIP still reaches
     * production.
     */
    override fun uatSite(): String = host
    override fun uatRcSite(): String = host
    override fun prodSite(): String = host
    override fun vipSite(): String = host
}
