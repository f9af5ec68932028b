package com.zentevia.asiaplay

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.zentevia.asiaplay.cloud.apiservice.WebCMSService
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlSites
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.MyAccountWebViewFragment
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment
import com.zentevia.asiaplay.helper.MiscAPIHelper
import com.zentevia.asiaplay.region.RegionSku

/**
 * The web pages the app shows from its site: the information pages (about, FAQ, terms of use,
 * privacy policy, support centre, copyright notice) and the article list, and the region and
 * language the site's content service is asked for. The site's addresses come with the client
 * configuration (ZenteViaWebPage.setupSites) or, when a page is asked for before that, from the
 * site services query.
 */
object WebCMS {

    /**
     * In the order of the information pages; each has its title, its screen name for analytics and
     * its path on the portal.
     */
    enum class WebCMSRequireType(val pageTitleResId: Int, val screenName: String, val path: String?) {
        ABOUT(R.string.Home_Footer_Information_About, "AboutPage", "/about"),
        FAQ(R.string.Home_Footer_Support_Faq, "", "/faq"),
        LEGAL(R.string.Home_Footer_Information_TermsOfUse, "LegalAgreementPage", "/legal-agreement"),
        PRIVACY(R.string.Home_Footer_Information_PrivacyPolicy, "PrivacyPolicyPage", "/privacy-policy"),

        /** On the support site rather than the portal. */
        SUPPORT_CENTER(R.string.Home_Footer_Services_SupportCenter, "SupportPage", null),
        COPYRIGHT(R.string.Copyright_Title, "CopyrightNoticePage", "/copyright-notice")
    }

    interface OnWebCMSAddressInterface {
        fun onAddressReady()
    }

    private var assetUrl: String? = null

    @JvmStatic
    fun getAssetUrl(): String? = assetUrl

    @JvmStatic
    fun setAssetUrl(url: String?) {
        assetUrl = url
    }

    /**
     * True once the site's addresses have arrived.
     */
    @JvmStatic
    fun isAddressReady(): Boolean = !assetUrl.isNullOrEmpty()

    /**
     * Asks for the site's addresses. The listener hears only of a success; after a failure the
     * pages stay unknown.
     */
    @JvmStatic
    fun fetchAddress(context: Context?, listener: OnWebCMSAddressInterface?) {
        if (context == null) return
        val appContext = context.applicationContext
        MiscAPIHelper.fetchSiteServices(appContext, object : GqlApiCallback<GqlSites?> {
            override fun onSuccess(data: GqlSites?) {
                ZenteViaWebPage.setupSites(appContext, data)
                if (isAddressReady()) {
                    listener?.onAddressReady()
                }
            }

            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) {
            }
        })
    }

    @JvmStatic
    fun getPageUrl(type: WebCMSRequireType): String {
        val path = type.path ?: return ZenteViaWebPage.getSupportUrl()
        return ZenteViaWebPage.getRegionBaseUrl() + path
    }

    @JvmStatic
    fun getTermsOfUseUrl(context: Context?): String = getPageUrl(WebCMSRequireType.LEGAL)

    @JvmStatic
    fun getPrivacyPolicyUrl(context: Context?): String = getPageUrl(WebCMSRequireType.PRIVACY)

    @JvmStatic
    fun getArticleListUrl(): String = ZenteViaWebPage.getRegionBaseUrl() + "/ed-says-m"

    /**
     * The territory the content service is asked for, e.g. "TW".
     */
    @JvmStatic
    fun getCmsRegion(): String = RegionSku.getTerritoryCode()

    /**
     * The content language that goes with the region and the device language.
     */
    @JvmStatic
    fun getCmsLanguage(): String {
        return when (ZenteViaWebPage.getWebLanguage()) {
            "id" -> WebCMSService.Language.IN_ID
            "zh-TW" -> WebCMSService.Language.ZH_TW
            else -> WebCMSService.Language.EN
        }
    }

    /**
     * Hands [callback] what a web view page needs to show [type]: its address, title and the names
     * it is tracked under. Without the site's addresses, they are fetched first.
     */
    @JvmStatic
    fun requestInitializationData(
        context: Context?,
        type: WebCMSRequireType,
        hasNavBack: Boolean,
        callback: (ZenteViaWebViewFragment.InitializationData) -> Unit
    ) {
        if (context == null) return
        if (isAddressReady()) {
            callback(createInitializationData(type, hasNavBack))
            return
        }
        fetchAddress(context, object : OnWebCMSAddressInterface {
            override fun onAddressReady() {
                callback(createInitializationData(type, hasNavBack))
            }
        })
    }

    /**
     * Builds the web view page for [type] and hands it to [onPageReady], which shows it; nothing is
     * handed over once the activity or [lifecycle] is gone.
     */
    @JvmStatic
    fun showWebPage(
        activity: FragmentActivity?,
        type: WebCMSRequireType,
        hasNavBack: Boolean,
        onPageReady: (ZenteViaWebViewFragment) -> Unit,
        lifecycle: Lifecycle?
    ) {
        if (activity == null) return
        requestInitializationData(activity, type, hasNavBack) { data ->
            if (PageLifeUtils.isActivityDestroyed(activity)) return@requestInitializationData
            if (lifecycle != null && lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@requestInitializationData
            }
            val fragment = MyAccountWebViewFragment()
            fragment.arguments = Bundle().apply {
                putString("target_url", data.url)
                putString("page_title", activity.getString(data.pageTitleResId))
                putBoolean("isCanShare", data.isCanShare)
                putBoolean("ARG_HAS_NAV", data.hasNavBack)
                putBoolean("isEdgedToEdged", data.isEdgedToEdged)
                putString("customizedScreenName", data.customizedScreenName)
                putBundle("customizedContentGroup", data.customizedBundle)
            }
            onPageReady(fragment)
        }
    }

    private fun createInitializationData(
        type: WebCMSRequireType,
        hasNavBack: Boolean
    ): ZenteViaWebViewFragment.InitializationData {
        // Every page but the FAQ is tracked in the information pages' content group.
        val contentGroup = if (type == WebCMSRequireType.FAQ) {
            null
        } else {
            Bundle().apply { putString(EventParams.KEY_CONTENT_GROUP, "InfoPage") }
        }
        return ZenteViaWebViewFragment.InitializationData(
            url = getPageUrl(type),
            pageTitleResId = type.pageTitleResId,
            hasNavBack = hasNavBack,
            customizedScreenName = type.screenName,
            customizedBundle = contentGroup,
        )
    }
}
