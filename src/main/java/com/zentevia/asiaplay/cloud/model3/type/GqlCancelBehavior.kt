package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.bt7

/**
 * All three fields are nullable and lack defaults, so callers must handle null.
 */
@Parcelize
data class GqlCancelBehavior(
    @bt7("cancelable") @JvmField var cancelable: Boolean?,
    @bt7("cancelWordings") @JvmField var cancelWordings: List<String>?,
    @bt7("showCancel") @JvmField var showCancel: Boolean?,
) : Parcelable
