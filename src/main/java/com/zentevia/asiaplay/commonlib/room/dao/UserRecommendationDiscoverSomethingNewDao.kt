package com.zentevia.asiaplay.commonlib.room.dao

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew

interface UserRecommendationDiscoverSomethingNewDao {

    fun deleteByUid(uid:String)

    fun deleteByUidAndGenre(uid:String, genre:String)

    fun clear()

    fun findByUidAndGenres(uid:String, genres:ArrayList<String>):List<UserRecommendationDiscoverSomethingNew>

    /**
     * Returns null when no row exists for this uid and genre.
     */
    fun findByUidAndGenre(uid:String, genre:String): UserRecommendationDiscoverSomethingNew?

    fun countByUidAndGenres(uid:String, genres:ArrayList<String>):Int

    /**
     * The rows of [uid] (of no user when [uid] is empty) whose genre is not in [excludedGenres],
     * the highest count first; a negative [limit] returns them all.
     */
    fun findByUid(uid:String, excludedGenres:List<String>, limit:Int):List<UserRecommendationDiscoverSomethingNew>

    /**
     * The Impl stores a row that conflicts on a key in place of the old one.
     */
    fun insert(item:UserRecommendationDiscoverSomethingNew)

}
