/*
 * Helpers for the live TV program guide. They filter and sort EPG programs to a time window,
 * format a program's start and end as text, size grid columns, and load channel icons with Glide.
 * filterProgramsInTimeRange applies isProgramInRange to each program over baseTime to baseTime
 * plus the range, then orders the programs that remain by startDate. loadChannelIcon always puts
 * RationTransformation first in the transformation chain, ahead of any extra ones.
 */
package com.zentevia.asiaplay.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zentevia.asiaplay.commonlib.extension.logSource
import com.zentevia.asiaplay.commonlib.image.RationTransformation
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.model.livetv.EPGDataModel
import java.util.Date
import java.util.Locale

object LiveTvEpgUtils {
    /**
     * 計算當前節目是否在指定時間範圍內
     * 判定規則
     * 1. 節目的起始時間或結束時間落在目標時間範圍內，就會被顯示出來
     * 2. 時間頭尾重疊的話，不會顯示(例如節目時間為00:30~01:00,而目標時間範圍為00:00~00:30 回傳false)
     * @param fromLocalTs 開始時間戳記
     * @param toLocalTs 結束時間戳記
     * @param programs 節目資料
     * @return true->當前節目在指定時間範圍內， false->不再指定時間範圍內
     */
    private fun isProgramInRange(
        fromLocalTs: Long, toLocalTs: Long, programs: EPGDataModel
    ): Boolean {
        val startProgramTime: Long = programs.startDate
        val endProgramTime: Long = programs.endDate
        // Start must lie in [from, to), end in (from, to], or the program spans the range. E.g.
        // range 00:00–00:30 and program 00:30–01:00: the start equals to and the end is past to,
        // so false.
        return (fromLocalTs <= startProgramTime && startProgramTime < toLocalTs) || (fromLocalTs + 1 <= endProgramTime && endProgramTime <= toLocalTs) || (startProgramTime < fromLocalTs && endProgramTime > toLocalTs)
    }

    /**
     * EPG 的起始時間與結束時間的格式化字串
     */
    fun formatTimeRange(startTime: Long?, endTime: Long?): CharSequence {
        // A missing bound on either side yields an empty string instead of a half-formatted range.
        if (startTime == null || endTime == null) {
            return ""
        }
        // Both ends use the device default locale at the time of the call.
        val locale = Locale.getDefault()
        val startTimeStr: String =
            ZenteViaDateFormatUtils.formatTime(Date(startTime), locale)
        val endTimeStr: String =
            ZenteViaDateFormatUtils.formatTime(Date(endTime), locale)

        return "$startTimeStr - $endTimeStr"
    }

    fun loadChannelIcon(
        channelIconView: ImageView,
        imageUrl: String?,
        displayRatio: Float,
        cacheKey: String,
        logSourceTag: String,
        additionTransformations: List<BitmapTransformation?>? = null,
        transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade(),
        channelIconRequestListener: RequestListener<Drawable>? = null,
    ) {
        // A null or empty URL clears the view, so a previously loaded icon does not remain.
        if (imageUrl.isNullOrEmpty().not()) {
            val applicationContext = channelIconView.context.applicationContext
            val resources = applicationContext.resources

            val transformationsCandidate: Transformation<Bitmap?>
            val baseTransformation =
                RationTransformation(resources, displayRatio, cacheKey)
            if (additionTransformations != null) {
                // Copied into a new mutable list so that the insertion at index 0 does not modify
                // the caller's list.
                val transformations = additionTransformations.toList().toMutableList()
                transformations.add(0, baseTransformation)
                transformationsCandidate = MultiTransformation(transformations)
            } else {
                transformationsCandidate = baseTransformation
            }
            val requestOptions = RequestOptions()
                .transform(transformationsCandidate)

            // Loading through the application context ties the request to the application
            // lifecycle instead of the view's activity or fragment.
            val request = Glide.with(applicationContext)
                .load(imageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) //imageSize override 因為之後 transformation 會調整寬高
                .dontTransform()
                .apply(requestOptions)
                .logSource(logSourceTag)
                .transition(transitionOptions)
            //以下 request 資料要用,往外傳
            if (channelIconRequestListener != null) {
                request.addListener(channelIconRequestListener)
            }

            request.into(channelIconView)
        } else {
            channelIconView.setImageDrawable(null)
        }
    }

    /**
     * 設定每個分格所要顯示的寬度
     * @param totalPixelSize 總寬度
     * @param columnGap 水平間隔寬度
     * @param completeUnitAmount 倍數
     * @param partialUnitSpace 額外扣除的寬度
     * @return 每個分格的寬度
     */
    fun calculateColumnWidth(
        totalPixelSize: Int, columnGap: Int, completeUnitAmount: Int, partialUnitSpace: Int
    ): Int {
        // Zero or negative unit counts return 0, which also avoids division by zero.
        if (completeUnitAmount <= 0) {
            return 0
        }
        // Example: a total of 1000, partial space of 100, gap of 10 and 4 units give (900 − 10 ×
        // 5) / 4 = 212 after integer division. The gaps count units + 1 because there is one on
        // each side of every column.
        val notShowDacWidth = totalPixelSize - partialUnitSpace
        val totalPaddingValue = columnGap * (completeUnitAmount + 1)
        val divideValue = (notShowDacWidth - totalPaddingValue) / completeUnitAmount
        // Clamps to 0 when the gaps and the partial space together exceed the total width.
        return maxOf(divideValue, 0)
    }

    /**
     * 將列表中的 EPG 資料, 進行過濾與排序, 回傳符合條件的列表
     * @param channelEpgList 自原始的 EPG 資料列表
     * @param baseTime 設定時間範圍開始的基準時間
     * @param epgTimeRange 設定時間範圍(毫秒)
     * @return 符合指定時間內的 EPG 節目列表
     */
    fun filterProgramsInTimeRange(
        channelEpgList: List<EPGDataModel>?,
        baseTime: Long,
        epgTimeRange: Long = 24 * 60 * 60 * 1000L, //毫秒
    ): List<EPGDataModel> {
        // Null input and empty input both give an empty list.
        if (channelEpgList.isNullOrEmpty()) {
            return emptyList()
        }
        // With the default range, the window ends 86,400,000 ms after baseTime.
        val endTime = baseTime + epgTimeRange

        return channelEpgList.asSequence()
            .filter { program ->
                return@filter isProgramInRange(baseTime, endTime, program)
            }.sortedBy {
                it.startDate
            }.toList()
    }
}
