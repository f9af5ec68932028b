/*
 * Maps login grant-type strings to the icons and full-width button styles used to show each login
 * option. grantTypes lists option keys, and the icon map and getThirdPartyButtonConfig are looked
 * up by the same strings. Any key they do not know yields null.
 */
package com.zentevia.asiaplay.accountflow.presentation

import com.zentevia.asiaplay.R

object LoginOptionBehaviors {

    /**
     * Five keys; "social_apple" has icons and a button config below but does not appear in this
     * list.
     */
    val grantTypes = listOf(
        "password",
        "social_google",
        "social_facebook",
        "indihome_number",
        "firstmedia_number"
    )

    /**
     * An entry may omit circleIcon: "password" has only an itemIcon, so getCircleIcon("password")
     * returns null.
     */
    private val iconConfigs = mapOf(
        "password" to LoginOptionIconConfig(
            itemIcon = R.drawable.login_option_item_mobile
        ),
        "social_google" to LoginOptionIconConfig(
            circleIcon = R.drawable.login_option_google,
            itemIcon = R.drawable.login_option_item_google
        ),
        "social_apple" to LoginOptionIconConfig(
            circleIcon = R.drawable.login_option_apple,
            itemIcon = R.drawable.login_option_item_apple
        ),
        "social_facebook" to LoginOptionIconConfig(
            circleIcon = R.drawable.login_option_facebook,
            itemIcon = R.drawable.login_option_item_facebook
        ),
        "indihome_number" to LoginOptionIconConfig(
            circleIcon = R.drawable.login_option_indihome,
            itemIcon = R.drawable.login_option_item_indihome
        ),
        "firstmedia_number" to LoginOptionIconConfig(
            circleIcon = R.drawable.login_option_firstmedia,
            itemIcon = R.drawable.login_option_item_firstmedia
        )
    )

    /**
     * Null when the grant type is not a key here or its entry has no circle icon.
     */
    fun getCircleIcon(grantType: String): Int? = iconConfigs[grantType]?.circleIcon

    fun getItemIcon(grantType: String): Int? = iconConfigs[grantType]?.itemIcon

    /**
     * Only the three social grant types get a button; "password", "indihome_number" and
     * "firstmedia_number" return null. Google uses the gray text color, while Facebook and Apple
     * use white.
     */
    fun getThirdPartyButtonConfig(grantType: String): SingleThirdPartyButtonConfig? {
        return when (grantType) {
            "social_facebook" -> SingleThirdPartyButtonConfig(
                backgroundRes = R.drawable.shape_login_social_full_button_facebook,
                iconRes = R.drawable.login_option_facebook,
                textColorRes = R.color.white_ffffffff,
                labelRes = R.string.account_continue_facebook
            )
            "social_apple" -> SingleThirdPartyButtonConfig(
                backgroundRes = R.drawable.shape_login_social_full_button_apple,
                iconRes = R.drawable.login_option_apple,
                textColorRes = R.color.white_ffffffff,
                labelRes = R.string.account_continue_apple
            )
            "social_google" -> SingleThirdPartyButtonConfig(
                backgroundRes = R.drawable.shape_login_social_full_button_google,
                iconRes = R.drawable.login_option_google,
                textColorRes = R.color.gray_ff1f1f1f,
                labelRes = R.string.account_continue_google
            )
            else -> null
        }
    }

}
