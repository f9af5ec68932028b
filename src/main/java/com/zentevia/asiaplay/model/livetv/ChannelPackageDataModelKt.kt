/*
 * Converts between GraphQL channel models and the app's channel, poster and EPG models, and finds
 * the EPG entry that covers a given time. Both toChannelProgramDataModel functions turn EPG date
 * strings into epoch millis, with 0 for a missing or unparseable date. toGqlProgram and
 * toGqlPosters map the other way. getCurrentEpg uses binary search for lists over 40 entries and a
 * linear scan otherwise, and both use the same start-inclusive, end-exclusive time match.
 */
@file:JvmName("ChannelPackageDataModelKt")

package com.zentevia.asiaplay.model.livetv

import com.zentevia.asiaplay.cloud.model3.ChannelProgram
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummary
import com.zentevia.asiaplay.cloud.model3.GqlPlayerInfo
import com.zentevia.asiaplay.cloud.model3.GqlPosters
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlResourceTitle
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils

fun GqlPosters.toChannelPosterInfo(): ChannelPosterInfo {
    val small = this.small?.photoUrl
    val homeKeyVisual = this.homeKeyVisual?.photoUrl
    return ChannelPosterInfo(
        smallUrl = small,
        homeKeyVisualUrl = homeKeyVisual,
        backgroundColor = this.backgroundColor
    )
}

/**
 * Only two URLs survive the round trip. Every size slot except homeKeyVisual shares the one Poster
 * object built from smallUrl.
 */
fun ChannelPosterInfo.toGqlPosters(): GqlPosters {
    val posters = GqlPosters()
    posters.backgroundColor = this.backgroundColor
    posters.homeKeyVisual = GqlPosters.Poster(this.homeKeyVisualUrl)
    posters.keyVisual = GqlPosters.Poster(this.smallUrl)
    posters.large = posters.keyVisual
    posters.small = posters.keyVisual
    posters.medium = posters.keyVisual
    posters.extraLarge = posters.keyVisual
    posters.thumbnail = posters.keyVisual
    return posters
}

/**
 * With skipParseDate the raw start and end strings are kept unparsed. Otherwise dateTimeParser,
 * which defaults to ParseDateUtils, turns each string into millis.
 */
fun GqlChannelSummary.toChannelProgramDataModel(
    skipParseDate: Boolean = false,
    dateTimeParser: (String) -> Long? = { ParseDateUtils.parseDate(it)?.time }
): ChannelProgramDataModel {
    // A null epg gives a null epgList, and each null EPG title becomes an empty string.
    val epgList = this.epg?.map { epg ->
        val currentEpgTitle = epg.epgTitle ?: ""
        if (skipParseDate) {
            EPGDataModel(
                title = currentEpgTitle,
                startDateString = epg.startDate,
                endDateString = epg.endDate
            )
        } else {
            // A missing date, or one the parser returns null for, becomes 0L.
            val startEPGDate = (epg.startDate?.let { dateTimeParser.invoke(it) ?: 0 } ?: 0L)
            val endEPGDate = epg.endDate?.let { dateTimeParser.invoke(it) ?: 0 } ?: 0L
            EPGDataModel(
                title = currentEpgTitle,
                _startDate = startEPGDate,
                _endDate = endEPGDate
            )
        }
    } as? ArrayList
    return ChannelProgramDataModel(
        id = id,
        type = type,
        status = status,
        titleLocal = title?.local,
        titleEng = title?.eng,
        synopsis = synopsis,
        rating = rating,
        tags = tags,
        tagInfo = tagInfo,
        posters = posters?.toChannelPosterInfo(),
        videoId = playerInfo?.videoId,
        videoCode = playerInfo?.videoCode,
        epg = epgList,
        chatRoomSupported = channelInfo?.chatRoomEnabled ?: false
    )
}

/**
 * Same mapping as the GqlChannelSummary version, but dates are always parsed with
 * ParseDateUtils.parseDate.
 */
