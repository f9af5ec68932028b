/*
 * Shows a fixed list of login options as rows. Each row shows the option title, plus an icon
 * looked up from the option's grant type, or no icon when none exists. Tapping a row passes that
 * option to onClick.
 */
package com.zentevia.asiaplay.accountflow.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.accountflow.presentation.LoginOptionBehaviors
import com.zentevia.asiaplay.databinding.ItemLoginOptionBinding

internal class LoginOptionAdapter(
    private val options: List<AccountLoginOption>,
    private val onClick: (AccountLoginOption) -> Unit
) : RecyclerView.Adapter<LoginOptionAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemLoginOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLoginOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.binding.optionTitle.text = option.title
        val iconRes = LoginOptionBehaviors.getItemIcon(option.grantType)
        // Visibility is set in both branches because rows are recycled, so a hidden icon must be
        // shown again when a recycled row gets an option that has one.
        if (iconRes != null) {
            holder.binding.optionIcon.setImageResource(iconRes)
            holder.binding.optionIcon.visibility = View.VISIBLE
        } else {
            holder.binding.optionIcon.visibility = View.GONE
        }
        // The listener is set again on every bind, so a recycled row reports the option it
        // currently shows.
        holder.itemView.setOnClickListener { onClick(option) }
    }

    /**
     * The list is given to the constructor and never changed here, so the count stays fixed.
     */
    override fun getItemCount(): Int = options.size
}
