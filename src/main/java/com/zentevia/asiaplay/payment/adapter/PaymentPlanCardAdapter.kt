/*
 * Renders a list of price plan cards, filling each card's tags, titles, poster, prices, recurring
 * notes, expandable details and payment method icons from one GqlPricePlan. Each call to
 * onBindViewHolder runs a fixed sequence of bind steps that read the plan's descriptions and hide
 * any view whose text is null or empty. Those steps share adapter-wide state: the selected
 * position and plan, a per-position expanded map, and a read-only flag. Click handlers change that
 * state and then redraw every card with notifyDataSetChanged. Images load through
 * CustomImageLoader, and view tags mark the current bind so that late results for a recycled
 * holder are dropped.
 */
package com.zentevia.asiaplay.payment.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.commonlib.util.ParseColorUtils
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagView
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagsLinearContainer
import com.zentevia.asiaplay.databinding.CardPaymentPlanBinding
import com.zentevia.asiaplay.databinding.ItemPaymentPlanDescriptionBinding
import com.zentevia.asiaplay.databinding.ItemRecurringDescriptionBinding
import com.zentevia.asiaplay.extension.isTrue
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader

/**
 * Adapter for displaying payment plan cards in RecyclerView
 * Handles all view binding logic including text, styling, and state management
 */
