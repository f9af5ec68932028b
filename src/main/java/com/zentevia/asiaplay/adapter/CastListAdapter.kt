/*
 * Shows a fixed list of cast names and reports a tapped cast member with its position. The list is
 * taken once in the constructor and never replaced, so positions stay stable.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.cloud.models.GenericPersonModel
import com.zentevia.asiaplay.databinding.ItemVerticalSeriesCastBinding

class CastListAdapter(
    private val casts: List<GenericPersonModel>,
    private val onItemClick: (GenericPersonModel, Int) -> Unit,
) : RecyclerView.Adapter<CastListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVerticalSeriesCastBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cast = casts[position]
        holder.itemBinding.text.text = cast.name
        // The position is captured at bind time, which stays correct because the list never
        // changes after construction.
        holder.itemBinding.root.setOnClickListener { onItemClick(cast, position) }
    }

    override fun getItemCount(): Int {
        return casts.size
    }

    class ViewHolder(
        val itemBinding: ItemVerticalSeriesCastBinding
    ) :
        RecyclerView.ViewHolder(itemBinding.root)
}
