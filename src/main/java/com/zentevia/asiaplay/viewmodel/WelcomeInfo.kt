package com.zentevia.asiaplay.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the welcome dialog shows for the viewer's territory: the welcome message, the pop-up
 * picture and the name of the film it features.
 */
data class WelcomeInfo(
    val message: String,
    @DrawableRes val popUpIcon: Int,
    @StringRes val movieName1: Int,
)
