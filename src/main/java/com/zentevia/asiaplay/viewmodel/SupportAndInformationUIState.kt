/*
 * Pairs a web content request type with the initialization data loaded for it.
 */
package com.zentevia.asiaplay.viewmodel

import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment

data class SupportAndInformationUIState(
    val requestType: WebCMS.WebCMSRequireType,
    val initializationData: ZenteViaWebViewFragment.InitializationData,
)
