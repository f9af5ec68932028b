/*
 * Mutable settings for QRCodeGenerator. They cover the code's size and corner radius, its content
 * and colours, an optional logo scaled to loginSize, an optional top-to-bottom gradient pair and
 * padding around the code. The defaults of zero size and empty content make generation return
 * null.
 */
package com.zentevia.asiaplay.utils.qrcode

import android.graphics.Bitmap
import android.graphics.Color

data class QRCodeGenerateParams(
    var width: Int = 0,
    var height: Int = 0,
    var radius: Float = 0f,
    var qrCodeStr: String = "",
    var qrColor: Int = Color.BLACK,
    var backgroundColor: Int = Color.WHITE,
    var logoBitmap: Bitmap? = null,
    var gradient: Pair<Int, Int>? = null,
    var marginPadding: Int = 0,
    var loginSize: Int = 0
)
