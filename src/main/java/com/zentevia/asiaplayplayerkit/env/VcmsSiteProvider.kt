package com.zentevia.asiaplayplayerkit.env

/**
 * Provides VCMS host URLs.
 *
 * Host apps may implement this interface to override VCMS environment base URLs.
 * If no custom provider is registered, [ProdVcmsSiteProvider] is used.
 */
interface VcmsSiteProvider {
    /** UAT VCMS base URL. */
    fun uatSite(): String
    /** UAT release-candidate VCMS base URL. */
    fun uatRcSite(): String
    /** Production VCMS base URL. */
    fun prodSite(): String
    /** VIP VCMS base URL. */
    fun vipSite(): String
}
