/*
 * Builds the string values and events that analytics tracking sends, from program, curation, order
 * and payment models. The object holds no state; most of its functions are marked @JvmStatic so
 * Java callers can reach them without the INSTANCE field. The shown code guards null inputs with
 * safe calls and falls back to null, an empty string or an empty list. Track types come from
 * GenericModelUtils.getTrackingType, and region-dependent page names from RegionSku.territoryCode,
 * so those results change with the current region.
 */
package com.zentevia.asiaplay.analytics

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.model2.Program
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.cloud.models.GenericCurationAdModel
import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.region.RegionSku

object AnalyticsTrackUtils {

    /**
     * @return the English title of a video or season, or an empty string
     */
    @JvmStatic
    fun getProgramTitleEng(program: Program?): String {
        // A title is returned only for a video or for a program whose season lookup is non-null;
        // in those cases a null titleEng returns an empty string early, and any other program, or
        // null, gives an empty string.
        var trackingTitle = if (program != null && ProgramModelUtils.isVideo(program)) {
            program.titleEng ?: return ""
        } else {
            if (program != null && ProgramModelUtils.getSeasonOf(program) != null) {
                program.titleEng ?: return ""
            } else {
                ""
            }
        }
        return trackingTitle
    }

    @JvmStatic
    fun buildCurationIds(originalCurationIds: List<String>?, strategyId: String?, variantId: String?, isHotPicksEnhancedEnabled: Boolean): List<String>? {
        // Without both a strategy id and a variant id the list passes through unchanged, null
        // included. Otherwise only the first original id is kept behind a hot-picks id: [A, B, C]
        // with the enhanced flag on becomes [HOT_PICKS_MOBILE, A], and a null list gives just the
        // hot-picks id.
        if (strategyId.isNullOrEmpty() || variantId.isNullOrEmpty()) {
            return originalCurationIds
        }
        val hotPicksId = if (isHotPicksEnhancedEnabled) "HOT_PICKS_MOBILE" else "HOT_PICKS"
        val originalCurationIdsNew = originalCurationIds?.take(1) ?: emptyList()
        return listOf(hotPicksId) + originalCurationIdsNew
    }

    @JvmStatic
    fun buildOrderEvent(order: GqlOrder?, resourceId: String?, trackableResourceTitle: String?): UserTrackEvent {
        // Item fields come from the order's price plan; with a null order those values, the order
        // id and currency are passed as null.
        val event = UserTrackEvent()
        event.setItemId(order?.pricePlan?.id)
            .setItemName(order?.pricePlan?.title?.title)
            .setItemVariant(order?.pricePlan?.purchaseType?.name)
            .setItemCategory(order?.pricePlan?.planType?.name)
            .setPrice(order?.calculatedPrice)

        // Success means the order status is ACTIVE; any other status or a missing order is tracked
        // as a failure.
        event.setOrderId(order?.id)
            .setPaymentChannelCode(buildMethodKey(order?.methodCode, null))
            .setSuccess(order?.status == GqlOrderStatus.ACTIVE)
            .setCurrency(order?.currency?.name)

        // The order id is reused as the transaction id, and the value is the calculated price
        // converted to Double.
        event.setTransactionId(order?.id)
        event.setValue(order?.calculatedPrice?.toDouble())
        event.setClickId(resourceId).setClickName(trackableResourceTitle)
        return event
    }

    @JvmStatic
    fun getAdTrackingName(adListInfo: GenericCurationAdModel?, medium: String?): String {
        if (adListInfo == null) {
            return ""
        }

        // Produces the ad title, an underscore and then the medium when given: title Promo with
        // medium banner gives Promo_banner, and a null medium leaves Promo_.
        return StringBuffer().run {
            append(adListInfo.title).append("_")
            medium?.let { append(it) }
            toString()
        }
    }

    @JvmStatic
    fun getLoginMethodName(accountType: String?): String? {
        // Matches the account type case-insensitively against a fixed set of providers; an unknown
        // or null type returns null.
        return when {
            "asiaplay".equals(accountType, ignoreCase = true) -> "Mobile"
            "facebook".equals(accountType, ignoreCase = true) -> "Facebook"
            "google".equals(accountType, ignoreCase = true) -> "Google"
            "apple".equals(accountType, ignoreCase = true) -> "Apple"
            "indihome".equals(accountType, ignoreCase = true) -> "IndiHome"
            "firstMedia".equals(accountType, ignoreCase = true) -> "FirstMedia"
            else -> null
        }
    }

    @JvmStatic
    fun getCurationArgumentValues(programModel: GenericCurationModel?): ArrayList<String> {
        val argumentValues = ArrayList<String>()
        if (programModel == null) return argumentValues

        // Argument values take priority: when the list has entries, only their non-empty values
        // are kept, possibly none, and keyName is used only when the list is null or empty.
        if (!programModel.argumentList.isNullOrEmpty()) {
            for (argumentModel in programModel.argumentList) {
                if (argumentModel != null && !TextUtils.isEmpty(argumentModel.value)) {
                    argumentValues.add(argumentModel.value)
                }
            }
        } else if (!TextUtils.isEmpty(programModel.keyName)) {
            argumentValues.add(programModel.keyName)
        }
        return argumentValues
    }

