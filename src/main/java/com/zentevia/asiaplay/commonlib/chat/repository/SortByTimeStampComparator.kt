/*
 * Orders chat message data models by their timestamp's time value, earliest first.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel

private class SortByTimeStampComparator : Comparator<ChatRoomMessageDataModel> {
    /**
     * For example, times 500 and 200 give a positive result, which places 200 first.
     */
    override fun compare(o1: ChatRoomMessageDataModel, o2: ChatRoomMessageDataModel): Int {
        // Messages without a timestamp sort as time 0
        return compareValues(o1.timeStamp?.time ?: 0L, o2.timeStamp?.time ?: 0L)
    }
}
