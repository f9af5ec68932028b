/*
 * Saves the avatar with an optional supplied function, then saves the profile data through the
 * repository, and posts one combined status to the view model's LiveData.
 */
package com.zentevia.asiaplay.viewmodel.social

import android.content.Context
import android.net.Uri
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.model.social.toGqlUpdateProfileInput

internal suspend fun saveSocialProfileWithAvatar(viewModel: SocialProfileViewModel, socialProfile: SocialProfileUIModel, mockAvatarSaving: (suspend (context: Context, avatarActionType: AvatarActionType?, imageUri: Uri) -> Boolean)?, avatarActionType: AvatarActionType?, context: Context, imageUri: Uri) {
    // Without a saving function the avatar counts as not saved
    val avatarSaveResult = if (mockAvatarSaving == null) {
        false
    } else {
        mockAvatarSaving.invoke(context, avatarActionType, imageUri)
    }

    // The data save runs even when the avatar step fails, so the status can report each part on
    // its own.
    val dataResult = viewModel.repository.saveSocialProfile(socialProfile.toGqlUpdateProfileInput())

    // A failed avatar only counts when an action type is given; for example, null type, avatar
    // false, data true gives SUCCESS, while a non-null type with avatar false and data true gives
    // DATA_SUCCESS_BUT_AVATAR_FAILURE.
    viewModel.profileSaveStatus.postValue(if (avatarActionType != null && !avatarSaveResult || !dataResult) {
        if (avatarSaveResult) {
            SocialProfileViewModel.ProfileSaveStatus.AVATAR_SUCCESS_BUT_DATA_FAILURE
        } else {
            if (dataResult) {
                SocialProfileViewModel.ProfileSaveStatus.DATA_SUCCESS_BUT_AVATAR_FAILURE
            } else {
                SocialProfileViewModel.ProfileSaveStatus.FAILURE
            }
        }
    } else {
        SocialProfileViewModel.ProfileSaveStatus.SUCCESS
    })
}