    @JvmStatic
    fun getMainForegroundPage(): String? {
        // Reads the current territory from RegionSku, so the result follows the active region.
        return getMainForegroundPageByRegion(RegionSku.territoryCode)
    }

    @JvmStatic
    fun getMainForegroundPageByRegion(regionSku: String?): String? {
        // Regions other than the three checked return null, as does a null code unless RegionSku
        // matches it.
        return when {
            RegionSku.isTaiwanCode(regionSku) -> "MainForeground_TW"
            RegionSku.isIndonesiaCode(regionSku) -> "MainForeground_ID"
            RegionSku.isSingaporeCode(regionSku) -> "MainForeground_SG"
            else -> null
        }
    }

    @JvmStatic
    fun getPlayerClosedPage(): String? {
        return getPlayerClosedPageByRegion(RegionSku.territoryCode)
    }

    @JvmStatic
    fun getPlayerClosedPageByRegion(regionSku: String?): String? {
        return when {
            RegionSku.isTaiwanCode(regionSku) -> "PlayerClosed_TW"
            RegionSku.isIndonesiaCode(regionSku) -> "PlayerClosed_ID"
            RegionSku.isSingaporeCode(regionSku) -> "PlayerClosed_SG"
            else -> null
        }
    }

    @JvmStatic
    fun getGenericProgramTrackType(program: GenericProgramModel?): String? {
        return program?.let { toTrackType(program.type) }
    }

    @JvmStatic
    fun getPaymentResourceTrackType(paymentExecuteInfo: PaymentExecuteInfo?): String? {
        return toTrackType(paymentExecuteInfo?.resourceType)
    }

    @JvmStatic
    fun toTrackType(programType: String?): String? {
        return GenericModelUtils.getTrackingType(programType)
    }

    @JvmStatic
    fun getProgramTrackType(program: Program?): String? {
        return toTrackType(program?.programType)
    }

    @JvmStatic
    fun getProgramId(program: GenericProgramModel?): String? {
        return program?.let { normalizeProgramId(it.id) }
    }

    @JvmStatic
    fun getPaymentResourceId(paymentExecuteInfo: PaymentExecuteInfo?): String? {
        return paymentExecuteInfo?.let { normalizeProgramId(it.resourceId) }
    }

    /**
     * Returns the id as given; getProgramId and getPaymentResourceId both go through it.
     */
    @JvmStatic
    fun normalizeProgramId(programId: String?): String? {
        return programId
    }

    @JvmStatic
    fun getProgramTitle(program: GenericProgramModel?): String {
        return if (program != null) nonNullTitle(program.titleEng) else ""
    }

    @JvmStatic
    fun getPaymentTitle(paymentExecuteInfo: PaymentExecuteInfo?): String {
        return if (paymentExecuteInfo != null) nonNullTitle(paymentExecuteInfo.titleEnglish) else ""
    }

    /**
     * @return an empty string if the title is null
     */
    @JvmStatic
    fun nonNullTitle(programTitleEng: String?): String {
        return programTitleEng ?: ""
    }

    @JvmStatic
    fun getProgramContentId(program: Program?): String? {
        // Videos are identified by videoId, anything else by seriesId.
        return if (program == null) {
            null
        } else {
            if (ProgramModelUtils.isVideo(program)) {
                program.videoId
            } else {
                program.seriesId
            }
        }
    }

    @JvmStatic
    fun getTagTypes(programModel: GenericProgramModel?): String {
        // A null model yields an empty string, as does a null result from getTagTypesString.
        return programModel?.let { GenericModelUtils.getTagTypesString(it.tagInfo) } ?: ""
    }

    @JvmStatic
    fun getTagTypesFromInfo(tagInfo: GenericTagInfoModel?, v3Tags: List<String>?): String {
        return tagInfo?.let { GenericModelUtils.getTagTypesString(it) } ?: ""
    }

    fun getGenreArgumentValues(programModel: GenericCurationGenresModel.GenericCurationGenreModel?): ArrayList<String> {
        val argumentValues = ArrayList<String>()
        // Unlike getCurationArgumentValues there is no keyName fallback, so a null model or
        // argument list yields an empty list.
        if (programModel?.argumentList != null) {
            for (argumentModel in programModel.argumentList) {
                if (argumentModel != null && !TextUtils.isEmpty(argumentModel.value)) {
                    argumentValues.add(argumentModel.value)
                }
            }
        }
        return argumentValues
    }

    fun getPaymentMethodId(paymentMethod: GqlPaymentMethod?): String {
        // buildMethodKey puts its second argument before the underscore, so code CC with id 12
        // gives 12_CC; a null payment method gives an empty string.
        return paymentMethod?.let { buildMethodKey(paymentMethod.code, paymentMethod.id) } ?: ""
    }

    /**
     * Null parts are written as the text null, so a missing code and id give null_null.
     */
    fun buildMethodKey(methodId: String?, methodCode: String?): String {
        return "${methodCode}_$methodId"
    }

    fun getThematicWidgetSource(): String {
        return "THEMATIC_WIDGET"
    }

    /**
     * Uses the enum constant name of the widget type; a null model gives an empty string.
     */
    fun getThematicWidgetType(thematicModel: GenericThematicModel?): String {
        return thematicModel?.let {
            thematicModel.widgetType.name
        } ?: ""
    }
}
