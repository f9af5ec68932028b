/*
 * Shows order detail rows, each with a title, a description, an optional reminder and an optional
 * invoice-claim link appended to the description. setItems replaces the list and always refreshes,
 * and a null list keeps the current items. The activity is held only to pass it to
 * PurchaseOrderUtils.appendInvoiceClaimLink.
 */
package com.zentevia.asiaplay.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemOrderDetailBinding
import com.zentevia.asiaplay.utils.PurchaseOrderUtils
import com.zentevia.asiaplay.viewmodel.OrderDetailAdapterItem

class OrderDetailAdapter(private val activity: Activity) : RecyclerView.Adapter<OrderDetailAdapter.LocalViewHolder>() {
    private val items: MutableList<OrderDetailAdapterItem> = ArrayList()
    fun setItems(items: List<OrderDetailAdapterItem>?) {
        // A null argument leaves the old items in place, but notifyDataSetChanged still runs.
        if (null != items) {
            this.items.clear()
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LocalViewHolder {
        val binding: ItemOrderDetailBinding = ItemOrderDetailBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return LocalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.setText(item.title)
        // setText replaces any earlier text and link, so a recycled view does not collect repeated
        // appends.
        holder.binding.desc.setText(item.description)
        val reminder = item.reminder
        if (reminder != null) {
            // Visibility is set in both branches because a recycled view may keep the previous
            // row's state.
            holder.binding.reminder.setVisibility(View.VISIBLE)
            holder.binding.reminder.setText(reminder)
        } else {
            holder.binding.reminder.setVisibility(View.GONE)
        }
        if (item.govLink != null) {
            // The newline puts the invoice-claim link on its own line below the description.
            holder.binding.desc.append("\n")
            PurchaseOrderUtils.appendInvoiceClaimLink(activity, holder.binding.desc, item.govLink)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class LocalViewHolder(val binding: ItemOrderDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
