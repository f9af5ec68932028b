/*
 * Loads one user's social profile and publishes it as a SharedCardProfileUIModel on
 * profileLiveData. The id is passed to errorLiveData.k before the fetch. A GraphQL error passes
 * its code, which may be null, to actionProcessor. Any other error passes null. A success with
 * null data returns without publishing.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel

private suspend fun SocialProfileViewModel.updateProfileCardByUserId(
    userId: String,
) {
    errorLiveData.k(userId)
    val result = repository.fetchProfile(userId)
    when (result) {
        is ApiResult.SuccessResult -> {
            val data = (result as? ApiResult.SuccessResult<GqlSocialUserProfile>)?.data ?: return
            // This shadows the argument, so both the model and the profile URL use the id from the
            // response.
            val userId = data.userId
            val sharedModel = SharedCardProfileUIModel(
                userId,
                data.displayName,
                data.biography,
                data.avatar,
                buildSocialProfileUrl(userId)
            )
            profileLiveData.publish(sharedModel)
        }

        is ApiResult.GqlErrorResult -> {
            actionProcessor.process((result as? ApiResult.GqlErrorResult)?.errors?.code)
        }

        is ApiResult.ErrorResult -> {
            actionProcessor.process(null)
        }
    }
}
