/*
 * Holds an editable social profile and converts it both ways with the GraphQL layer. transferModel
 * turns a fetched GqlSocialUserProfile into this model, and toGqlUpdateProfileInput turns an
 * edited model back into an update request. Every field except id is mutable, so the same instance
 * can be edited in place before it is converted back.
 */
package com.zentevia.asiaplay.model.social

import com.zentevia.asiaplay.cloud.model3.GqlProfilePrivacy
import com.zentevia.asiaplay.cloud.model3.GqlSocialLink
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlSocials
import com.zentevia.asiaplay.cloud.model3.GqlUpdateProfileInput
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus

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
    companion object {
        /**
         * The profile as the social pages show it. A profile without a user id gives null; a missing
         * privacy setting reads as UNPUBLISHED, as PrivacyStatus.fromString reads it.
         */
        fun transferModel(profile: GqlSocialUserProfile?): SocialProfileUIModel? {
            // The elvis return covers both a null profile and a profile whose userId is null, so
            // callers must handle a null result.
            val id = profile?.userId ?: return null
            // When links is null, all five social URLs below come out null.
            val links = profile.socialLinks
            // privacySetting is never null because fromString falls back to UNPUBLISHED, while
            // profileStatus stays null when absent, so the two fields treat missing data
            // differently. Both rely on the GraphQL enum names matching the PrivacyStatus
            // spellings exactly.
            return SocialProfileUIModel(
                id = id,
                name = profile.displayName,
                introduction = profile.biography,
                avatarUrl = profile.avatar,
                privacySetting = PrivacyStatus.fromString(profile.privacySettings?.profile?.name),
                profileStatus = profile.profileStatus?.let { PrivacyStatus.fromString(it.name) },
                facebookSocialUrl = links?.facebook?.url,
                instagramSocialUrl = links?.instagram?.url,
                xSocialUrl = links?.x?.url,
                threadsSocialUrl = links?.thread?.url,
                tiktokSocialUrl = links?.tiktok?.url
            )
        }
    }
}

/**
 * The profile update the backend takes: name, introduction, the privacy setting (UNPUBLISHED when
 * none is chosen) and the social links, where an empty or missing URL sends no link.
 */
fun SocialProfileUIModel.toGqlUpdateProfileInput(): GqlUpdateProfileInput =
    GqlUpdateProfileInput(
        displayName = name,
        biography = introduction,
        privacy = GqlProfilePrivacy(
            when (privacySetting) {
                PrivacyStatus.PUBLISHED -> GqlPrivacyStatus.PUBLISHED
                PrivacyStatus.HIDDEN -> GqlPrivacyStatus.HIDDEN
                // Grouping null with UNPUBLISHED keeps this when exhaustive over the sealed type
                // without an else, so adding a PrivacyStatus subtype forces this mapping to be
                // updated.
                PrivacyStatus.UNPUBLISHED, null -> GqlPrivacyStatus.UNPUBLISHED
            }
        ),
        socialLinks = GqlSocials(
            facebookSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
            instagramSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
            xSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
            threadsSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
            tiktokSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) }
        )
    )
