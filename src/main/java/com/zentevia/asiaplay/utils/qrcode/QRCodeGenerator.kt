/*
 * Turns a string into a QR code bitmap in stages. createQrBitmap encodes with ZXing at the
 * requested size and paints set modules in qrColor on a transparent bitmap, with optional rounded
 * corners. generateQrCode can then swap qrColor pixels for a vertical gradient. It draws the code
 * onto a background-filled canvas grown by the padding on every side and centres a scaled logo.
 * Intermediate bitmaps are recycled as each stage finishes, so only the returned bitmap stays
 * usable.
 */
package com.zentevia.asiaplay.utils.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.Size
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

class QRCodeGenerator {
    fun generateQrCode(params: QRCodeGenerateParams): Bitmap? {
        // Null here means empty content or a non-positive size, and the whole call then returns
        // null.
        val qrCodeBitmap = createQrBitmap(params)

        qrCodeBitmap?.let { _qrCodeBitmap ->
            val qrColor = params.qrColor
            val tmpPaint = Paint().apply {
                isAntiAlias = true
            }
            // init Size of qrCodeBitmap
            val tmpQrSize = Size(_qrCodeBitmap.width, _qrCodeBitmap.height)
            // Create qrCode gradient Background
            val gradBitmap = params.gradient?.run {
                val gradientBitmap =
                        Bitmap.createBitmap(tmpQrSize.width, tmpQrSize.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(gradientBitmap)
                // The gradient runs from first at the top to second at the bottom and is clamped
                // at the edges.
                tmpPaint.shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        gradientBitmap.height.toFloat(),
                        first,
                        second,
                        Shader.TileMode.CLAMP
                )
                canvas.drawRect(
                        0f,
                        0f,
                        gradientBitmap.width.toFloat(),
                        gradientBitmap.height.toFloat(),
                        tmpPaint
                )
                return@run gradientBitmap
            }
            // Apply gradient color to the qrCode
            val gradientQrCodeBitmap = gradBitmap?.run {
                val resultBitmap =
                        Bitmap.createBitmap(tmpQrSize.width, tmpQrSize.height, Bitmap.Config.ARGB_8888)
                for (y in 0 until _qrCodeBitmap.height) {
                    for (x in 0 until _qrCodeBitmap.width) {
                        val pixel = _qrCodeBitmap.getPixel(x, y)
                        val gradPixel = this.getPixel(x, y)

                        // Only pixels exactly equal to qrColor take the gradient colour. With
                        // rounded corners, anti-aliased edge pixels have other values and keep
                        // their own colour.
                        if (pixel == qrColor) {
                            resultBitmap.setPixel(x, y, gradPixel)
                        } else {
                            // Transparent pixels stay transparent, so the background colour drawn
                            // later shows through them.
                            resultBitmap.setPixel(x, y, pixel)
                        }
                    }
                }
                return@run resultBitmap
            } ?: _qrCodeBitmap
            // The gradient source is no longer needed once its pixels have been copied.
            gradBitmap?.recycle()

            val logoScaledBitmap = params.logoBitmap?.let { _logoBitmap ->
                val logoSize = params.loginSize
                Bitmap.createScaledBitmap(_logoBitmap, logoSize, logoSize, false)
            }

            val paddingOffset = params.marginPadding
            val isWithPadding = paddingOffset > 0
            // With padding 20 and width 300, the result is 340 wide and the code is drawn at (20,
            // 20).
            val resultBitmapWidth = params.width.run { if (isWithPadding) this
                .plus(2 * paddingOffset) else this }
            val resultBitmapHeight = params.height.run { if (isWithPadding) this
                .plus(2 * paddingOffset) else this }
            val drawPadding = when (isWithPadding) {
                true -> PointF(paddingOffset.toFloat(), paddingOffset.toFloat())
                false -> PointF(0f, 0f)
            }
            // init result of full qrCode
            val resultBitmap = Bitmap.createBitmap(
                    resultBitmapWidth,
                    resultBitmapHeight,
                    Bitmap.Config.ARGB_8888
            )
            // Draw background and qrCode on canvas
            val canvas = Canvas(resultBitmap)
            // reset drops the gradient shader from the earlier step before the paint is reused for
            // the final draws.
            tmpPaint.reset()
            tmpPaint.isAntiAlias = true
            // The background fills the whole result, padding included, and shows through the
            // code's transparent pixels.
            canvas.drawColor(params.backgroundColor)
            canvas.drawBitmap(
                gradientQrCodeBitmap,
                drawPadding.x,
                drawPadding.y,
                tmpPaint
            )
            // Draw logo on top of full qrCode
            logoScaledBitmap?.let {
                // The logo is centred on the full result, padding included: a 60-pixel logo on a
                // 340-pixel result lands at 140.
                canvas.drawBitmap(
                    it,
                    resultBitmap.width.toFloat().div(2) -
                            it.width.toFloat().div(2),
                    resultBitmap.height.toFloat().div(2) -
                            it.height.toFloat().div(2),
                    tmpPaint
                )
            }
            // When no gradient was applied, gradientQrCodeBitmap is the same object as
            // _qrCodeBitmap. Recycling an already recycled bitmap has no further effect.
            logoScaledBitmap?.recycle()
            _qrCodeBitmap.recycle()
            gradientQrCodeBitmap.recycle()
            return resultBitmap
        }

        return null
    }

