/*
 * Orders message models by ascending timeStamp; should timeStamp be null, compareValues sorts it
 * before any non-null value.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel

internal class TimeStampComparator : Comparator<ChatRoomMessageDataModel> {
    override fun compare(a: ChatRoomMessageDataModel, b: ChatRoomMessageDataModel): Int {
        return compareValues(a.timeStamp, b.timeStamp)
    }
}
