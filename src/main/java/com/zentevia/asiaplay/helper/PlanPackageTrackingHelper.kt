/*
 * Sends payment-plan analytics events through UserTrackEvent. buildTrackingBundle is the shared
 * item format used for single plans and for view-cart lists. Each track method returns without
 * doing anything when the context is null. Both view-cart events also call
 * FBTool.trackFacebookInitiateCheckOut, but only when at least one paid plan is present.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.os.Bundle
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.payment.model.plan.PlanConfigurationModel
import com.zentevia.asiaplay.payment.model.plan.plancard2025.PlanTubePackageRenderer
import com.zentevia.asiaplay.tool.FBTool

object PlanPackageTrackingHelper {
    /**
     * Missing values get fixed fallbacks: an empty variant when there is no purchase type, and a
     * price of 0 when there is no calculated price. Category2 is "bestOffer" or the literal string
     * "null". The index is sent as text, and quantity is 1 for an available plan, else 0.
     */
    fun buildTrackingBundle(pricePlanDetail: GqlPricePlanDetail, itemIndex: Int, pricePlanInfoType: GqlPricePlanPackageType?): Bundle {
        return UserTrackEvent().apply {
            setItemId(pricePlanDetail.id)
            setItemName(pricePlanDetail.title)
            setItemVariant(pricePlanDetail.purchaseType?.name ?: "")
            setItemCategory(pricePlanInfoType?.name)
            setItemCategory2(if (pricePlanDetail.bestOffer) "bestOffer" else "null")
            setIndex(itemIndex.toString())
            setPrice(pricePlanDetail.calculatedPrice?.price ?: 0f)
            setCurrency(pricePlanDetail.calculatedPrice?.currency?.name)
            setQuantity(if (pricePlanDetail.available) 1 else 0)
        }.copyBundle()
    }

    fun trackBeginCheckout(context: Context?, pricePlanDetail: GqlPricePlanDetail, itemIndex: Int, pricePlanInfoType: GqlPricePlanPackageType?, programId: String?, programTitle: String?) {
        if (context == null) return

        val items: List<Bundle> = listOf(buildTrackingBundle(pricePlanDetail, itemIndex, pricePlanInfoType))
        // The list always holds exactly one bundle, so the event is always sent.
        if (items.size > 0) {
            UserTrackEvent().apply {
                setItems(items.toTypedArray())
                setClickId(programId)
                setClickName(programTitle)
                setCurrency(pricePlanDetail.calculatedPrice?.currency?.name)
            }.track(context, Event.BEGIN_CHECKOUT)
        }
    }

    fun trackPlanDetailClick(context: Context?, pricePlanPackageType: GqlPricePlanPackageType?) {
        if (context == null) return

        UserTrackEvent().apply {
            setItemCategory(pricePlanPackageType?.name)
        }.track(context, "PaymentPlanDetailClick")
    }

    fun trackSignUpClick(context: Context?) {
        if (context == null) return

        UserTrackEvent().track(context, "PlanCardSignUpClick")
    }

    fun trackViewCart(context: Context?, planTubePackageRenderer: PlanTubePackageRenderer?, pricePlanLabelList: List<String?>?, programId: String?, programTitle: String?) {
        if (context == null) return

        val planRenderers = planTubePackageRenderer?.infoRenderers
        // Currency comes from the first detail of the first info renderer that has any detail
        // renderers. It is null when none do, and it may come from a free package.
        val currency: String? = planRenderers?.firstOrNull { it.detailRenderers.isNotEmpty() }?.detailRenderers?.firstOrNull()?.planDetail?.calculatedPrice?.currency?.name
        // A null label list counts as having no "INTRO" label, giving "paymentplan".
        val checkOutOption: String = if (pricePlanLabelList?.contains("INTRO") == true) "planintro" else "paymentplan"
        val viewCartItems: MutableList<Bundle> = mutableListOf<Bundle>()
        // Free packages are skipped, and each item's index is its renderer's detailCount rather
        // than its position in the list.
        planRenderers?.forEach { pricePlanInfoRenderer ->
            pricePlanInfoRenderer.detailRenderers.filterNot {
                it.packageType == GqlPricePlanPackageType.FREE
            }.mapNotNull { itemRender ->
                // A renderer without a plan detail adds no item.
                itemRender.planDetail?.let { buildTrackingBundle(it, itemRender.detailCount, itemRender.packageType) }
            }.also {
                viewCartItems.addAll(it)
            }
        }
        // With no paid items, neither the view-cart event nor the Facebook call is sent.
        if (viewCartItems.size > 0) {
            UserTrackEvent().apply {
                setCheckoutStep(1)
                setCheckoutOption(checkOutOption)
                setItems(viewCartItems.toTypedArray())
                setClickId(programId)
                setClickName(programTitle)
                setCurrency(currency)
            }.track(context, Event.VIEW_CART)
            FBTool.trackFacebookInitiateCheckOut(context)
        }
    }

    /**
     * The plan package page's view-cart event: its paid plan details as items, each indexed by its
     * uniqueId, in the same form as trackViewCart gives the tube page's.
     */
    fun trackPlanPackageImpression(context: Context?, planConfigurationModels: List<PlanConfigurationModel>, pricePlanLabelList: List<String?>?, programId: String?, programTitle: String?) {
        if (context == null) return

        // Collects the visible details of every visible plan info across all models, then drops
        // free packages.
        val details = planConfigurationModels.flatMap { it.visiblePlanInfos }.flatMap { it.getVisiblePlanDetails() }
            .filterNot { it.packageType == GqlPricePlanPackageType.FREE }
        if (details.isEmpty()) return
        UserTrackEvent().apply {
            setCheckoutStep(1)
            setCheckoutOption(if (pricePlanLabelList?.contains("INTRO") == true) "planintro" else "paymentplan")
            setItems(details.map { buildTrackingBundle(it.detail, it.uniqueId, it.packageType) }.toTypedArray())
            setClickId(programId)
            setClickName(programTitle)
            // Unlike trackViewCart, the currency here is taken from the first paid detail.
            setCurrency(details[0].detail.calculatedPrice?.currency?.name)
        }.track(context, Event.VIEW_CART)
        FBTool.trackFacebookInitiateCheckOut(context)
    }
}
