/*
 * Turns a list of order-history records into a flat list of typed rows and shows them in a
 * RecyclerView. The rows are section titles, an optional restore-purchase row and one row per
 * order. buildItems fills `items` and `orders` together. getItemViewType exposes each row's enum
 * value, onCreateViewHolder inflates a layout for that value, and onBindViewHolder fills whichever
 * text views the holder found and wires clicks to the optional listener. New data should go
 * through updateOrders, which rebuilds both lists before redrawing.
 */
package com.zentevia.asiaplay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.ItemEntryPurchaseHistoryBinding
import com.zentevia.asiaplay.databinding.ItemRestorePurchasePurchaseHistoryBinding
import com.zentevia.asiaplay.databinding.ItemTitlePurchaseHistoryBinding

import java.util.Locale

class PurchaseHistoryAdapter(val context: Context, orderList: List<GqlOrderHistory>?, val supportRestoreOrder: Boolean, val onItemClickListener: OnPurchaseItemClickListener?) : RecyclerView.Adapter<PurchaseHistoryAdapter.LocalViewHolder>() {
    /**
     * Rows in display order; RecyclerView positions index straight into this list, and
     * getItemCount reports its size.
     */
    val items: MutableList<PurchaseHistoryItem> = ArrayList()
    /**
     * Raw orders without the header rows, so an index here does not match a position in items.
     */
    val orders: MutableList<GqlOrderHistory> = ArrayList()

    init {
        buildItems(orderList)
    }

    /**
     * Both lists are cleared first, so each call replaces the content instead of appending to it.
     * Example: with supportRestoreOrder true and three orders, items becomes manage title, restore
     * row, history title and three order rows, six rows in all. With it false and an empty list,
     * items ends empty.
     */
    fun buildItems(orderList: List<GqlOrderHistory>?) {
        items.clear()
        orders.clear()
        //if support Restore order
        if (supportRestoreOrder) {
            items.add(createTitleItem(context.getString(R.string.payment_manage_purchase), null))
            items.add(createRestoreItem(context.getString(R.string.payment_restore_purchase), context.getString(R.string.payment_restore_purchase_tip_google_iap)))
        }
        //if no order needing to show
        if (orderList.isNullOrEmpty()) return
        //else show order list

        //add purchase title
        items.add(createTitleItem(context.getString(R.string.payment_purchase_history), context.getString(R.string.DataDisplayPayment)))
        items.addAll(orderList.map { createPurchaseItem(it) })

        //update orders data
        orders.addAll(orderList)
    }

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        val item = items[position]
        when (item.type) {
            PurchaseHistoryItemType.TITLE -> {
                holder.titleView?.text = item.title
                holder.subTitleView?.let {
                    it.text = item.subTitle
                    // Rows built with a null subtitle, such as the manage-purchase header, hide
                    // the view so no empty line is left.
                    it.visibility = if (item.subTitle == null) View.GONE else View.VISIBLE
                }
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false
            }
            PurchaseHistoryItemType.RESTORE_PURCHASE -> {
                holder.titleView?.text = item.title
                holder.subTitleView?.text = item.subTitle
                holder.itemView.setOnClickListener { onRestoreClick(it) }
                holder.itemView.isClickable = true
            }
            PurchaseHistoryItemType.PURCHASE_ELEMENT -> {
                holder.titleView?.text = item.title
                holder.dateView?.text = item.date
                holder.priceView?.text = item.price
                // The lambda captures this row's item, so the click reports the order that was
                // bound at this position.
                holder.itemView.setOnClickListener { onPurchaseClick(item, it) }
                holder.itemView.isClickable = true
            }
        }
    }

    private fun onRestoreClick(view: View) {
        onItemClickListener?.onRestoreClick()
    }

    private fun onPurchaseClick(purchaseHistoryItem: PurchaseHistoryItem, view: View?) {
        onItemClickListener?.onOrderClick(purchaseHistoryItem.order)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The Int value of the enum is the view type that onCreateViewHolder matches on.
        return items[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        when (viewType) {
            PurchaseHistoryItemType.TITLE.value -> {
                view = ItemTitlePurchaseHistoryBinding.inflate(inflater, parent, false).root
                view.isClickable = false
            }
            PurchaseHistoryItemType.RESTORE_PURCHASE.value -> {
                view = ItemRestorePurchasePurchaseHistoryBinding.inflate(inflater, parent, false).root
                view.isClickable = true
            }
            PurchaseHistoryItemType.PURCHASE_ELEMENT.value -> {
                view = ItemEntryPurchaseHistoryBinding.inflate(inflater, parent, false).root
                view.isClickable = true
            }
            else -> view = ItemTitlePurchaseHistoryBinding.inflate(inflater, parent, false).root
        }
        return LocalViewHolder(view)
    }

    /**
     * The four ids are looked up once per view. An id missing from the inflated layout leaves its
     * field null, and binding uses safe calls, so that row just skips the field.
     */
    class LocalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = itemView.findViewById<View>(R.id.title) as TextView?
        var subTitleView: TextView? = itemView.findViewById<View>(R.id.sub_title) as TextView?
        var dateView: TextView? = itemView.findViewById<View>(R.id.date) as TextView?
        var priceView: TextView? = itemView.findViewById<View>(R.id.price) as TextView?
    }

    /**
     * buildItems must run before the notify call, so the adapter reports the new count and the
     * redraw covers every row.
     */
    fun updateOrders(orderList: List<GqlOrderHistory>?) {
        buildItems(orderList)
        notifyDataSetChanged()
    }

    /**
     * The values double as RecyclerView view types, so each must stay distinct.
     */
    enum class PurchaseHistoryItemType(val value: Int) {
        TITLE(1), RESTORE_PURCHASE(2), PURCHASE_ELEMENT(3)
    }

    /**
     * One class serves all row kinds. Fields a kind does not use stay null; title and restore rows
     * carry no date, price or order.
     */
    class PurchaseHistoryItem(val type: PurchaseHistoryItemType) {
        var title: String? = null
        var subTitle: String? = null
        var date: String? = null
        var price: String? = null
        var order: GqlOrderHistory? = null
    }

    companion object {
        fun createTitleItem(title: String?, subTitle: String?): PurchaseHistoryItem {
            val item = PurchaseHistoryItem(PurchaseHistoryItemType.TITLE)
            item.title = title
            item.subTitle = subTitle
            return item
        }

        fun createRestoreItem(title: String?, subTitle: String?): PurchaseHistoryItem {
            val item = PurchaseHistoryItem(PurchaseHistoryItemType.RESTORE_PURCHASE)
            item.title = title
            item.subTitle = subTitle
            return item
        }

        fun createPurchaseItem(order: GqlOrderHistory): PurchaseHistoryItem {
            val item = PurchaseHistoryItem(PurchaseHistoryItemType.PURCHASE_ELEMENT)
            item.title = order.planDescription
            // If orderDate is absent or parseDate yields null, date stays null. Otherwise the date
            // is formatted in the device's default locale.
            item.date = order.orderDate?.let { ParseDateUtils.parseDate(it) }
                ?.let { ZenteViaDateFormatUtils.formatFullDate(it, Locale.getDefault()) }
            item.price = order.priceDescription
            item.order = order
            return item
        }
    }

    /**
     * Restore clicks carry no data; order clicks pass the order stored on the row, which is null
     * only for non-order rows.
     */
    interface OnPurchaseItemClickListener {
        fun onRestoreClick()
        fun onOrderClick(order: GqlOrderHistory?)
    }

}
