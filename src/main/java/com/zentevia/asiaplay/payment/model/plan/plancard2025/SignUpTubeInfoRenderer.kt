/*
 * Inflates a sign-up call-to-action row into the given container and fills its title, subtitle and
 * button text from the sign-up info. The inflated binding is kept and returned. The button's click
 * goes through ClickBlocker around the optional callback.
 */
package com.zentevia.asiaplay.payment.model.plan.plancard2025

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanSignUpInfo
import com.zentevia.asiaplay.databinding.ItemPaymentPlanTubeSignUpBinding
import com.zentevia.asiaplay.tool.ClickBlocker

class SignUpTubeInfoRenderer(
    private val signUpInfo: GqlPricePlanSignUpInfo,
    private val onSignupLoginClick: (() -> Unit)?,
) {
    private var binding: ItemPaymentPlanTubeSignUpBinding? = null

    fun render(parentContainer: ViewGroup?, context: Context): ItemPaymentPlanTubeSignUpBinding? {
        binding = ItemPaymentPlanTubeSignUpBinding.inflate(
            LayoutInflater.from(context), parentContainer, true
        ).apply {
            textTitle.text = signUpInfo.title
            textSubTitle.text = signUpInfo.subTitle
            val btnAction = this.btnAction
            bindButton(btnAction)
        }
        return binding
    }

    private fun bindButton(btnAction: TextView) {
        btnAction.text = signUpInfo.buttonWording
        btnAction.setOnClickListener {
            // Taps that arrive while the button is locked are dropped. The lock is set before the
            // callback and released right after the callback returns.
            if (ClickBlocker.isLocked(btnAction)) return@setOnClickListener
            ClickBlocker.lockClickable(btnAction)
            onSignupLoginClick?.invoke()
            ClickBlocker.releaseLockClickable(btnAction)
        }
    }
}
