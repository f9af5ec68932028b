/*
 * Wraps each SocialProfileDataSource call in withContext on the injected dispatcher, which
 * defaults to Dispatchers.IO. It then turns the CommonApiResultCompact that comes back into a
 * shape the caller can use: a nullable value, a Boolean, a Triple, a Pair, or a LikePlayListResult
 * or SavePlayListResult. Apart from the two constructor fields the class keeps no state, so calls
 * can run in any order. getUserAvatarPreSignedUrl returns a String?, the same type
 * uploadUserAvatarImageToAWS takes as its upload URL. isReachMaxPlaylist is the only method built
 * on another method of this class.
 */
package com.zentevia.asiaplay.repository

import android.content.Context
import android.net.Uri
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistsInput
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.GqlSavePersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlUpdateProfileInput
import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import com.zentevia.asiaplay.cloud.model3.PreSignedUrl
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.datasource.SocialProfileDataSource
import com.zentevia.asiaplay.helper.SocialHelper
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialProfileRepository @JvmOverloads constructor(
    private val socialProfileDataSource: SocialProfileDataSource,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns social profile
     * Null means error when loading social profile.
     */
    suspend fun getSocialProfile(targetUserId: String?): SocialProfileUIModel? =
        withContext(coroutineDispatcher) {
            // targetUserId goes to the data source unchanged, null included.
            val result = socialProfileDataSource.getSocialUserProfile(targetUserId)
            // If available is false, the result is null whatever its variant is. Only an available
            // Success reaches transferModel.
            return@withContext if (result.available) {
                when (result) {
                    is CommonApiResultCompact.Error -> {
                        null
                    }

                    is CommonApiResultCompact.Failure -> {
                        null
                    }

                    is CommonApiResultCompact.Success -> {
                        SocialProfileUIModel.transferModel(result.data)
                    }
                }
            } else {
                null
            }
        }

    /**
     * Null means error when loading pre-sign url.
     */
    suspend fun getUserAvatarPreSignedUrl(): String? =
        withContext(coroutineDispatcher) {
            // The preSignedUrl property is read inside withContext, so the data source access runs
            // on the injected dispatcher.
            val result: CommonApiResultCompact<PreSignedUrl?> = socialProfileDataSource.preSignedUrl
            return@withContext if (result.available) {
                when (result) {
                    is CommonApiResultCompact.Error -> {
                        null
                    }

                    is CommonApiResultCompact.Failure -> {
                        null
                    }

                    is CommonApiResultCompact.Success -> {
                        // A Success whose data or preSignedUrl is null also gives null. The caller
                        // cannot tell an empty response from an error.
                        result.data?.preSignedUrl
                    }
                }
            } else {
                null
            }
        }

    suspend fun uploadUserAvatarImageToAWS(context: Context, fileUri: Uri, uploadUrl: String?): Boolean =
        withContext(coroutineDispatcher) {
            // SocialHelper.uploadFile is called only when uploadUrl is non-null. Only a 2xx code
            // counts as success: for example, 204 gives true, while 302 or 500 gives false.
            val result = uploadUrl?.let { SocialHelper.uploadFile(context, fileUri, it) }
            // No upload URL or a null result from uploadFile counts as a failed upload.
            return@withContext result != null && result.responseCode in 200..299
        }

    suspend fun updateUserAvatarStatus(type: AvatarActionType): Boolean =
        withContext(coroutineDispatcher) {
            // The action type goes to the data source unchanged. The method returns true only for
            // an available Success, and any payload is ignored.
            val result = socialProfileDataSource.updateAvatar(type)
            return@withContext if (result.available) {
                when (result) {
                    is CommonApiResultCompact.Error -> {
                        false
                    }

                    is CommonApiResultCompact.Failure -> {
                        false
                    }

                    is CommonApiResultCompact.Success -> {
                        true
                    }
                }
            } else {
                false
            }
        }

    /**
     * @return true if API call success, otherwise false
     */
    suspend fun saveSocialProfile(input: GqlUpdateProfileInput) =
        withContext(coroutineDispatcher) {
            // The return type is inferred as Boolean. It uses the same mapping as
            // updateUserAvatarStatus: true only when the result is available and is a Success.
            val result = socialProfileDataSource.updateProfile(input)
            return@withContext if (result.available) {
                when (result) {
                    is CommonApiResultCompact.Error -> {
                        false
                    }

                    is CommonApiResultCompact.Failure -> {
                        false
                    }

                    is CommonApiResultCompact.Success -> {
                        true
                    }
                }
            } else {
                false
            }
        }

    suspend fun unlikePlayList(playlistId: String) : LikePlayListResult =
        withContext(coroutineDispatcher) {
            // There is no available check here, so every result is mapped by its variant alone.
            // Missing data falls back to defaults: a Success with null data becomes
            // LikeSuccess("", false, 0).
            val result = socialProfileDataSource.unlikePlaylist(playlistId)
            return@withContext when (result) {
                is CommonApiResultCompact.Success -> {
                    LikePlayListResult.LikeSuccess(
                        playListId = result.data?.playlistId ?: "",
                        liked = result.data?.liked ?: false,
                        likedCount = result.data?.likes ?: 0,
                    )
                }

                is CommonApiResultCompact.Failure -> {
                    LikePlayListResult.ApiFailure(result.errors)
                }

                is CommonApiResultCompact.Error -> {
                    LikePlayListResult.ExceptionFailure(result.throwable)
                }
            }
        }

    suspend fun likePlayList(playlistId: String) : LikePlayListResult =
        withContext(coroutineDispatcher) {
            // This mirrors unlikePlayList, including the fallbacks; only the data source call
            // differs. The liked flag and count come from the response, not from which method was
            // called.
            val result = socialProfileDataSource.likePlaylist(playlistId)
            return@withContext when (result) {
                is CommonApiResultCompact.Success -> {
                    LikePlayListResult.LikeSuccess(
                        playListId = result.data?.playlistId ?: "",
                        liked = result.data?.liked ?: false,
                        likedCount = result.data?.likes ?: 0,
                    )
                }

                is CommonApiResultCompact.Failure -> {
                    LikePlayListResult.ApiFailure(result.errors)
                }

                is CommonApiResultCompact.Error -> {
                    LikePlayListResult.ExceptionFailure(result.throwable)
                }
            }
        }


    suspend fun savePlayList(playlistId: String) : SavePlayListResult =
        withContext(coroutineDispatcher) {
            // playListId is taken from the argument, not the response, so it stays correct even
            // when data is null. saved and saveCount fall back to false and 0.
            val result = socialProfileDataSource.savePlaylist(playlistId)
            return@withContext when (result) {
                is CommonApiResultCompact.Success -> {
                    SavePlayListResult.SaveSuccess(
                        playListId = playlistId,
                        saved = result.data?.saved ?: false,
                        saveCount = result.data?.saves ?: 0
                    )
                }

                is CommonApiResultCompact.Failure -> {
                    // A Failure is checked for that single error code. If any error carries it,
                    // the result becomes OverLimitFailure holding the same code string. Any other
                    // Failure keeps its full error list in UndefinedFailure.
                    if(APIErrorUtils.containsAnyErrorCode(result.errors, "personalPlaylist-0006")) {
                        SavePlayListResult.OverLimitFailure("personalPlaylist-0006")
                    } else {
                        SavePlayListResult.UndefinedFailure(result.errors)
                    }
                }

                is CommonApiResultCompact.Error -> {
                    SavePlayListResult.ExceptionFailure(result.throwable)
                }
            }
        }

    suspend fun unsavePlayList(playlistId: String) : SavePlayListResult =
        withContext(coroutineDispatcher) {
            // This applies the same mapping as savePlayList, over-limit check included, to the
            // unsave call.
            val result = socialProfileDataSource.unsavePlaylist(playlistId)
            return@withContext when (result) {
                is CommonApiResultCompact.Success -> {
                    SavePlayListResult.SaveSuccess(
                        playListId = playlistId,
                        saved = result.data?.saved ?: false,
                        saveCount = result.data?.saves ?: 0
                    )
                }

                is CommonApiResultCompact.Failure -> {
                    if(APIErrorUtils.containsAnyErrorCode(result.errors, "personalPlaylist-0006")) {
                        SavePlayListResult.OverLimitFailure("personalPlaylist-0006")
                    } else {
                        SavePlayListResult.UndefinedFailure(result.errors)
                    }
                }

                is CommonApiResultCompact.Error -> {
                    SavePlayListResult.ExceptionFailure(result.throwable)
                }
            }
        }

    suspend fun savePersonalPlaylist(
        playlistId: String?,
        title: String,
        synopsis: String,
        privacyStatus: GqlPrivacyStatus,
        playlistItems: List<GqlPlaylistItem>
    ): Triple<String?, GqlBaseErrors?, Throwable?> =
        withContext(coroutineDispatcher) {
            // A null playlistId is passed into the input unchanged; the other fields are copied
            // one for one.
            val gqlSavePersonalPlaylistInput = GqlSavePersonalPlaylistInput(
                playlistId = playlistId,
                title = title,
                synopsis = synopsis,
                privacyStatus = privacyStatus,
                playlistItems = playlistItems
            )
            val result = socialProfileDataSource.savePersonalPlaylist(gqlSavePersonalPlaylistInput)
          // Each variant fills at most one slot: first the data, second the API errors, third the
          // throwable. A Success with null data gives (null, null, null), so callers need to test
          // all three slots.
          return@withContext  when (result) {
                is CommonApiResultCompact.Error -> {
                    Triple(null, null, result.throwable)
                }

                is CommonApiResultCompact.Failure -> {
                    Triple(null, result.errors, null)
                }

                is CommonApiResultCompact.Success -> {
                    Triple(result.data, null, null)
                }
            }
        }

    suspend fun getPlaylist(playlistId: String?): Triple<GqlPersonalPlaylistOutput?, GqlBaseErrors?, Throwable?> =
        withContext(coroutineDispatcher) {
            // A null playlistId becomes an empty id through orEmpty before the request is built.
            val gqlSavePersonalPlaylistInput = GqlGetPersonalPlaylistInput(id = playlistId.orEmpty())
            val result = socialProfileDataSource.getPersonalPlaylist(gqlSavePersonalPlaylistInput)
            // Unlike savePersonalPlaylist, this result is first gated on available.
            return@withContext if(result.available) {
                when (result) {
                    is CommonApiResultCompact.Error -> {
                        Triple(null, null, result.throwable)
                    }

                    is CommonApiResultCompact.Failure -> {
                        // A Failure returns its errors in the second slot. An Error shows up in
                        // the third slot.
                        Triple(null, result.errors, null)
                    }

                    is CommonApiResultCompact.Success -> {
                        Triple(result.data, null, null)
                    }
                }
            } else {
                // An unavailable Error still shows its throwable in the third slot. An unavailable
                // Failure or Success gives (null, null, null), and any errors or data are dropped.
                Triple(null, null, (result as? CommonApiResultCompact.Error)?.throwable)
            }
        }

    suspend fun getPersonPlaylistInfo(): PersonalPlaylistInfo? =
        withContext(coroutineDispatcher) {
            // There is no available check here. Failure and Error both collapse to null, the same
            // as a Success with no data.
            val apiResult = socialProfileDataSource.getPersonalPlaylistInfo()
            return@withContext when (apiResult) {
                is CommonApiResultCompact.Success -> {
                    // The labeled return leaves the whole withContext block with null when data is
                    // missing.
                    val personalPlaylistInfo = apiResult.data ?: return@withContext null
                    personalPlaylistInfo
                }

                is CommonApiResultCompact.Failure -> {
                    null
                }

                is CommonApiResultCompact.Error -> {
                    null
                }
            }
        }


    suspend fun isReachMaxPlaylist():Boolean {
        // This method has no withContext of its own; getPersonPlaylistInfo moves the call onto the
        // dispatcher. If the info cannot be loaded, the answer is false, not true. With saves 20
        // and maxSaves 20 it returns true; with 19 and 20 it returns false.
        val playListInfo = getPersonPlaylistInfo() ?: return false
        return playListInfo.saves>= playListInfo.maxSaves
    }

    suspend fun getSavedPlayLists(userId: String): Pair<GqlPersonalPlaylistConnection?, Throwable?> =
        withContext(coroutineDispatcher) {
            val condition = GqlGetPersonalPlaylistsInput(userId)
            // Both list methods build the same GqlGetPersonalPlaylistsInput from userId. This one
            // calls getPersonalPlaylistList, while getCreatedPlaylists calls getPersonalPlaylists.
            val apiResult = socialProfileDataSource.getPersonalPlaylistList(condition)
            return@withContext if(apiResult.available) {
                when (apiResult) {
                    is CommonApiResultCompact.Success -> {
                        apiResult.data to null
                    }

                    is CommonApiResultCompact.Error -> {
                        null to apiResult.throwable
                    }
                    
                    else -> {
                        // A Failure ends here with its errors dropped, so it gives the same (null,
                        // null) as an unavailable result.
                        null to null
                    }
                }
            } else {
                null to null
            }
        }

    suspend fun getCreatedPlaylists(userId: String): Pair<GqlPersonalPlaylistConnection?, Throwable?> =
        withContext(coroutineDispatcher) {
            val condition = GqlGetPersonalPlaylistsInput(userId)
            // This is the same mapping as getSavedPlayLists: data with a null throwable, null with
            // the throwable, or (null, null) for a Failure or an unavailable result.
            val apiResult = socialProfileDataSource.getPersonalPlaylists(condition)
            return@withContext if(apiResult.available) {
                when (apiResult) {
                    is CommonApiResultCompact.Success -> {
                        apiResult.data to null
                    }

                    is CommonApiResultCompact.Error -> {
                        null to apiResult.throwable
                    }

                    else -> {
                        null to null
                    }
                }
            } else {
                null to null
            }
        }

    suspend fun deletePlaylist(id: String): Boolean =
        withContext(coroutineDispatcher) {
            // Returns true only for an available Success. Every Error, Failure, or unavailable
            // result gives false, and no error detail is passed on.
            val result = socialProfileDataSource.deletePlaylist(id)
            return@withContext if (result.available) {
                when (result) {
                    is CommonApiResultCompact.Error -> {
                        false
                    }

                    is CommonApiResultCompact.Failure -> {
                        false
                    }

                    is CommonApiResultCompact.Success -> {
                        true
                    }
                }
            } else {
                false
            }
        }


}