    fun createQrBitmap(params: QRCodeGenerateParams): Bitmap? {
        // Empty content or a non-positive size returns null before any encoding.
        if (params.qrCodeStr.isEmpty() || params.width <= 0 || params.height <= 0) {
            return null
        }
        val writer = QRCodeWriter()

        // QRCode matrix initialized
        val bitMatrix =
            writer.encode( params.qrCodeStr, BarcodeFormat.QR_CODE, params.width, params.height, Hashtable<EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "UTF-8")
                // A logo covers the middle of the code, so the highest error correction level, H,
                // is used when a logo is set. Otherwise M is used.
                put(
                    EncodeHintType.ERROR_CORRECTION,
                    params.logoBitmap?.run { ErrorCorrectionLevel.H } ?: ErrorCorrectionLevel.M
                )
                // Margin 0 leaves out the quiet zone, so the code fills the bitmap. Space around
                // it comes only from marginPadding.
                put(EncodeHintType.MARGIN, 0)
            })

        // creates a bitmap to draw QrCode on
        val qrCodeBitmap = Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888)

        for (y in 0 until params.height) {
            for (x in 0 until params.width) {
                qrCodeBitmap.setPixel(
                    x,
                    y,
                    if (bitMatrix.get(x, y)) params.qrColor else Color.TRANSPARENT
                )
            }
        }
        bitMatrix.clear()

        val radius = params.radius
        // radius applies to both corner axes, in pixels. With 0 or less, the square bitmap is
        // returned as it is.
        return if (radius > 0) {
            val tmpPaint = Paint().apply {
                isAntiAlias = true
            }
            val tmpRect = Rect(0, 0, qrCodeBitmap.width, qrCodeBitmap.height)
            // creates a bitmap as canvas to draw rounded rect
            val roundRectBitmap =
                Bitmap.createBitmap(qrCodeBitmap.width, qrCodeBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(roundRectBitmap)
            canvas.drawARGB(0, 0, 0, 0)
            // The opaque rounded rect is a mask. SRC_IN then keeps code pixels only inside it, so
            // the corners become transparent.
            canvas.drawRoundRect(RectF(tmpRect), radius, radius, tmpPaint)

            // use SRC_IN to clip the qrCode bitmap to rounded rect bitmap
            tmpPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // The code is drawn into a rect of its own size, so it is not scaled. The source is
            // recycled afterwards, because only roundRectBitmap is returned.
            canvas.drawBitmap(qrCodeBitmap, null, tmpRect, tmpPaint)
            qrCodeBitmap.recycle()
            roundRectBitmap
        } else {
            qrCodeBitmap
        }
    }
}
