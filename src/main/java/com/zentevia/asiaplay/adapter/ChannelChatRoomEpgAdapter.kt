/*
 * Shows a programme schedule as a RecyclerView list. Each row gets an EPGDataModel's title and
 * formatted start time. The row whose start-to-end range contains the current clock time is drawn
 * highlighted. Callers hand over the list through setEpgItems, which replaces it and redraws every
 * row.
 */
package com.zentevia.asiaplay.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.ItemLiveChatroomScheduleBinding
import com.zentevia.asiaplay.model.livetv.EPGDataModel

import java.util.Date
import java.util.Locale

class ChannelChatRoomEpgAdapter : RecyclerView.Adapter<ChannelChatRoomEpgAdapter.EpgViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder. Assigning it directly instead of through
     * setEpgItems sends no change notification, so rows already on screen stay as they were.
     */
    @JvmField
    var epgItems: List<EPGDataModel> = listOf()

    inner class EpgViewHolder(val binding: ItemLiveChatroomScheduleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Both branches below set the same container visibility, background, typefaces and
        // colours. Holders are recycled, so a row last bound as on-air would otherwise keep its
        // highlight when reused for another programme.
        fun bind(epgData: EPGDataModel) {
            with(binding) {
                val context = root.context
                txtProgramName.text = epgData.title
                txtTime.text = ZenteViaDateFormatUtils.formatTime(Date(epgData.startDate), Locale.getDefault())
                // The clock is read once per bind, so the highlight changes only when the row is
                // bound again. Start is inclusive and end exclusive: with startDate 1000 and
                // endDate 2000, now 1000 is on air and now 2000 is not.
                val now = System.currentTimeMillis()
                // Highlight the programme that is currently on air
                if (epgData.startDate <= now && now < epgData.endDate) {
                    nowPlayingContainer.visibility = View.VISIBLE
                    root.background = resolveDrawable(root.context, R.drawable.shape_rectangle_33ffffff_radius_4dp)
                    txtProgramName.typeface = Typeface.DEFAULT_BOLD
                    txtProgramName.setTextColor(resolveColor(context, R.color.gray_ffefefef))
                    txtTime.typeface = Typeface.DEFAULT_BOLD
                    txtTime.setTextColor(resolveColor(context, R.color.gray_ffefefef))
                } else {
                    nowPlayingContainer.visibility = View.GONE
                    root.background = resolveDrawable(root.context, R.drawable.shape_rectangle_transparent)
                    txtProgramName.typeface = Typeface.DEFAULT
                    txtProgramName.setTextColor(resolveColor(context, R.color.gray_ffcbcbcb))
                    txtTime.typeface = Typeface.DEFAULT
                    txtTime.setTextColor(resolveColor(context, R.color.gray_ff999999))
                }
            }
        }

        // Both helpers resolve a resource id against the given context through ContextCompat.
        fun resolveDrawable(context: Context, drawable: Int): Drawable? {
            return ContextCompat.getDrawable(context, drawable)
        }

        fun resolveColor(context: Context, color: Int): Int {
            return ContextCompat.getColor(context, color)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val binding = ItemLiveChatroomScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpgViewHolder(binding)
    }

    override fun getItemCount(): Int = epgItems.size

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epgData = epgItems[position]
        holder.bind(epgData)
    }

    /**
     * Swaps in the whole list and rebinds every visible row, with no per-item change animation.
     */
    fun setEpgItems(newEpgList: List<EPGDataModel>) {
        epgItems = newEpgList
        notifyDataSetChanged()
    }
}
