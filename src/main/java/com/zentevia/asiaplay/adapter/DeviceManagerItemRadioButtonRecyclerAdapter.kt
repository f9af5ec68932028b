/*
 * Shows devices as rows with a radio button, where only one row index counts as selected at a
 * time. Each bind either fills the row or resets it: a null device or one with a null id is
 * cleared, and any other device gets its name, a last-login line and a background and checked
 * state chosen by comparing the row index with selectedPosition. Tapping a row notifies the
 * listener, moves selectedPosition and redraws every row. setDevices swaps the list but keeps
 * selectedPosition as it is.
 */
package com.zentevia.asiaplay.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.ItemDeviceRadioButtonBinding
import java.util.Locale

class DeviceManagerItemRadioButtonRecyclerAdapter(val activity: Activity, private var devices: List<GqlDevice>?, val listener: DataItemClickListener<GqlDevice>) : RecyclerView.Adapter<DeviceManagerItemRadioButtonRecyclerAdapter.LocalViewHolder>() {

    /**
     * Shared by all holders through the inner class. It starts at 0, so the first row shows as
     * selected before any tap.
     */
    var selectedPosition = 0

    inner class LocalViewHolder(binding: ItemDeviceRadioButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val rootLayout: ConstraintLayout = binding.root
        val titleView: TextView = binding.itemDeviceInfoTitle
        val subtitleView: TextView = binding.itemDeviceInfoSubtitle
        val radioButton: RadioButton = binding.radioButton

        /**
         * Used for rows with no device or a device without an id. It clears the texts, click
         * listener and row background, greys both text views and unchecks the radio button.
         */
        fun clearSelection() {
            titleView.setBackgroundColor(
                ResourcesCompat.getColor(
                    activity.resources,
                    R.color.gray_ff525252,
                    null
                )
            )
            subtitleView.setBackgroundColor(
                ResourcesCompat.getColor(
                    activity.resources,
                    R.color.gray_ff525252,
                    null
                )
            )
            radioButton.isChecked = false
            titleView.text = null
            subtitleView.text = null
            rootLayout.background = null
            rootLayout.setOnClickListener(null)
        }

        fun bindClickListener(item: GqlDevice?, position: Int) {
            rootLayout.setOnClickListener {
                listener.onItemClick(rootLayout, item, position)
                // The listener runs before this assignment, so during the callback the adapter
                // still holds the previously selected index.
                selectedPosition = position
                // A full redraw is used because both the old and the new selected row must change
                // their background and radio state.
                notifyDataSetChanged()
            }
        }

        fun bindItem(device: GqlDevice?, position: Int) {
            // A null device gives null title text, not an empty string.
            titleView.text = device?.let { StringBuilder(it.name) }
            val updatedDate = ZenteViaDateFormatUtils.formatFullDate(
                ParseDateUtils.parseDate(device?.updatedDate),
                Locale.getDefault()
            )
            subtitleView.text = activity.getString(R.string.DeviceManagement_LastLogin, updatedDate)
            // For example, with selectedPosition 2, row 2 gets the ff525252 shape and every other
            // row gets the ff3a3a3a shape.
            rootLayout.background = ResourcesCompat.getDrawable(rootLayout.resources,
                if (position == selectedPosition) R.drawable.shape_rectangle_solid_ff525252_radius_4dp else R.drawable.shape_rectangle_solid_ff3a3a3a_radius_4dp,
                null)
        }

        fun bindSelection(position: Int) {
            radioButton.isChecked = position == selectedPosition
        }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = devices?.size ?: 0

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        // The elvis branch runs only when the list or the element is null. The let block otherwise
        // ends with a Unit result, which is not null, so it never also triggers the elvis branch.
        devices?.get(position)?.let {
            if (it.id == null) {
                // This return leaves onBindViewHolder itself, so a device without an id is never
                // bound or made clickable.
                return holder.clearSelection()
            }
            holder.bindItem(it, position)
            holder.bindSelection(position)
            holder.bindClickListener(it, position)
        } ?: holder.clearSelection()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemDeviceRadioButtonBinding.inflate(layoutInflater, parent, false)
        return LocalViewHolder(binding)
    }

    fun setDevices(devices: List<GqlDevice>?) {
        this.devices = devices
        notifyDataSetChanged()
    }
}
