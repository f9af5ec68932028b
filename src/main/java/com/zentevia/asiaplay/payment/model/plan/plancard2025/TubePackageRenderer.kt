/*
 * Builds the view for one price plan tube package: a stack of plan rows, an optional sign-up row,
 * a header and a package message. The constructor prepares the plan row renderers through
 * PlanTubePackageUtil, plus a sign-up renderer when the package has sign-up info.
 * createPackageView then binds rows, header and message, in that order, into the supplied binding.
 * When the message is shown, a helper ties a floating copy of it and its shadow to the scroll
 * view.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType
import com.zentevia.asiaplay.databinding.FragmentPaymentPlanTubePackageBinding
import com.zentevia.asiaplay.databinding.PlanTubeHeaderBulletBinding
import com.zentevia.asiaplay.helper.PaymentTubePackageSnappedBarShowHideHelper
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView

class TubePackageRenderer(
    val tubePackage: GqlPricePlanTubePackage,
    private val onPlanSelect: ((plan: GqlPricePlanDetail, detailIndex: Int, packageType: GqlPricePlanPackageType?) -> Unit)?,
    private val onTnCDetailsClick: ((data: TermAndConditionSelectData) -> Unit)?,
    private val onHintClick: ((url: String) -> Unit)?,
    private val onSignupLoginClick: (() -> Unit)?,
) : PlanTubePackageRenderer {
    /**
     * Built once at construction, so every createPackageView call reuses the same renderer
     * instances.
     */
    override val infoRenderers: List<PlanTubeInfoRenderer> =
        PlanTubePackageUtil.getPlanTubeInfoRenderers(
            pricePlanTubes = tubePackage.pricePlanTubes,
            onPlanSelect = onPlanSelect,
            onTnCDetailsClick = onTnCDetailsClick,
            onHintClick = onHintClick,
        )

    private var binding: FragmentPaymentPlanTubePackageBinding? = null
    private var signUpRenderer: SignUpTubeInfoRenderer? = null

    init {
        // Without sign-up info no sign-up row is ever added.
        tubePackage.signUpInfo?.let { signUpInfo ->
            signUpRenderer = SignUpTubeInfoRenderer(signUpInfo, onSignupLoginClick)
        }
    }

    override fun createPackageView(
        context: Context,
        baseFragment: BaseFragment,
        viewBinding: ViewBinding,
        parent: ViewGroup,
    ): View? {
        // A binding of any other type leaves everything unbound and returns null.
        binding = viewBinding as? FragmentPaymentPlanTubePackageBinding
        binding?.let { vb ->
            val tubeInfoContainer = vb.tubePackageContainer
            bindTubeInfos(context, baseFragment, tubeInfoContainer)
            bindHeader(context, vb)
            bindPlanMessage(vb)
        }
        return binding?.root
    }

    private fun bindPlanMessage(binding: FragmentPaymentPlanTubePackageBinding) {
        // When this check is true, the package message is shown with the gradient background.
        // Otherwise the no-available-plan message is shown with the solid background.
        val isAvailablePlanExist = PlanTubePackageUtil.isPlanTubePackageFullHouse(
            planTubePackage = tubePackage,
        )
        val messageViews = listOf(
            binding.textPlanPackageMessage,
            binding.floatingPlanPackageMessage
        )

        val isMessageVisible = bindMessages(
            messageViews = messageViews,
            isAvailablePlanExist = isAvailablePlanExist,
        )

        // The snapped bar helper is only created when a message is visible, since there is nothing
        // to float otherwise.
        if (isMessageVisible) setupSnappedBar(binding)
    }

    private fun bindHeader(
        context: Context,
        binding: FragmentPaymentPlanTubePackageBinding,
    ) {
        val hasProgramSummary = (tubePackage.programSummary != null)
        // A program summary selects the poster header. Without one, the general header with
        // subtitle and bullets is used, and exactly one of the two headers stays visible.
        if (hasProgramSummary) {
            binding.headerGeneral.root.isVisible = false
            binding.headerWithPoster.apply {
                root.isVisible = true
                loadPoster(context, imgHeaderPoster)
                bindTitle(textPlanTitle)
                bindProgramTitle(textProgramTitle)
            }
        } else {
            binding.headerWithPoster.root.isVisible = false
            binding.headerGeneral.apply {
                root.isVisible = true
                bindTitle(textPlanTitle)
                bindSubTitle(textPlanSubTitle)
                renderBullets(context, bulletContainer)
            }
        }
    }

    private fun loadPoster(
        context: Context,
        posterView: ImageView,
    ) {
        // The poster view is shown even when the URL is missing or empty. Glide loads only a
        // non-empty URL.
        posterView.isVisible = true
        tubePackage.programSummary?.posters?.large?.photoUrl?.let { url ->
            if (url.isEmpty()) return@let
            Glide.with(context).load(url)
                .into(posterView)
        }
    }

    private fun renderBullets(
        context: Context,
        bulletContainer: LinearLayoutCompat,
    ) {
        // Null icons are dropped, and a null icon list leaves the container empty and hidden.
        val icons = tubePackage.icons?.filterNotNull()
        // Clearing first keeps a repeated render from stacking duplicate bullets.
        bulletContainer.removeAllViews()
        icons?.forEach { icon ->
            val iconId = PlanTubePackageUtil.obtainPlanTubeDetailIconDrawableSelector(icon.type)
            // Inflated without attaching, so the addView below appends it after the earlier
            // bullets.
            val binding = PlanTubeHeaderBulletBinding.inflate(
                LayoutInflater.from(context),
                bulletContainer,
                false,
            ).apply {
                imgIcon.setImageResource(iconId)
                textBullet.text = icon.text
            }
            bulletContainer.addView(binding.root)
            // spread the bullets evenly across the container
            bulletContainer.children.forEach { child ->
                child.layoutParams = (binding.root.layoutParams as? LinearLayoutCompat.LayoutParams)?.apply {
                    width = 0
                    weight = 1f
                }
            }
        }
        // The container is hidden when no bullet was added, such as when every icon was null.
        bulletContainer.isVisible = bulletContainer.childCount != 0
        bulletContainer.requestLayout()
    }

    private fun bindSubTitle(subTitleTextView: TextView) {
        val subtitle = tubePackage.subTitle
        // A null or empty subtitle hides the view instead of leaving an empty line. bindTitle and
        // bindProgramTitle follow the same rule.
        if (subtitle.isNullOrEmpty()) {
            subTitleTextView.isVisible = false
            return
        }
        subTitleTextView.isVisible = true
        subTitleTextView.text = subtitle
    }

    private fun bindProgramTitle(
        programTitleView: TextView,
    ) {
        val programLocalTitle = tubePackage.programSummary?.title?.local
        if (programLocalTitle.isNullOrEmpty()) {
            programTitleView.isVisible = false
            return
        }
        programTitleView.isVisible = true
        programTitleView.text = programLocalTitle
    }

    private fun bindTitle(titleTextView: TextView) {
        val title = tubePackage.title
        if (title.isNullOrEmpty()) {
            titleTextView.isVisible = false
            return
        }
        titleTextView.isVisible = true
        titleTextView.text = title
    }

    /**
     * The sign-up row is rendered only after every plan renderer has created its view, and it
     * attaches itself to the same container.
     */
    private fun bindTubeInfos(
        context: Context,
        baseFragment: BaseFragment,
        tubeInfoContainer: ViewGroup,
    ) {
        // bind price plans
        infoRenderers.forEach { renderer ->
            renderer.createInfoView(baseFragment, tubeInfoContainer, context)
        }
        // bind sign up cta
        signUpRenderer?.render(tubeInfoContainer, context)
    }

    private fun bindMessages(
        messageViews: List<TextView>,
        isAvailablePlanExist: Boolean,
    ): Boolean {
        // Text and background are chosen together. For example, a true flag with a null message
        // hides both views even if noAvailablePlanMessage is set.
        val messageData: Pair<String?, Int> = if (isAvailablePlanExist) {
            tubePackage.message to R.drawable.shape_rectangle_gradient_left_ff8c47_alpha90_right_fd4b1f_alpha90_radius_8dp
        } else {
            tubePackage.noAvailablePlanMessage to R.drawable.shape_rectangle_solid_ff4eacec_radius_8dp
        }
        val message = messageData.first
        if (message.isNullOrEmpty()) {
            messageViews.forEach { it.isVisible = false }
        } else {
            messageViews.forEach { tv ->
                tv.isVisible = true
                tv.text = message
                tv.setBackgroundResource(messageData.second)
            }
        }
        // Both views get the same visibility above, so the first one stands for the pair.
        return messageViews.first().isVisible
    }

    private fun setupSnappedBar(binding: FragmentPaymentPlanTubePackageBinding) {
        // The helper is not kept in a field. It is given the scroll view, the inline message as
        // target and the floating message as snapped view, and each visibility change it reports
        // is mirrored onto the shadow.
        PaymentTubePackageSnappedBarShowHideHelper(
            scrollView = binding.scrollViewPlanTubePackage,
            targetView = binding.textPlanPackageMessage,
            snappedView = binding.floatingPlanPackageMessage,
            onShowHideChanged = { visible ->
                setShadowVisible(
                    view = binding.snappedBarShadow,
                    visible = visible,
                )
            },
        )
    }

    companion object {
        private fun setShadowVisible(
            view: TargetBackgroundShadowView,
            visible: Boolean,
        ) {
            // Hiding uses GONE, so the shadow takes no layout space while the floating bar is
            // away.
            if (visible) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
