/*
 * Renders one price plan detail as a tappable row and drives an optional expiry countdown on it.
 * createDetailView hands layout to PricePlanTubeInfoRenderer, wires selection, builds a
 * CountDownClock from the plan's expiry and stores the binding. onTick then advances that clock
 * and redraws the countdown. A counter shared by all instances numbers paid details in
 * construction order, and selection reports that number.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.timer.CountDownClock
import com.zentevia.asiaplay.databinding.LayoutPaymentPlanTubeInfoBinding
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class TubeDetailRenderer(
    override val planDetail: GqlPricePlanDetail,
    override val packageType: GqlPricePlanPackageType?,
    val style: String?,
    private val onPlanSelect: ((detail: GqlPricePlanDetail, detailIndex: Int, packageType: GqlPricePlanPackageType?) -> Unit)? = null,
    private val onHintClick: ((url: String) -> Unit)? = null,
) : PlanTubeDetailRenderer {
    /**
     * A null or FREE package type gets -1 and takes no number, while any other type takes the next
     * counter value. For example, after resetCounter a paid, a free and a paid detail get 0, -1
     * and 1.
     */
    private val index: Int = if (packageType == null || GqlPricePlanPackageType.FREE == packageType) {
        -1
    } else {
        nextIndex()
    }

    private var rootView: View? = null
    private var countDownClock: CountDownClock? = null
    private var binding: LayoutPaymentPlanTubeInfoBinding? = null

    override fun getDetailCount() = index

    /**
     * Does nothing until createDetailView has stored a binding and built a clock, so ticks before
     * that, or for plans without a countdown, are ignored.
     */
    override fun onTick(currentTimeMillis: Long) {
        val binding = binding ?: return
        val clock = countDownClock ?: return
        clock.updateCurrentTime(currentTimeMillis)
        PricePlanTubeInfoRenderer.bindCountDown(
            binding,
            clock,
            planDetail,
            style,
            onHintClick,
        )
    }

    override fun createDetailView(
        context: Context,
        baseFragment: BaseFragment,
        planInfoContainer: ViewGroup,
        detailsTotalCounts: Int,
    ): ViewBinding {
        val detailBinding = PricePlanTubeInfoRenderer(
            planDetail = planDetail,
            style = style,
            onHintClick = onHintClick
        ).render(context, planInfoContainer).also { setRootView(it.root) }

        bindSelectClick(context, detailBinding, onPlanSelect)

        // A countdown exists only when the plan is available, has an expiry date, and that date
        // parses to milliseconds. Otherwise the clock stays null.
        val countDownEnd = planDetail.takeIf { it.available }?.expiredDate
        val endTimeMillis: Number? = if (countDownEnd != null) {
            ParseDateUtils.parseToTimeMillis(countDownEnd)
        } else {
            null
        }
        countDownClock = endTimeMillis?.let { CountDownClock(Date().time, it.toLong()) }
        countDownClock?.let {
            // Draws the countdown once right away so it shows before the first onTick.
            PricePlanTubeInfoRenderer.bindCountDown(
                binding = detailBinding,
                clock = it,
                planDetail = planDetail,
                style = style,
                onHintClick = onHintClick,
            )
        }
        this.binding = detailBinding
        return detailBinding
    }


    private fun bindSelectClick(
        context: Context,
        binding: LayoutPaymentPlanTubeInfoBinding,
        onPlanSelect: ((GqlPricePlanDetail, Int, GqlPricePlanPackageType?) -> Unit)?
    ) {
        // Taps on unavailable plans are ignored. Available plans report the plan, this detail's
        // index and its package type.
        binding.root.setOnClickListener { clickedView ->
            if (!planDetail.available) return@setOnClickListener
            onPlanSelect?.invoke(planDetail, getDetailCount(), packageType)
        }
    }

    private fun setRootView(view: View) {
        rootView = view
    }

    companion object {
        private var sequence = AtomicInteger(0)
        private val counter: AtomicInteger
            get() = sequence

        @Synchronized
        private fun nextIndex(): Int {
            return counter.getAndIncrement()
        }

        /**
         * Sets the shared counter back to 0, so the next paid detail constructed gets index 0.
         * Details already built keep their numbers.
         */
        fun resetCounter() {
            val atomic = counter
            atomic.set(0)
        }
    }
}
