/*
 * Shows ad cards, each with a poster image and a title, with null entries standing for
 * placeholders. The constructor and setItems copy the given list, and a null list becomes empty.
 * bindPlaceholder resets a card to the default image and empty text. bindItem loads the poster and
 * then marks the view as loaded and reports an impression.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.controller.GenericPoolCardDataRetriever
import com.zentevia.asiaplay.databinding.ItemNewAdlistBinding
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.CustomImageLoader

class NewAdvertiseListRecyclerAdapter<T>(dataList: List<GenericPoolDataModel<T>?>?, mDataItemClickListener: DataItemClickListener<GenericPoolDataModel<T>?>) :
        ItemListSetterGetterAdapter<GenericPoolDataModel<T>?, NewAdvertiseListRecyclerAdapter.LocalViewHolder>() {
    private val itemClickListener: DataItemClickListener<GenericPoolDataModel<T>?> = mDataItemClickListener

    override fun getItemClickListener(): DataItemClickListener<GenericPoolDataModel<T>?> = itemClickListener

    /**
     * toMutableList copies the caller's list, so later changes to it do not reach this adapter.
     */
    private var dataList: List<GenericPoolDataModel<T>?> = dataList?.toMutableList() ?: emptyList()
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun setItems(items: List<GenericPoolDataModel<T>?>?) {
        // No notify call is made here.
        dataList = items?.toMutableList() ?: emptyList()
    }

    override fun getItems(): List<GenericPoolDataModel<T>?> {
        return dataList
    }

    override fun bindPlaceholder(holder: LocalViewHolder?) {
        if (holder != null) {
            // Resetting both the poster and the title keeps a recycled holder from showing the
            // previous ad.
            holder.binding.poster?.setImageResource(R.drawable.ic_d4_image_new)
        }
        if (holder != null) {
            holder.binding.titleView?.setText("")
        }
    }

    override fun isPlaceholder(adListItem: GenericPoolDataModel<T>?): Boolean {
        return adListItem == null
    }

    override fun bindItem(localViewHolder: LocalViewHolder, position: Int) {
        // Binding does nothing for an empty list or a null entry.
        if (dataList.isNotEmpty()) {
            val adDataRetriever: GenericPoolCardDataRetriever<T>? = dataList[position]
            if (adDataRetriever != null) {
                localViewHolder.binding.poster.setImageResource(R.drawable.ic_d4_image_new)
                // The tag is set to false before each load, so a recycled view reads as not loaded
                // until its new poster completes.
                localViewHolder.itemView.setTag(R.id.tag_poster_loaded, false)
                // The poster URL is the retriever's getSubtitle() value.
                CustomImageLoader().setUrl(adDataRetriever.getSubtitle()).setImageView(localViewHolder.binding.poster).setLoadingListener(object : CommonImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                        localViewHolder.itemView.setTag(R.id.tag_poster_loaded, true)
                        // This runs on each completed load, so a view bound again and reloaded
                        // reports another impression. It does nothing when impressionCallback is
                        // null.
                        impressionCallback?.onImpression()
                    }
                }).loadIntoView()
                localViewHolder.binding.titleView.setText(adDataRetriever.getTitle())
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LocalViewHolder {
        return LocalViewHolder(ItemNewAdlistBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    class LocalViewHolder(val binding: ItemNewAdlistBinding) : RecyclerView.ViewHolder(binding.root)
}
