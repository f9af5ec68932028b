package com.zentevia.asiaplay.model.social

/**
 * Every field but id is a mutable var. Changing one alters equals and hashCode, which matters for
 * map keys or set members.
 */
data class SocialProfileUIModel(
    val id: String,
    var name: String? = null,
    var introduction: String? = null,
    var avatarUrl: String? = null,
    var privacySetting: PrivacyStatus? = null,
    var profileStatus: PrivacyStatus? = null,
    var facebookSocialUrl: String? = null,
    var instagramSocialUrl: String? = null,
    var xSocialUrl: String? = null,
    var threadsSocialUrl: String? = null,
    var tiktokSocialUrl: String? = null
) {
    companion object
}
