/*
 * Pairs a login option's optional circle icon with its optional list-item drawable.
 */
package com.zentevia.asiaplay.accountflow.presentation

import androidx.annotation.DrawableRes

data class LoginOptionIconConfig(
    val circleIcon: Int? = null,
    @DrawableRes val itemIcon: Int? = null
)
