/*
 * Shows a list of action labels in a bottom sheet and reports the tapped row's index to an
 * optional listener, then closes the sheet through the dismiss callback.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.databinding.ItemBottomSheetActionBinding

class BottomSheetActionAdapter(
    private val onItemSelectedListener: ((Int) -> Unit)?,
    private val dismiss: () -> Unit,
) : ListAdapter<String, BottomSheetActionAdapter.ActionViewHolder>(diffCallback) {

    inner class ActionViewHolder(
        private val itemBinding: ItemBottomSheetActionBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private fun onItemClick(view: View) {
            // bindingAdapterPosition is read at click time, so the index matches the current list;
            // it is NO_POSITION (-1) if the holder is no longer bound.
            onItemSelectedListener?.invoke(bindingAdapterPosition)
            // dismiss runs after the listener, so the sheet closes even when no listener was
            // given.
            dismiss()
        }

        fun bind(actionText: String) {
            itemBinding.actionText.text = actionText
            itemBinding.root.setOnClickListener(this::onItemClick)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActionViewHolder {
        val binding = ItemBottomSheetActionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                // A label is its own identity, so two equal labels count as the same item.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
