/*
 * Shows devices as rows with a name, a last-login line and an underlined action text. Only the
 * action text is clickable. It passes the tapped view, the device and the bind position to the
 * listener. setDevices replaces the list and redraws every row.
 */
package com.zentevia.asiaplay.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.ItemDeviceBinding
import java.util.Locale

class DeviceManagerItemRecyclerAdapter(
        val activity: Activity,
        private var devices: List<GqlDevice>?,
        val listener: DataItemClickListener<GqlDevice>
) : RecyclerView.Adapter<DeviceManagerItemRecyclerAdapter.LocalViewHolder>() {

    inner class LocalViewHolder(binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
            val titleView: TextView = binding.itemDeviceInfoTitle
            val subtitleView: TextView = binding.itemDeviceInfoSubtitle
            val actionView: TextView = binding.itemDeviceAction

        fun bindClickListener(item: GqlDevice?, position: Int) {
            actionView.setOnClickListener {
                // The position is the one captured at bind time and is not re-read at click time.
                listener.onItemClick(it, item, position)
            }
        }

        fun bindText(device: GqlDevice?) {
            // A null device gives null title text.
            titleView.text = device?.let { StringBuilder(it.name) }
            val updatedDate = ZenteViaDateFormatUtils.formatFullDate(
                ParseDateUtils.parseDate(device?.updatedDate),
                Locale.getDefault()
            )
            subtitleView.text = activity.getString(R.string.DeviceManagement_LastLogin, updatedDate)
            // Assigning flags replaces all existing paint flags, including anti-aliasing. That is
            // why anti-aliasing is switched back on in the next line.
            actionView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            actionView.paint.isAntiAlias = true
        }
    }

    override fun getItemCount(): Int {
        return devices?.size ?: 0
    }

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        // The device is looked up by the holder's bindingAdapterPosition, while the click listener
        // receives the position argument.
        val device = devices?.get(holder.bindingAdapterPosition)
        holder.bindText(device)
        holder.bindClickListener(device, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemDeviceBinding.inflate(layoutInflater, parent, false)
        return LocalViewHolder(binding)
    }

    fun setDevices(devices: List<GqlDevice>?) {
        this.devices = devices
        notifyDataSetChanged()
    }
}
