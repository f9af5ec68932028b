package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile
import com.zentevia.asiaplay.datasource.SocialProfileDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 圖卡分享所需的 Repository。
 */
class ShareCardRepository(private val dataSource: SocialProfileDataSource) {
    /**
     * 取得 server host
     */
    fun getWebHost(): String = ZenteViaWebPage.getPortalHost() ?: ""

    /**
     * 取得 SocialPlaylist
     */
    suspend fun getSocialPlayListItemById(id: String?): CommonApiResultCompact<GqlPersonalPlaylistOutput> = withContext(Dispatchers.IO) {
        // The data source call runs on the IO dispatcher, so callers may invoke this from the main
        // thread.
        dataSource.getPersonalPlaylist(GqlGetPersonalPlaylistInput(id.orEmpty()))
    }

    /**
     * 取得 SocialProfile
     */
    suspend fun getSocialProfile(id: String?): CommonApiResultCompact<GqlSocialUserProfile> = withContext(Dispatchers.IO) {
        dataSource.getSocialUserProfile(id)
    }

    /**
     * ShareCard 的 fileName
     * 以 playlistId 或 userId 的 hashCode 轉為 uint32 字串
     */
    suspend fun generatePlayListShareCardFileName(playlistId: String?, userId: String?): String = withContext(Dispatchers.IO) {
        "ZENTEVIA_PLAYLIST_${playlistId.hashCode().toUInt()}"
    }

    /**
     * A null userId hashes to 0 and gives ZENTEVIA_PROFILE_0. toUInt reinterprets negative
     * hashes, so -1 becomes 4294967295 and the name never contains a minus sign.
     */
    suspend fun generateProfileShareCardFileName(userId: String?, playlistId: String?): String = withContext(Dispatchers.IO) {
        "ZENTEVIA_PROFILE_${userId.hashCode().toUInt()}"
    }
}
