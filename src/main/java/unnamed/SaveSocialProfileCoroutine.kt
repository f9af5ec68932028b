/*
 * Saves an edited social profile in two steps and publishes one combined result. First the avatar
 * is saved through AvatarUseCase according to avatarActionType and uri. Then the name,
 * introduction, privacy setting and social links are copied into a GqlUpdateProfileInput. That
 * input is sent with updateSocialProfile on the content pool's dispatcher. The two success flags
 * are finally mapped to one UpdateResult on saveResult.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
import com.zentevia.asiaplay.cloud.model3.GqlProfilePrivacy
import com.zentevia.asiaplay.cloud.model3.GqlSocialLink
import com.zentevia.asiaplay.cloud.model3.GqlSocials
import com.zentevia.asiaplay.cloud.model3.GqlUpdateProfileInput
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.model.social.PrivacyStatus
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import kotlinx.coroutines.withContext

/**
 * 儲存個人資料。
 * 將使用者變更後的個人資料儲存到後端，並根據結果發布儲存結果。
 *
 * 流程分為兩大部分：
 * 1. 更新大頭貼：依 avatarActionType 處理大頭貼。
 * 2. 更新個人資料：將姓名、簡介、隱私設定和社群連結提交到後端。
 */
class SaveSocialProfileCoroutine(
    private val avatarUseCase: AvatarUseCase,
    private val viewModel: SocialProfileViewModel,
    private val profile: SocialProfileUIModel,
    private val avatarActionType: AvatarActionType?,
    private val context: Context,
    private val uri: Uri?
) : BaseAsyncCoroutine() {

    override suspend fun invokeSuspend() {
        // 嘗試依 avatarActionType 儲存大頭貼。
        val avatarSuccess = avatarUseCase.saveAvatar(context, avatarActionType, uri)

        // 儲存個人資料
        // 將 SocialProfileUIModel 轉換為 GqlUpdateProfileInput，這是後端 GraphQL API 所需的格式。
        val dataSuccess = viewModel.contentPool.let { PlatformSdk ->
            val body = GqlUpdateProfileInput().apply {
                this.displayName = profile.name
                this.biography = profile.introduction
            }

            // 隱私性設定的映射，確保傳遞給後端的是正確的 GqlPrivacyStatus 枚舉值。
            body.privacy = GqlProfilePrivacy(
                when (profile.privacySetting) {
                    is PrivacyStatus.PUBLISHED -> GqlPrivacyStatus.PUBLISHED
                    is PrivacyStatus.UNPUBLISHED -> GqlPrivacyStatus.UNPUBLISHED
                    is PrivacyStatus.HIDDEN -> GqlPrivacyStatus.HIDDEN
                    // A profile with no privacy setting is sent as UNPUBLISHED.
                    null -> GqlPrivacyStatus.UNPUBLISHED
                }
            )

            // Each link is null when its URL is null or empty. For example, an empty Instagram URL
            // gives a null Instagram link while the other links are unaffected.
            body.socialLinks = GqlSocials(
                profile.facebookSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
                profile.instagramSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
                profile.xSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
                profile.threadsSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
                profile.tiktokSocialUrl?.takeIf { it.isNotEmpty() }?.let { GqlSocialLink(it) },
            )
            // dataSuccess is whatever updateSocialProfile returns, run on the dispatcher the
            // content pool supplies.
            withContext(PlatformSdk.dispatcher) { PlatformSdk.updateSocialProfile(body) }
        }
        viewModel.saveResult.publish(
            when {
                // 處理有任一項儲存失敗的情況
                avatarActionType != null && !avatarSuccess || !dataSuccess -> {
                    // The order matters here. Inside this branch, avatarSuccess being true means
                    // the data save failed. dataSuccess being true means the avatar save failed.
                    when {
                        avatarSuccess -> SocialProfileViewModel.UpdateResult.AVATAR_SUCCESS_BUT_DATA_FAILURE
                        dataSuccess -> SocialProfileViewModel.UpdateResult.DATA_SUCCESS_BUT_AVATAR_FAILURE
                        else -> SocialProfileViewModel.UpdateResult.FAILURE
                    }
                }
                else -> SocialProfileViewModel.UpdateResult.SUCCESS // 個人資料成功，且大頭貼成功或使用者未變更大頭貼
            }
        )
    }
}