fun ChannelProgram.toChannelProgramDataModel(): ChannelProgramDataModel {
    val epgList = this.epg?.map { epg ->
        val currentEpgTitle = epg.epgTitle ?: ""

        val startEPGDate = (epg.startDate?.let { ParseDateUtils.parseDate(it)?.time ?: 0 } ?: 0L)
        val endEPGDate = epg.endDate?.let { ParseDateUtils.parseDate(it)?.time ?: 0 } ?: 0L
        EPGDataModel(
            title = currentEpgTitle,
            _startDate = startEPGDate,
            _endDate = endEPGDate
        )
    } as? ArrayList<EPGDataModel>
    // Unlike the summary mapping, null entries are removed from tags here.
    return ChannelProgramDataModel(
        id = id,
        type = type,
        status = status,
        titleLocal = title?.local,
        titleEng = title?.eng,
        synopsis = synopsis,
        rating = rating,
        tags = tags?.filterNotNull(),
        tagInfo = tagInfo,
        posters = posters?.toChannelPosterInfo(),
        videoId = playerInfo?.videoId,
        videoCode = playerInfo?.videoCode,
        epg = epgList,
        chatRoomSupported = channelInfo?.chatRoomEnabled ?: false
    )
}

/**
 * epg and chatRoomSupported are not carried over. playerInfo is always set, even when both ids are
 * null.
 */
fun ChannelProgramDataModel.toGqlProgram(): GqlProgram {
    val info = GqlProgram()
    info.id = id
    info.type = type
    info.status = status
    info.title = GqlResourceTitle().apply {
        local = titleLocal
        eng = titleEng
    }
    info.synopsis = synopsis
    info.rating = rating
    info.tags = tags
    info.tagInfo = tagInfo
    info.posters = this.posters?.toGqlPosters()

    info.playerInfo = GqlPlayerInfo().apply {
        videoId = this@toGqlProgram.videoId
        videoCode = this@toGqlProgram.videoCode
    }

    return info
}

/**
 * Returns the entry's index and the entry, or null for a null list, an empty list or no match. For
 * example, 41 entries take the binary search and 40 take the linear scan.
 */
fun ChannelProgramDataModel.getCurrentEpg(currentTimeMills: Long): Pair<Int, EPGDataModel>? {
    return this.epg?.takeIf { it.isNotEmpty() }?.let { list ->
        if (list.size > 40) {
            getCurrentEpgByBinarySearch(this.epg, currentTimeMills)
        } else {
            getCurrentEpgSequential(this.epg, currentTimeMills)
        }
    }
}

/**
 * Relies on entries being ordered by start time and not overlapping. Otherwise it can miss a
 * matching entry that the linear scan would find.
 */
fun getCurrentEpgByBinarySearch(
    epgs: List<EPGDataModel>?,
    currentTimeMills: Long
): Pair<Int, EPGDataModel>? {
    if (epgs.orEmpty().isEmpty()) {
        return null
    }
    var left = 0
    // right is an exclusive bound. For [0,10), [10,20), [20,30) at time 25: mid 1 does not match
    // and its start is 10 ≤ 25, so left becomes 2. Then mid 2 matches and (2, entry) is returned.
    var right = epgs!!.size
    // Continue searching until the range is valid
    while (left < right) {
        // Calculate the middle index
        val mid = left + (right - left) / 2
        val epgDataModel = epgs[mid]
        // Check if the middle element satisfies the condition
        if (matchEpgTime(
                startTime = epgDataModel.startDate,
                endTime = epgDataModel.endDate,
                currentTimeMills = currentTimeMills
            )
        ) {
            return mid to epgDataModel
        } else if (epgDataModel.startDate > currentTimeMills) {
            // If the middle element's value is greater than the current time, search the left half
            right = mid
        } else {
            // Otherwise, search the right half
            left = mid + 1
        }
    }
    // Reached when the time falls before the first entry, after the last one, or in a gap between
    // entries.
    return null
}


/**
 * Scans in order and returns the first matching entry, so the list need not be sorted. A null list
 * gives null.
 */
fun getCurrentEpgSequential(
    epgs: List<EPGDataModel>?,
    currentTimeMills: Long
): Pair<Int, EPGDataModel>? {
    return epgs?.asSequence()?.withIndex()?.find { (_, value) ->
        matchEpgTime(
            startTime = value.startDate,
            endTime = value.endDate,
            currentTimeMills = currentTimeMills
        )
    }?.let {
        it.index to it.value
    }
}

/**
 * The interval is half-open, so at time 10 with [0,10) and [10,20) the second entry matches. An
 * entry whose start equals its end never matches.
 */
private fun matchEpgTime(startTime: Long, endTime: Long, currentTimeMills: Long): Boolean {
    return startTime <= currentTimeMills && currentTimeMills < endTime
}
