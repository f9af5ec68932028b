/*
 * Displays one card per payment group in a RecyclerView and tracks which group, and which method
 * within it, the user has picked. The selection is kept as a group index and a method index rather
 * than as object references. Clicks call selectGroup or selectMethod, which update those indices
 * and ask the RecyclerView to rebind, and onBindViewHolder then rebuilds each card from the
 * indices. Callers read the outcome through getSelectedGroup, getSelectedMethod and
 * getSavedChecked. Clicks on notice icons are forwarded to the listener with the text and the
 * screen position below the icon.
 */
package com.zentevia.asiaplay.payment.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.cloud.model3.GqlPaymentGroup
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.databinding.CardCarrierBillingBinding
import com.zentevia.asiaplay.databinding.CardPaymentMethodBinding
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader

/**
 * Null entries in paymentGroups still count toward the item count, but onBindViewHolder binds
 * nothing for them.
 */
class PaymentMethodAdapter(
    private val paymentGroups: List<GqlPaymentGroup?>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<PaymentMethodAdapter.LocalViewHolder>() {

    /**
     * Adapter position of the selected group, or null when nothing is selected. Because it is set
     * with indexOf, a group that is not in the list gives -1, and then no position matches it.
     */
    private var selectedGroupIndex: Int? = null
    /**
     * A single index shared by all groups, pointing into the selected group's methods list. Only
     * the selected group's method rows are visible, so the other groups never show it.
     */
    private var selectedMethodIndex: Int? = null
    /**
     * Stays null until a saved checkbox is bound in its visible state for the first time, and from
     * then on survives rebinds and group changes.
     */
    private var savedChecked: Boolean? = null

    init {
        resetSelection()
    }

    /**
     * Selects group 0, and its method 0 only when that first entry exists and is non-null. This
     * method does not notify the adapter, so after construction a caller must refresh the list
     * itself.
     */
    fun resetSelection() {
        if (paymentGroups.isNotEmpty()) {
            selectedGroupIndex = 0
            selectedMethodIndex =
                if ((paymentGroups[0]?.methods?.size ?: 0) >= 1 && paymentGroups[0]?.methods?.get(0) != null) 0 else null
        } else {
            selectedGroupIndex = null
            selectedMethodIndex = null
        }
    }

    /**
     * Every change of group resets the method choice to the first method, or to null when that
     * entry is missing. The whole list is refreshed because both the old and the new selected row
     * must be rebound.
     */
    fun selectGroup(paymentGroup: GqlPaymentGroup) {
        selectedGroupIndex = paymentGroups.indexOf(paymentGroup)
        selectedMethodIndex =
            if ((paymentGroup.methods?.size ?: 0) >= 1 && paymentGroup.methods?.get(0) != null) 0 else null
        notifyDataSetChanged()
    }

    fun selectMethod(paymentGroup: GqlPaymentGroup, paymentMethod: GqlPaymentMethod) {
        // indexOf returns the first match, so with methods [A, B, C], tapping C gives 2. When a
        // group is already selected, only that row is refreshed, which assumes the method belongs
        // to the selected group.
        selectedMethodIndex = paymentGroup.methods?.indexOf(paymentMethod)
        if (selectedGroupIndex != null) {
            notifyItemChanged(selectedGroupIndex!!)
        } else {
            selectedGroupIndex = paymentGroups.indexOf(paymentGroup)
            notifyDataSetChanged()
        }
    }

    /**
     * The radio button selects its group when tapped directly, and bindGroupRow does the same for
     * taps anywhere on the row.
     */
    private fun bindGroupCheck(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup, position: Int) {
        val visible = selectedGroupIndex?.let { position == it } ?: false
        holder.groupCheck?.run {
            isChecked = visible
            setOnClickListener {
                selectGroup(paymentGroup)
            }
        }
    }

    private fun bindGroupTitle(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup) {
        val title = paymentGroup.title ?: ""
        holder.groupTitle?.run {
            text = title
        }
    }

    /**
     * The header icon is used only when the group has exactly one method. When there are several,
     * each method row shows its own icon instead.
     */
    private fun renderGroupMethodIcon(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup) {
        holder.groupIcon?.apply {
            // Hidden before the load starts, so a recycled card does not keep showing its earlier
            // icon. The icon becomes visible again only once a non-null bitmap has arrived.
            visibility = View.GONE 
            val photoUrl =
                if (paymentGroup.methods?.size == 1) {
                    paymentGroup.methods?.get(0)?.poster?.photoUrl
                } else null
            if (!photoUrl.isNullOrEmpty()) {
                CustomImageLoader()
                    .setContext(context)
                    .setUrl(photoUrl)
                    .setPlaceholder(null)
                    .setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
                    .setLoadingListener(object : CommonImageLoadingListener() {
                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            super.onLoadingComplete(imageUri, view, loadedImage)
                            loadedImage ?: return
                            setImageBitmap(loadedImage)
                            visibility = View.VISIBLE
                        }
                    })
                    .load()
            }
        }
    }

    private fun bindPaymentDescription(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup) {
        holder.descriptionText?.apply {
            val description = paymentGroup.descriptions?.paymentDescription
            if (!description.isNullOrEmpty()) {
                text = description
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindPaymentHint(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup) {
        holder.hintIcon?.apply {
            val hint = paymentGroup.descriptions?.paymentHint
            // The icon is shown, and given a click handler, only when the hint text is non-empty.
            visibility = if (!hint.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!hint.isNullOrEmpty()) {
                this.setOnClickListener {
                    hint?.let {
                        listener.onNoticeHint(it, getScreenY())
                    }
                }
            }
        }
    }

    // Bottom edge of this view in screen coordinates.
    private fun View.getScreenY(): Int {
        val location = IntArray(2).apply {
            this@getScreenY.getLocationOnScreen(this)
        }
        // getLocationOnScreen fills index 1 with the top y. For example, a top of 400 and a height
        // of 48 returns 448.
        return location[1] + this@getScreenY.height
    }

    /**
     * Sets the same checked state as bindGroupCheck and makes the whole group container clickable.
     */
    private fun bindGroupRow(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup, position: Int) {
        val visible = selectedGroupIndex?.let { position == it } ?: false
        holder.groupCheck?.run {
            isChecked = visible
        }
        holder.groupContainer?.setOnClickListener {
            selectGroup(paymentGroup)
        }
    }

    private fun bindMethodCheck(
        methodView: CardCarrierBillingBinding,
        paymentGroup: GqlPaymentGroup,
        paymentMethod: GqlPaymentMethod,
        methodPosition: Int,
    ) {
        // The position is compared against the shared selectedMethodIndex. Tapping the title area
        // selects the method just as tapping the radio does.
        val visible = selectedMethodIndex?.let { methodPosition == it } ?: false
        methodView.paymentMethodSelectButton.isChecked = visible
        methodView.paymentMethodTitleGroup.setOnClickListener {
            selectMethod(paymentGroup, paymentMethod)
        }
    }

    private fun bindMethodRadio(
        methodView: CardCarrierBillingBinding,
        paymentGroup: GqlPaymentGroup,
        paymentMethod: GqlPaymentMethod,
        methodPosition: Int,
    ) {
        val visible = selectedMethodIndex?.let { methodPosition == it } ?: false
        methodView.paymentMethodSelectButton.run {
            isChecked = visible
            setOnClickListener {
                selectMethod(paymentGroup, paymentMethod)
            }
        }
    }

    private fun bindMethodTitle(
        methodView: CardCarrierBillingBinding,
        paymentMethod: GqlPaymentMethod?,
    ) {
        val title = paymentMethod?.title ?: ""
        methodView.paymentMethodTitleGroupTitle.text = title
    }

    private fun renderMethodIcon(methodView: CardCarrierBillingBinding, paymentMethod: GqlPaymentMethod?) {
        methodView.paymentMethodTitleGroupIcon.apply {
            visibility = View.GONE 
            val photoUrl = paymentMethod?.poster?.photoUrl
            if (!photoUrl.isNullOrEmpty()) {
                CustomImageLoader()
                    .setContext(context)
                    .setUrl(photoUrl)
                    .setPlaceholder(null)
                    .setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
                    .setLoadingListener(object : CommonImageLoadingListener() {
                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            super.onLoadingComplete(imageUri, view, loadedImage)
                            loadedImage ?: return
                            setImageBitmap(loadedImage)
                            visibility = View.VISIBLE
                        }
                    })
                    .load()
            }
        }
    }

    /**
     * Method rows are rebuilt from scratch on every bind, because holders are recycled and may
     * still hold a previous group's rows. Rows are created only when there are two or more
     * methods.
     */
    private fun bindMethods(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup, position: Int) {
        holder.methodContainer?.apply {
            removeAllViews()
            if ((paymentGroup.methods?.isNotEmpty() == true) && (paymentGroup.methods?.size ?: 0) > 1) {
                paymentGroup.methods?.forEachIndexed { methodPosition, paymentMethod ->
                    paymentMethod ?: return@forEachIndexed
                    var binding = CardCarrierBillingBinding.inflate(
                        LayoutInflater.from(context),
                        holder.methodContainer,
                        false
                    )
                    bindMethodRadio(binding, paymentGroup, paymentMethod, methodPosition)
                    bindMethodCheck(binding, paymentGroup, paymentMethod, methodPosition)
                    bindMethodTitle(binding, paymentMethod)
                    renderMethodIcon(binding, paymentMethod)
                    this.addView(binding.root)
                }
            }
            // The method list is shown only under the selected group.
            visibility = if (selectedGroupIndex?.equals(position) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun bindSavedDescription(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup, position: Int) {
        holder.groupRow?.apply {
            // The saved row appears only for the selected group, and only when it has a non-empty
            // savedDescription.
            val visible =
                (selectedGroupIndex?.equals(position) == true) &&
                        (paymentGroup.descriptions?.savedDescription.isNullOrEmpty() == false)
            if (visible) {
                bindSavedCheck(holder, paymentGroup)
                bindSavedNotice(holder, paymentGroup)
            }
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun bindSavedCheck(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup) {
        // Whether the saved option is offered is decided by the group's first method alone.
        val method = paymentGroup.methods?.firstOrNull()
        val visible = (method?.savedFlag ?: false) == true
        holder.savedCheck?.apply {
            text = paymentGroup.descriptions?.savedDescription
            if (visible) {
                // A null savedFlagDisabled counts as disabled, because only an explicit false
                // enables the checkbox.
                isEnabled = method?.savedFlagDisabled == false
                // Checked by default; a rebind keeps the user's earlier choice. savedChecked is
                // assigned directly because the change listener does not fire when the state is
                // unchanged.
                isChecked = savedChecked ?: true
                savedChecked = isChecked
                setOnCheckedChangeListener { _, checked ->
                    savedChecked = checked
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindSavedNotice(holder: LocalViewHolder, paymentGroup: GqlPaymentGroup) {
        holder.savedNoticeIcon?.apply {
            val savedNotice = paymentGroup.descriptions?.savedNotice
            visibility = if (savedNotice.isNullOrEmpty() == false) View.VISIBLE else View.GONE
            if (savedNotice.isNullOrEmpty() == false) {
                this.setOnClickListener {
                    savedNotice?.let {
                        listener.onNoticeHint(it, getScreenY())
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return paymentGroups.size
    }

    override fun onBindViewHolder(holder: LocalViewHolder, position: Int) {
        // The order of the binders below does not matter, because each one sets a separate set of
        // views.
        val paymentGroup = paymentGroups[position] ?: return

        bindGroupTitle(holder, paymentGroup)
        bindGroupCheck(holder, paymentGroup, position)
        bindGroupRow(holder, paymentGroup, position)
        renderGroupMethodIcon(holder, paymentGroup)
        bindPaymentDescription(holder, paymentGroup)
        bindPaymentHint(holder, paymentGroup)
        bindSavedDescription(holder, paymentGroup, position)
        bindMethods(holder, paymentGroup, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val paymentMethodGroupBinding = CardPaymentMethodBinding.inflate(inflater, parent, false)
        return LocalViewHolder(paymentMethodGroupBinding)
    }

    fun getSelectedGroup(): GqlPaymentGroup? {
        // Returns null when nothing is selected, and also when the selected entry itself is null.
        return selectedGroupIndex
            ?.let { paymentGroups[it] }
    }

    fun getSelectedMethod(): GqlPaymentMethod? {
        val selectedGroup = getSelectedGroup()
        // The method index is resolved against the currently selected group, so the result is null
        // when either index is null.
        return selectedMethodIndex
            ?.let {
                selectedGroup?.methods?.get(it)
            }
    }

    /**
     * Null means a visible saved checkbox has never been bound. Otherwise it holds the last state
     * the user saw or chose.
     */
    fun getSavedChecked(): Boolean? {
        return savedChecked
    }

    /**
     * Receives the text of a clicked notice hint and the screen y position below its icon.
     */
    interface OnItemClickListener {
        fun onNoticeHint(noticeHintDescription: String, noticeHintPosition: Int)
    }

    /**
     * Holds references to the three parts of a card: the group header, the saved-option row and
     * the container for the nested method rows.
     */
    inner class LocalViewHolder(binding: CardPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root) {

        val groupContainer: ViewGroup? = binding.paymentMethodGroup

        val groupCheck: CompoundButton? = binding.paymentMethodSelectButton
        val groupTitle: TextView? = binding.paymentMethodTitleGroupTitle
        val groupIcon: ImageView? = binding.paymentMethodTitleGroupIcon
        val descriptionText: TextView? = binding.paymentMethodTitleGroupDescription
        val hintIcon: ImageView? = binding.paymentMethodTitleGroupNoticeHint

        val groupRow: ViewGroup? = binding.paymentSaveGroup
        val savedCheck: CompoundButton? = binding.paymentSaveGroupCheckBox
        val savedNoticeIcon: ImageView? = binding.paymentSaveGroupNoticeHint

        val methodContainer: ViewGroup? = binding.paymentMethodContainers
    }
}
