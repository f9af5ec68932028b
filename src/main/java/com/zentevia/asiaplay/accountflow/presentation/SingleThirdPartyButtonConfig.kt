/*
 * Bundles the background, icon, text color and label resources needed to draw one full-width
 * third-party sign-in button.
 */
package com.zentevia.asiaplay.accountflow.presentation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SingleThirdPartyButtonConfig(
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val textColorRes: Int,
    @StringRes val labelRes: Int
)
