/*
 * Lists trailer cards from a fixed list of material models, each showing its title and large
 * poster, and calls onItemClick with the tapped item and its position.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.databinding.ItemVerticalSeriesTrailerBinding
import com.zentevia.asiaplay.image.builder.PosterImageLoader

class TrailerListAdapter (
    private val items : List<GenericMaterialModel>,
    private val onItemClick : (GenericMaterialModel, Int) -> Unit
) : RecyclerView.Adapter<TrailerListAdapter.ViewHolder>(){
    /**
     * Exposes the inflated binding so onBindViewHolder can fill in the title and poster.
     */
    class ViewHolder(private val binding: ItemVerticalSeriesTrailerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding() = binding
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemVerticalSeriesTrailerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        val binding = holder.getBinding()
        binding.txtTitle.text = item.title
        // Picks the LARGE resolution from the item's posters; a new PosterImageLoader is built for
        // each bind.
        val imgUrl = GenericModelUtils.getPosterUrl(item.posters, GenericPosterResolutionType.LARGE)
        PosterImageLoader()
            .setUrl(imgUrl)
            .setImageView(binding.imgPoster)
            .load()
        // The list never changes after construction, so the position captured here stays the
        // item's index.
        binding.root.setOnClickListener {
            onItemClick.invoke(item, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
