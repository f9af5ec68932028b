/*
 * Rebuilds the back stack of account flow steps from each step's fixed parent, rooted at
 * MainLogin.
 */
package com.zentevia.asiaplay.accountflow.ui

import com.zentevia.asiaplay.accountflow.model.AccountKind
import com.zentevia.asiaplay.accountflow.model.AccountStep

object AccountFlowRestorationHelper {
    /**
     * Returns the step that comes before current; MainLogin has none and returns null.
     */
    fun previousStep(current: AccountStep, accountKind: AccountKind?): AccountStep? = when (current) {
        AccountStep.MainLogin -> null
        AccountStep.PartnerWeb -> AccountStep.MainLogin
        AccountStep.ForgotInputPhone -> AccountStep.MainLogin
        AccountStep.SignUpOtp -> AccountStep.MainLogin
        AccountStep.InputProfile -> AccountStep.MainLogin
        AccountStep.ForgotInputOtp -> AccountStep.ForgotInputPhone
        AccountStep.ForgotSetPassword -> AccountStep.ForgotInputOtp
        AccountStep.PasswordUpdated -> AccountStep.MainLogin
    }

    /**
     * Returns the path from initial to target, with target included and initial left out. For
     * example, ForgotSetPassword from MainLogin gives ForgotInputPhone, ForgotInputOtp,
     * ForgotSetPassword.
     */
    fun stepsBetween(target: AccountStep, initial: AccountStep, accountKind: AccountKind?): List<AccountStep> {
        if (target == initial) return emptyList()
        val chain = ArrayList<AccountStep>()
        var current = target
        var safety = 0
        // The walk stops after ten steps at most.
        while (current != initial && safety++ < 10) {
            chain.add(0, current)
            // When initial is not an ancestor, the walk ends at MainLogin and MainLogin is
            // included in the list.
            val prev = previousStep(current, accountKind) ?: break
            current = prev
        }
        return chain
    }
}