class PaymentPlanCardAdapter(
    private var pricePlans: List<GqlPricePlan>,
    private var listener: OnItemClickListener
) : RecyclerView.Adapter<PaymentPlanCardAdapter.LocalViewHolder>() {
    
    // ========== ViewHolder ==========
    
    inner class LocalViewHolder(binding: CardPaymentPlanBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each view is held as nullable, and every bind step below returns early or skips its work
         * when its view is null.
         */
        val unavailableOverlay: View? = binding.disableView
        /**
         * Its isSelected state is written by bindAvailability and then read by bindSelectClick, so
         * it also works as the card's clickable flag for the current bind.
         */
        val selectableView: View? = binding.planCard
        val tagsContainer: TrapezoidTagsLinearContainer? = binding.planType
        val highlightText: TextView? = binding.highlight
        val selectedIndicator: ViewGroup? = binding.selectRect
        val titleText: TextView? = binding.title
        val subTitleText: TextView? = binding.subtitle
        val mainImage: ImageView? = binding.mainImage
        val priceBenefitText: TextView? = binding.priceBenefit
        val originalPriceText: TextView? = binding.originalPrice
        val priceText: TextView? = binding.price
        val perMonthText: TextView? = binding.perMonth
        val vatText: TextView? = binding.vat
        val recurringContainer: ViewGroup? = binding.recurringDescriptionContainer
        val expandArrowContainer: ViewGroup? = binding.moreButtonGroup
        val moreButton: View? = binding.moreToggleArea
        val descriptionsContainer: ViewGroup? = binding.descriptionContainer
        val remarkText: TextView? = binding.remark
        val moreText: TextView? = binding.moreButtonText
        /**
         * Shown only while the payment icon container has children; otherwise it is set INVISIBLE,
         * so it keeps its layout space.
         */
        val collapseView: TextView? = binding.planDetails
        val paymentIconsContainer: ViewGroup? = binding.methodContainer
        val paymentIconsMoreView: TextView? = binding.paymentMethodIconsText
        val expandArrowIcon: ImageView? = binding.moreButtonIcon
    }

    /**
     * Written when the selected position is bound (bindSelectedIndicator) or when a card or its
     * more button is tapped. Until one of those happens it stays null, even though init has
     * already chosen a position.
     */
    var selectedPricePlan: GqlPricePlan? = null
        private set
    private var readOnly = false
    /**
     * Expanded flag keyed by adapter position, not by plan. A true value shows the descriptions,
     * the remark and the more text, and switches the arrow to point up. Init fills it with false
     * for every index.
     */
    private var moreButtonSelected = HashMap<Int, Boolean>()
    /**
     * -1 means no card is selected. Init sets it to the first available plan, setReadOnly resets
     * it to -1, and card clicks change it.
     */
    private var selectedPosition = -1

    init {
        // Runs once at construction. For example, with available flags [false, true, true], the
        // map becomes {0:false, 1:false, 2:false} and selectedPosition becomes 1.
        moreButtonSelected = initMoreButtonStates(pricePlans, moreButtonSelected)
    }

    // ========== Adapter Overrides ==========
    override fun onBindViewHolder(viewHolder: LocalViewHolder, position: Int) {
        // The same index keys moreButtonSelected and selectedPosition, so the list order must
        // match the positions that state was built for.
        val plan = pricePlans[position]

        // Must run before bindSelectClick, because the click handler is chosen from the isSelected
        // value this step sets.
        bindAvailability(viewHolder, plan)
        // Also assigns selectedPricePlan as a side effect when this position is the selected one.
        bindSelectedIndicator(viewHolder, plan, position)
        bindSelectClick(viewHolder, plan, position)

        bindTags(viewHolder, plan)
        bindHighlight(viewHolder, plan)
        bindTitle(viewHolder, plan)
        bindSubTitle(viewHolder, plan)
        renderMainImage(viewHolder, plan)

        bindPriceBenefit(viewHolder, plan)
        bindOriginalPrice(viewHolder, plan)
        bindPrice(viewHolder, plan)
        bindPerMonth(viewHolder, plan)
        bindVat(viewHolder, plan)

        // The recurring notes are always visible when present. The descriptions, remark and more
        // text below depend on the expanded flag.
        bindRecurringDescriptions(viewHolder, plan)

        bindExpandButton(viewHolder, plan, position)

        bindDescriptions(viewHolder, plan, position)

        bindRemark(viewHolder, plan, position)

        bindMoreText(viewHolder, position)

        // 收合視圖 + 付款方式圖示
        updateCollapseVisibility(viewHolder, plan)
        // Clears the icon container and starts new loads. The collapse view and the more-icons
        // view are recomputed again each time an icon arrives.
        renderPaymentMethodIcons(viewHolder, plan)
        // Reads the icon container's child count at this moment; later icon loads call it again.
        updatePaymentIconsVisibility(viewHolder)
    }

    override fun getItemCount(): Int {
        return pricePlans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = CardPaymentPlanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LocalViewHolder(binding)
    }

    // ========== Binding Methods ==========

    private fun bindAvailability(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        // In read-only mode no overlay is shown and the card is marked unselected, so
        // bindSelectClick removes its click handler whatever the plan's availability. Both paths
        // return before touching isSelected when the overlay view is null.
        if (readOnly) {
            val overlay = holder.unavailableOverlay ?: return
            overlay.visibility = View.GONE
            holder.selectableView?.isSelected = false
            return
        }

        val overlay = holder.unavailableOverlay ?: return

        // Availability is read through isTrue. An available plan gets no overlay and isSelected
        // true, which bindSelectClick turns into a click handler.
        val isAvailable = pricePlan.available.isTrue()

        if (isAvailable) {
            overlay.visibility = View.GONE
            holder.selectableView?.isSelected = true
        } else {
            overlay.visibility = View.VISIBLE
            holder.selectableView?.isSelected = false
        }
    }

    private fun bindTags(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val tagsContainer = holder.tagsContainer ?: return
        // The holder is recycled, so tags from the plan it showed before are removed before new
        // ones are built.
        tagsContainer.removeAllViews()

        val tags = ArrayList<TrapezoidTagView.TrapezoidTagModel>()

        val descriptionsData = pricePlan.descriptions
        val gqlPricePlanTag = descriptionsData?.purchaseTag
        val promotionTags = descriptionsData?.promotionTags
        // The container is hidden only when both tag sources are null. If either source exists,
        // the container is shown even when every message is empty, and setTags then receives an
        // empty list.
        if (gqlPricePlanTag == null && promotionTags == null) {
            tagsContainer.visibility = View.GONE
        } else {
            // The purchase tag comes first, followed by the promotion tags in their list order.
            // Each tag takes its font, background, border and bolder colors from its theme through
            // ParseColorUtils.
            if (gqlPricePlanTag != null && !TextUtils.isEmpty(gqlPricePlanTag.message)) {
                tags.add(
                    TrapezoidTagView.TrapezoidTagModel(
                        null,
                        0,
                        gqlPricePlanTag.message,
                        ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.fontColor),
                        ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.backgroundColor),
                        ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.borderColor),
                        ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.bolderColor))
                )
            }
            promotionTags?.let {
                for (gqlPricePlanTag in it) {
                    if (!TextUtils.isEmpty(gqlPricePlanTag.message)) {
                        tags.add(
                            TrapezoidTagView.TrapezoidTagModel(
                                null,
                                0,
                                gqlPricePlanTag.message,
                                ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.fontColor),
                                ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.backgroundColor),
                                ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.borderColor),
                                ParseColorUtils.parseColor(gqlPricePlanTag.pricePlanTagTheme.bolderColor))
                        )
                    }
                }
            }
            tagsContainer.visibility = View.VISIBLE
        }

        // Called on both paths with the list built in this bind, so the container never keeps tags
        // from an earlier bind.
        tagsContainer.setTags(tags, false)
    }

    private fun bindHighlight(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.highlightText ?: return

        val description = pricePlan.descriptions
        val highlight = description?.highlight
        if (highlight != null && highlight.isNotEmpty()) {
            textView.text = highlight
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun bindSelectedIndicator(holder: LocalViewHolder, pricePlan: GqlPricePlan, position: Int) {
        // Because selectedPricePlan is assigned only here or on a click, the initial selection
        // becomes readable only after that position has been bound with an indicator view.
        holder.selectedIndicator?.let { indicator ->
            if (selectedPosition == position) {
                selectedPricePlan = pricePlan
                indicator.visibility = View.VISIBLE
            } else {
                indicator.visibility = View.GONE
            }
        }
    }

    private fun bindSelectClick(holder: LocalViewHolder, pricePlan: GqlPricePlan, position: Int) {
        // A click stores the position and plan and redraws all cards. On that redraw,
        // bindSelectedIndicator shows the indicator on the new card and hides it on the old one.
        holder.selectableView?.let { selectable ->
            if (selectable.isSelected) {
                selectable.setOnClickListener {
                    selectedPosition = position
                    selectedPricePlan = pricePlan
                    notifyDataSetChanged()
                }
            } else {
                // 不可選取時移除先前綁定的點擊
                selectable.setOnClickListener(null)
            }
        }
    }
    
    private fun renderMainImage(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val imageView = holder.mainImage ?: return

        val poster = pricePlan.posters
        val medium = poster?.medium
        val photoUrl = medium?.photoUrl
        // Marks this bind's url, so a load an earlier bind of the holder started shows nothing.
        imageView.tag = photoUrl
        // Clears the poster an earlier bind left, so a pending or failed load shows no other plan's.
        imageView.setImageDrawable(null)
        // With no url, the view is hidden. With a url, its visibility stays as an earlier bind
        // left it until a bitmap arrives.
        if (photoUrl != null && photoUrl.isNotEmpty()) {
            CustomImageLoader()
                .setContext(imageView.context)
                .setUrl(photoUrl)
                .setPlaceholder(null)
                .setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
                .setLoadingListener(object : CommonImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                        super.onLoadingComplete(imageUri, view, loadedImage)
                        // The image view is only made visible when a bitmap arrives. A null result,
                        // or one for an earlier bind, leaves the view unchanged.
                        if (loadedImage == null || imageView.tag != photoUrl) return
                        imageView.setImageBitmap(loadedImage)
                        imageView.visibility = View.VISIBLE
                    }
                })
                .load()
        } else {
            imageView.visibility = View.GONE
        }
    }
    
    private fun bindTitle(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.titleText ?: return
        val pricePlanTitle = pricePlan.title
        // A missing title becomes an empty string. The view's visibility is never changed here.
        val title = pricePlanTitle?.title ?: ""
        
        textView.text = title
    }
    
    private fun bindSubTitle(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.subTitleText ?: return
        val subTitle = pricePlan.title?.subTitle
        if (subTitle != null && subTitle.isNotEmpty()) {
            textView.text = subTitle
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
    
    private fun bindPrice(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.priceText ?: return

        val description = pricePlan.descriptions
        // The shown price is the description of calculatedPrice, not a numeric field.
        val calculatedPrice = description?.calculatedPrice?.description
        if (calculatedPrice != null && calculatedPrice.isNotEmpty()) {
            textView.text = calculatedPrice
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
    
    private fun bindPerMonth(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.perMonthText ?: return
        
        val description = pricePlan.descriptions
        val perMonth = description?.perMonth
        if (perMonth != null && perMonth.isNotEmpty()) {
            textView.text = perMonth
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
    
    private fun bindOriginalPrice(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.originalPriceText ?: return

        val description = pricePlan.descriptions
        val description1 = description?.originalPrice?.description
        if (description1 != null && description1.isNotEmpty()) {
            val span = SpannableString(description1)
            // The strike covers the whole text. For example, "NT$300" has all 6 characters struck
            // through.
            span.setSpan(StrikethroughSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = span
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
    
    private fun bindPriceBenefit(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.priceBenefitText ?: return

        val description = pricePlan.descriptions
        val priceBenefit = description?.priceBenefit
        if (priceBenefit != null && priceBenefit.isNotEmpty()) {
            textView.text = priceBenefit
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
    
    private fun bindVat(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val textView = holder.vatText ?: return
        
        val description = pricePlan.descriptions
        val vat = description?.vat
        if (vat != null && vat.isNotEmpty()) {
            textView.text = vat
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }
    
    private fun bindRecurringDescriptions(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val container = holder.recurringContainer ?: return
        // Clears the rows the previous bind of this holder inflated.
        container.removeAllViews()
        
        val description = pricePlan.descriptions
        val recurringDescriptions = description?.recurringDescriptions
        // The container is shown whenever the list is non-empty, even if every entry is null or
        // empty. For example, ["A", "", null] gives one row, and the container is visible.
        if (recurringDescriptions != null && recurringDescriptions.isNotEmpty()) {
            for (text in recurringDescriptions) {
                if (text != null && text.isNotEmpty()) {
                    // attachToRoot is true, so each inflate call already adds the row to the
                    // container.
                    val itemBinding = ItemRecurringDescriptionBinding.inflate(
                        LayoutInflater.from(container.context),
                        holder.recurringContainer,
                        true
                    )
                    itemBinding.text.text = text
                }
            }
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }
    }

    private fun bindExpandButton(holder: LocalViewHolder, pricePlan: GqlPricePlan, position: Int) {
        val arrowContainer = holder.expandArrowContainer
        // The more button is shown and wired only when the arrow container exists.
        val hasArrowContainer = arrowContainer != null

        if (arrowContainer != null) {
            // Setup expand icon based on state
            val isExpanded = moreButtonSelected.isNotEmpty() && moreButtonSelected[position] == true
            val iconRes = if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
            holder.expandArrowIcon?.setImageDrawable(
                ResourcesCompat.getDrawable(arrowContainer.resources, iconRes, null)
            )
        }

        // Show/hide more button and setup click
        val moreButton = holder.moreButton
        if (moreButton != null) {
            if (hasArrowContainer) {
                // Toggles the flag: null or false becomes true, and true becomes false. Tapping
                // position 2 twice goes false, then true, then false.
                moreButton.setOnClickListener {
                    val currentState = moreButtonSelected[position]
                    moreButtonSelected[position] = currentState != true

                    // Also update selection if available
                    val isAvailable = pricePlan.available.isTrue()
                    // Expanding an available plan also selects it, except in read-only mode. Tapping
                    // more on an unavailable plan only toggles the details.
                    if (isAvailable && !readOnly) {
                        selectedPosition = position
                        selectedPricePlan = pricePlan
                    }

                    // Redraws every card, so the expanded content, the arrow icon and the
                    // selection indicator all follow the new state.
                    notifyDataSetChanged()
                }
                moreButton.visibility = View.VISIBLE
            } else {
                moreButton.visibility = View.GONE
            }
        }
    }
    
    private fun bindDescriptions(holder: LocalViewHolder, pricePlan: GqlPricePlan, position: Int) {
        // Clears the rows added the last time this holder was expanded.
        val container = holder.descriptionsContainer ?: return
        container.removeAllViews()

        // 檢查使用者是否點過「more」按鈕
        val isExpanded = moreButtonSelected.isNotEmpty() && moreButtonSelected[position] == true
        
        // 從 model3 的 PricePlanDescriptions 取得資料
        val descriptionsData = pricePlan.descriptions

        // 必須是有找到descriptions，且要是點過 more 按鈕之後才會顯示
        if (descriptionsData?.descriptions == null || descriptionsData.descriptions.isEmpty() || !isExpanded) {
            container.visibility = View.GONE
        } else {

            // 繪製 descriptions（描述列表）
            for (i in descriptionsData.descriptions.indices) {
                val desc = descriptionsData.descriptions[i]
                if (desc != null && desc.isNotEmpty()) {
                    val itemBinding = ItemPaymentPlanDescriptionBinding.inflate(
                        LayoutInflater.from(container.context),
                        holder.descriptionsContainer,
                        true
                    )
                    itemBinding.descriptionText.text = desc
                }
            }

            container.visibility = View.VISIBLE
        }
    }
    
    private fun bindRemark(holder: LocalViewHolder, pricePlan: GqlPricePlan, position: Int) {
        // 檢查使用者是否點過「more」按鈕
        val isExpanded = moreButtonSelected.isNotEmpty() && moreButtonSelected[position] == true
        
        val textView = holder.remarkText ?: return
        
        // 從 model3 的 PricePlanDescriptions 取得資料
        val descriptionData = pricePlan.descriptions
        
        // 必須是有找到remark，且要是點過 more 按鈕之後才會顯示
        if (descriptionData?.remark == null || descriptionData.remark.isEmpty()) {
            textView.visibility = View.GONE
            return
        }
        if (!isExpanded) {
            textView.visibility = View.GONE
            return
        }
        
        val remark = descriptionData.remark
        if (remark != null && remark.isNotEmpty()) {
            textView.text = remark
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun bindMoreText(holder: LocalViewHolder, position: Int) {
        val moreTextView = holder.moreText ?: return

        if (moreButtonSelected.isNotEmpty() && moreButtonSelected[position] == true) {
            // Underlines the text the view holds right now, over its full length.
            val spanned = SpannableString(moreTextView.text)
            spanned.setSpan(UnderlineSpan(), 0, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            moreTextView.text = spanned
            // Reports the plan at the position captured by this bind, not the plan that was
            // selected.
            moreTextView.setOnClickListener { listener.onPricePlanClick(pricePlans[position]) }
            moreTextView.visibility = View.VISIBLE
        } else {
            moreTextView.visibility = View.GONE
        }
    }
    
    /**
     * Initialize moreButtonSelected states for each pricePlan
     * All start as collapsed (false)
     */
    private fun initMoreButtonStates(pricePlans: List<GqlPricePlan>, moreBtnSelected: HashMap<Int, Boolean>): HashMap<Int, Boolean> {
        // Fills the given map in place and returns it. It also sets selectedPosition as a side
        // effect; if no plan is available, selectedPosition is left as it was.
        val availablePlanPositions = ArrayList<Int>()

        // All plans start with moreButtonSelected = false (collapsed)
        for ((index, pricePlan) in pricePlans.withIndex()) {
            // Check if this plan is available for selection
            val isAvailable = pricePlan.available.isTrue()
            if (isAvailable) {
                availablePlanPositions.add(index)
            }

            // All start collapsed
            moreBtnSelected.put(index, false)
        }

        // Only auto-select first available plan
        if (availablePlanPositions.isNotEmpty()) {
            selectedPosition = availablePlanPositions.first()
        }

        return moreBtnSelected
    }

    /**
     * Clears the selected position before the redraw, so no indicator shows. The redraw then lets
     * bindAvailability mark every card unselected, and bindExpandButton skips selection while
     * read-only.
     */
    fun setReadOnly(readOnly: Boolean) {
        selectedPosition = -1
        this.readOnly = readOnly
        notifyDataSetChanged()
    }

    // ========== Helper Methods ==========

    /**
     * 收合／展開視圖：
     * - collapseView：有付款方式圖示就顯示，否則設為 INVISIBLE
     *
     * @param holder ViewHolder
     * @param pricePlan 數據來源
     */
    private fun updateCollapseVisibility(holder: LocalViewHolder, pricePlan: GqlPricePlan) {
        val collapseView = holder.collapseView ?: return
        // A missing icon container counts as zero icons, which makes the collapse view INVISIBLE.
        val childCount = holder.paymentIconsContainer?.childCount ?: 0
        collapseView.visibility = if (childCount > 0) View.VISIBLE else View.INVISIBLE
    }

    // ========== Inner Classes ==========
    
    interface OnItemClickListener {
        /**
         * Called with the plan of an expanded card when its more text view is tapped.
         */
        fun onPricePlanClick(pricePlan: GqlPricePlan)
    }
    
    /**
     * 建立payment icon的imageview
     *
     * @param context Context用於創建ImageView
     * @param loadedImage 已載入的圖片
     * @return 配置好的ImageView
     */
    private fun createIconView(context: Context, loadedImage: Bitmap): ImageView {
        val iconView = ImageView(context)

        // Each icon wraps its content and gets a right margin of 10; setMargins takes pixel
        // values.
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        lp.setMargins(0, 0, 10, 0)
        iconView.layoutParams = lp
        // adjustViewBounds keeps the bitmap's aspect ratio when the view is measured.
        iconView.adjustViewBounds = true
        iconView.setImageBitmap(loadedImage)

        return iconView
    }

    /**
     * 更新更多付款方式按鈕的可見性
     * 根據容器中圖標的數量決定是否顯示更多按鈕
     *
     * 邏輯：
     * - < 3 個圖標：隱藏更多按鈕
     * - >= 3 個圖標：顯示更多按鈕
     *
     * @param holder ViewHolder
     */
    private fun updatePaymentIconsVisibility(holder: LocalViewHolder) {
        val childCount = holder.paymentIconsContainer?.childCount ?: 0
        val moreView = holder.paymentIconsMoreView ?: return
        // renderPaymentMethodIcons collects at most three urls, so this view appears only after
        // all three icons have loaded. For example, with two loaded icons it stays GONE.
        moreView.visibility = if (childCount < 3) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 配置PricePlan的付款方式圖片
     * 從指定的付款方式組中提取圖片URL並動態加載到UI容器中
     * 最多載入3個圖標
     *
     * @param holder ViewHolder
     * @param pricePlan 包含付款方式組的數據來源
     */
    private fun renderPaymentMethodIcons(holder: LocalViewHolder, pricePlan: GqlPricePlan,
    ) {
        // The container starts empty and hidden on every bind; it becomes visible only when the
        // first icon arrives.
        val iconsContainer = holder.paymentIconsContainer ?: return
        val context = iconsContainer.context

        // 初始化容器
        iconsContainer.removeAllViews()
        iconsContainer.visibility = View.GONE

        // 常量：最多顯示的圖標數量
        val maxIcons = 3

        // 收集付款方式圖片URL
        val photoUrls = ArrayList<String>()
        // Marks this bind, so the icons of loads an earlier bind of the holder started are not added.
        iconsContainer.tag = photoUrls
        // With no payment groups, the container stays empty and hidden.
        val paymentGroups = pricePlan.paymentGroups ?: return
        for (group in paymentGroups) {
            val methods = group.methods ?: continue
            for (method in methods) {
                // The break leaves only the inner loop, but every later method hits it at once, so
                // collection stops at three. For example, groups with 2 and 4 usable urls give 2
                // urls from the first group and 1 from the second.
                if (photoUrls.size >= maxIcons) break

                val photoUrl = method?.poster?.photoUrl
                // Methods with a null or empty poster url do not count toward the three.
                if (photoUrl != null && photoUrl.isNotEmpty()) {
                    photoUrls.add(photoUrl)
                }
            }
        }

        // 動態加載付款方式圖標
        for (photoUrl in photoUrls) {
            // Starts one load per url. Icons are appended as each load completes, so their order
            // follows completion order.
            CustomImageLoader()
                .setContext(context)
                .setUrl(photoUrl)
                .setPlaceholder(null)
                .setScaleType(BaseImageLoader.ImageViewScaleType.FIT_CENTER)
                .setLoadingListener(object : CommonImageLoadingListener() {
                    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                        // A null bitmap adds nothing and leaves both visibility checks as they
                        // were.
                        if (loadedImage == null) return

                        // Compares by identity with the list this bind stored. A rebind stores a
                        // new list, so callbacks started by an earlier bind of this holder are
                        // dropped.
                        holder.paymentIconsContainer?.takeIf { it.tag === photoUrls }?.let { container ->
                            val ctx = container.context
                            container.addView(createIconView(ctx, loadedImage))

                            if (container.childCount > 0) {
                                container.visibility = View.VISIBLE
                            }

                            // Update UI each time an image loads
                            updateCollapseVisibility(holder, pricePlan)
                            // Runs after every added icon, so the more-icons view appears on the
                            // third icon.
                            updatePaymentIconsVisibility(holder)
                        }
                    }
                })
                .load()
        }
    }
}
