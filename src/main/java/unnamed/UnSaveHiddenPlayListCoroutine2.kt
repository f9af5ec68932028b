/*
 * Asks the view model's repository to unsave the hidden playlist with this id.
 */
package unnamed

internal suspend fun SocialProfileViewModel2.unSaveHiddenPlayListCoroutine(playListId: String) {
    repository.unSaveHiddenPlayList(playListId)
}
