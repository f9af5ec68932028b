package com.zentevia.vcms.model3

import android.os.Parcelable

/**
 * One user or player action in a watch log. Each kind of action is a subclass that adds its own
 * fields and writes itself to a parcel; the log keeps them in mixed lists.
 */
abstract class LogAction : Parcelable {
    abstract var actionType: String
    abstract var actionSecond: Int
    abstract var currentSecond: Int?
}
