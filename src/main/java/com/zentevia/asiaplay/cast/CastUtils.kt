/*
 * Maps program models and play-type strings to a CastViewStyle for casting, delegating the model
 * checks to GenericModelUtils, and compares strings with null and empty treated alike.
 */
package com.zentevia.asiaplay.cast

import android.text.TextUtils
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

object CastUtils {

    /**
     * Two null or empty strings count as equal.
     */
    @JvmStatic
    fun isSameString(s1: String?, s2: String?): Boolean {
        // Example: (null, "") is true; ("a", null) reaches TextUtils.equals and is false.
        return if(s1.isNullOrEmpty() && s2.isNullOrEmpty()) true else TextUtils.equals(s1, s2)
    }

    @JvmStatic
    fun getViewStyle(genericProgramModel: GenericProgramModel): CastViewStyle {
        // Checks run movie, then series, then live, so a model matching several gets the first; a
        // model matching none falls back to MOVIE.
        return when {
            isMovie(genericProgramModel) -> CastViewStyle.MOVIE
            isSeries(genericProgramModel) -> CastViewStyle.SERIES
            isLive(genericProgramModel) -> CastViewStyle.LIVE
            else -> CastViewStyle.MOVIE
        }
    }

    @JvmStatic
    fun getViewStyleFromType(playVideoType: String?): CastViewStyle {
        // Only this mapping yields TRAILER; matching is case-sensitive, and null or unlisted
        // strings give MOVIE.
        return when (playVideoType) {
            "episode" -> CastViewStyle.SERIES
            "trailer" -> CastViewStyle.TRAILER
            "live" -> CastViewStyle.LIVE
            "movie" -> CastViewStyle.MOVIE
            "channel" -> CastViewStyle.LIVE
            else -> CastViewStyle.MOVIE
        }
    }

    /**
     * Is Live
     */
    @JvmStatic
    fun isLive(genericProgramModel: GenericProgramModel): Boolean {
        return GenericModelUtils.isLiveProgram(genericProgramModel)
    }

    @JvmStatic
    fun isMovie(genericProgramModel: GenericProgramModel): Boolean{
        return GenericModelUtils.isMovie(genericProgramModel)
    }

    @JvmStatic
    fun isSeries(genericProgramModel: GenericProgramModel): Boolean{
        return GenericModelUtils.isSeries(genericProgramModel)
    }

    enum class CastViewStyle {
        TRAILER, SERIES, MOVIE, LIVE
    }
}
