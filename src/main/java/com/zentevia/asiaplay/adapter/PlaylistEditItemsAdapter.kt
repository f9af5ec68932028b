/*
 * Backs a playlist editor list whose row 0 is a header for the playlist's title, description and
 * privacy, followed by one editable row per playlist item. The adapter owns playlistItems, and
 * every adapter position past 0 maps to list index position minus 1, so insert, remove, move and
 * bind all shift by one. The header reports text validation and privacy choices outward through
 * the constructor callbacks. Item rows write edited descriptions straight into their bound item
 * and ask the adapter to remove themselves. The header swaps between a large add button and a
 * compact items bar as the list fills or empties, and itemTouchHelper must be set before rows are
 * created, since each item holder captures it then.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.EllipsizeTextViewHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemPlaylistEditViewBinding
import com.zentevia.asiaplay.databinding.ItemPlaylistEditorTopBinding
import com.zentevia.asiaplay.extension.toPrivacyStatus
import com.zentevia.asiaplay.fragment.social.PlaylistEditorInputValidType
import com.zentevia.asiaplay.fragment.social.PlaylistEditorPageHelper
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import java.util.Collections

/**
 * 播放清單編輯器 Playlist items Recyclerview 的 adapter
 */

class PlaylistEditItemsAdapter(
    private val inputValidateCallback: ((PlaylistEditorInputValidType, String?, Boolean) -> Unit)? = null,
    private val privacyStatusChangedCallback: ((GqlPrivacyStatus) -> Unit)? = null,
    private val addClickCallback: (() -> Unit)? = null,
    private val addSomeContentIconClickCallback: (() -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAdapterItemMovable {

    /**
     * Top 的資訊 : 標題、描述 以及 後端來的資訊-狀態和權限
     */
    data class PlaylistBaseInfo(
        val title: String?,
        val synopsis: String?,
        val privacyStatus: GqlPrivacyStatus?,
        val status: GqlResourceStatus?,
    ) {
        /**
         * Copies the four header fields from the server playlist; setPlaylistInfo builds the
         * header info this way.
         */
        constructor(source: GqlPersonalPlaylistOutput) : this(title = source.title, synopsis = source.synopsis, privacyStatus = source.privacyStatus, status = source.status)
    }

    /**
     * Null until setPlaylistInfo runs; the header binds nothing while it is null, so its fields
     * keep whatever the user typed.
     */
    private var playlistInfo: PlaylistBaseInfo? = null
    /**
     * Read only in onCreateViewHolder, so item holders created before it is assigned never start
     * drags.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Index i is shown at adapter position i + 1; the list is public and mutable, so outside
     * changes need a matching notify call.
     */
    val playlistItems = mutableListOf<GqlPlaylistItemOutput>()

    // 拖曳刷新排列
    override fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // Positions are adapter positions, so the swaps use index minus 1; e.g. moving 3 to 5
        // swaps indices (2,3) then (3,4), carrying index 2 to index 4, and moving 5 to 3 swaps
        // (3,4) then (2,3).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(playlistItems, i - 1, i)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(playlistItems, i - 2, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    // 手動新增單個
    fun insertItem(item: GqlPlaylistItemOutput, insertPos: Int) {
        // Out-of-range positions are clamped into 0..size; e.g. insertPos 10 with 3 items appends
        // at index 3 and notifies adapter position 4.
        var manseInsertPos = insertPos
        if (manseInsertPos > playlistItems.size) {
            manseInsertPos = playlistItems.size
        } else if (manseInsertPos < 0) {
            manseInsertPos = 0
        }
        // Items are matched by id; an id already in the list makes the call a no-op, with nothing
        // moved or notified.
        val existItem = playlistItems.firstOrNull { it.id == item.id }
        if (existItem == null) {
            if (manseInsertPos == playlistItems.size) {
                playlistItems.add(item)
            } else {
                playlistItems.add(manseInsertPos, item)
            }
            notifyItemInserted(manseInsertPos + 1)// 0 是 layout_top
            // The first item in: the top row is redrawn in place (a title being typed stays) to show the items bar.
            if (playlistItems.size == 1) notifyItemChanged(0, Unit)
        }
    }

    fun setPlaylistItems(items: List<GqlPlaylistItemOutput>?, skipNotifyDataSetChanged: Boolean) {
        // Null or empty input returns early and keeps the current list, so this method cannot
        // clear it.
        if (items.isNullOrEmpty()) return
        playlistItems.clear()
        playlistItems.addAll(items)
        // When the notify is skipped, the caller must tell the adapter about the new contents
        // itself.
        if (!skipNotifyDataSetChanged) {
            notifyDataSetChanged()
        }
    }

    // 綁基本資訊
    fun setPlaylistInfo(listItem: GqlPersonalPlaylistOutput) {
        playlistInfo = PlaylistBaseInfo(listItem)
        // Rebinds the header; bindPlaylistInfo skips info equal to what it last showed, so
        // repeating the same data does not overwrite edits.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        // One header row plus the items, so the count is at least 1 even with no items.
        return 1 + playlistItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only row 0 is type 0; onCreateViewHolder builds an item row for any other type.
        return when (position) {
            0 -> 0// top
            else -> 1// item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            // Top Layout
            if (holder is PlaylistEditorTopViewHolder) {
                // The compact add bar is used exactly when there is at least one item.
                val isAddButtonSmallMode = playlistItems.isNotEmpty()
                holder.bind(playlistInfo, isAddButtonSmallMode)
            }
        } else {
            // Playlist Item
            if (holder is PlaylistEditItemViewHolder) {
                // Shifts past the header row: adapter position 1 shows list index 0.
                holder.bind(playlistItems[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return PlaylistEditorTopViewHolder.create(parent, addClickCallback, addSomeContentIconClickCallback, inputValidateCallback, privacyStatusChangedCallback)
        }
        return PlaylistEditItemViewHolder.create(parent, itemTouchHelper, inputValidateCallback)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    fun removeItem(item: GqlPlaylistItemOutput) {
        // indexOfFirst gives -1 for an absent id, so removeItemAt(0) is called and stops at its
        // bounds check.
        val removePos = playlistItems.indexOfFirst { it.id == item.id }
        removeItemAt(removePos + 1)
    }

    /**
     * removePos is an adapter position: 3 removes list index 2, while 0 (the header) and -1 both
     * fail the bounds check and change nothing.
     */
    fun removeItemAt(removePos: Int) {
        // -1 是因為一個 layout_top
        val realPos = removePos - 1
        CPLog.d("PlaylistEditItemsAdapter: removeItemAt: $removePos")
        if (realPos < 0 || realPos >= playlistItems.size) return
        playlistItems.removeAt(realPos)
        notifyItemRangeRemoved(removePos, 1)
        // With the last item gone the top row is redrawn in place, to show the big add button again.
        if (playlistItems.isEmpty()) notifyItemChanged(0, Unit)
    }

    companion object {
    }

    // top
    class PlaylistEditorTopViewHolder(
        val binding: ItemPlaylistEditorTopBinding,
        private val addClickCallback: (() -> Unit)?,
        private val addSomeContentIconClickCallback: (() -> Unit)?,
        private val inputValidateCallback: ((PlaylistEditorInputValidType, String?, Boolean) -> Unit)?,
        private val privacyStatusChangedCallback: ((GqlPrivacyStatus) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Small Mode 就是在 top layout 時，也有 addButton（這應該要放 itemView），因此需要將 add show/hide
        private var smallMode = false
        /**
         * The info last shown; compared by data-class equality so the editors are only rewritten
         * when the header info actually changes.
         */
        private var baseInfo: PlaylistBaseInfo? = null

        init {
            binding.txtSectionTitleAddSomeContent.setOnThrottleClickListener {
                addSomeContentIconClickCallback?.invoke()
            }
            // The big button and the compact bar call the same add callback; smallMode decides
            // which one is visible.
            binding.btnAdd.setOnThrottleClickListener {
                addClickCallback?.invoke()
            }
            binding.includeTitlePlaylistItems.root.setOnThrottleClickListener {
                addClickCallback?.invoke()
            }
            // The bar's add button takes its own taps (CheckedTextLayout is clickable), so it adds too.
            binding.includeTitlePlaylistItems.btnAddRight.setOnThrottleClickListener {
                addClickCallback?.invoke()
            }

            binding.spinnerPlaylistPrivacySetter.apply {
                // Runs on every layout pass of the spinner, applying the same offset each time.
                viewTreeObserver.addOnGlobalLayoutListener {
                    adjustDropDownOffset(this)
                }
                // Order matters: position 0 is public and 1 is private, matching the mappings in
                // onItemSelected and setPrivacyStatus.
                val spinnerList = listOf<String>(
                    itemView.resources.getString(R.string.createplaylist_public_playlist),
                    itemView.resources.getString(R.string.createplaylist_private_playlist),
                )

                val arrayAdapter = ArrayAdapter<String>(context, R.layout.item_spinner_dropdown_playlist_privacy, spinnerList)
                adapter = arrayAdapter

                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // A selection made before the spinner has laid out its row comes with no view.
                        view?.findViewById<TextView>(android.R.id.text1)?.apply {
                            typeface = CommonCache.getInstance().getRobotoBoldTypeface(context)
                            setTextColor(Color.WHITE)
                            gravity = Gravity.CENTER
                            val paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.playlist_editor_dropDown_selected_paddingHorizontal)
                            setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
                        }
                        parent.requestLayout()

                        // Any position other than 1 maps to PUBLISHED; since Spinner also reports
                        // selection changes made through setSelection, a status bound by
                        // setPrivacyStatus reaches this callback too.
                        val privacyStatus = if (position == 1) GqlPrivacyStatus.UNPUBLISHED else GqlPrivacyStatus.PUBLISHED
                        privacyStatusChangedCallback?.invoke(privacyStatus)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
            }

            // 描述/標題 focus change 做驗證 + 顯示/隱藏訊息
            binding.inputPlaylistTitle.setOnFocusChangeListener { v, hasFocus ->
                binding.txtPlaylistTitleErrorMsg.isVisible = hasFocus || !isTitleValid()
            }
            // The error line shows while the field has focus, and once focus leaves only if the
            // text fails validation; the title field above uses the same rule.
            binding.inputPlaylistDesc.setOnFocusChangeListener { v, hasFocus ->
                binding.txtPlaylistDescErrorMsg.isVisible = hasFocus || !isSynopsisValid()
            }

            // The helper supplies a focus flag; the lambda forwards it with the field's current
            // text and its type so the caller knows which field changed.
            PlaylistEditorPageHelper.setInputListenerAndCallback(PlaylistEditorInputValidType.PlaylistTitle, binding.inputPlaylistTitle) { isFocused ->
                inputValidateCallback?.invoke(PlaylistEditorInputValidType.PlaylistTitle, getTitleText(), isFocused)
            }
            PlaylistEditorPageHelper.setInputListenerAndCallback(PlaylistEditorInputValidType.PlaylistSynopsis, binding.inputPlaylistDesc) { isFocused ->
                inputValidateCallback?.invoke(PlaylistEditorInputValidType.PlaylistSynopsis, getSynopsisText(), isFocused)
            }

            setSmallMode(false)
        }

        private fun adjustDropDownOffset(appCompatSpinner: AppCompatSpinner) {
            val horizontalOffset = appCompatSpinner.context.resources.getDimensionPixelSize(R.dimen.playlist_editor_dropDown_horizontal_offset)
            appCompatSpinner.setDropDownHorizontalOffset(horizontalOffset)
        }

        fun setSmallMode(smallMode: Boolean) {
            // Returns early when the mode is unchanged, avoiding a needless relayout.
            if (this.smallMode == smallMode) return
            this.smallMode = smallMode
            // Small mode hides the standalone add button and shows the items bar, the other mode
            // the reverse, so a change leaves one add control visible.
            if (smallMode) {
                itemView.apply {
                    binding.btnAdd.visibility = View.GONE
                    binding.includeTitlePlaylistItems.root.visibility = View.VISIBLE
                    requestLayout()
                }
            } else {
                itemView.apply {
                    binding.btnAdd.visibility = View.VISIBLE
                    binding.includeTitlePlaylistItems.root.visibility = View.GONE
                    requestLayout()
                }
            }
        }

        fun getSynopsisText(): String = binding.inputPlaylistDesc.text.toString()

        fun setSynopsisText(text: String) {
            binding.inputPlaylistDesc.setText(text)
        }

        fun getTitleText(): String = binding.inputPlaylistTitle.text.toString()

        fun setTitleText(text: String) {
            binding.inputPlaylistTitle.setText(text)
        }

        fun setPrivacyStatus(status: GqlPrivacyStatus) {
            // Reverse of the spinner mapping: UNPUBLISHED selects row 1, any other status row 0.
            val position = if (status == GqlPrivacyStatus.UNPUBLISHED) 1 else 0
            binding.spinnerPlaylistPrivacySetter.setSelection(position)
        }

        fun isSynopsisValid(): Boolean = PlaylistEditorInputValidType.PlaylistSynopsis.isInputValid(binding.inputPlaylistDesc)

        fun isTitleValid(): Boolean = PlaylistEditorInputValidType.PlaylistTitle.isInputValid(binding.inputPlaylistTitle)

        fun bind(playlist: PlaylistBaseInfo?, isAddButtonSmallMode: Boolean) {
            setSmallMode(isAddButtonSmallMode)
            bindPlaylistInfo(playlist)
        }

        fun bindPlaylistInfo(value: PlaylistBaseInfo?) {
            // Skips null info and info equal to what is already shown, so the header rebinds after
            // item inserts or removals keep the text being typed.
            if (value != null && this.baseInfo != value) {
                this.baseInfo = value
                setTitleText(value.title ?: "")
                setSynopsisText(value.synopsis ?: "")

                // Fallback order is the explicit privacyStatus, then the resource status converted
                // by toPrivacyStatus, then PUBLISHED; with both null the spinner shows public.
                val toToDisplyStatus = value.privacyStatus ?: value.status?.toPrivacyStatus() ?: GqlPrivacyStatus.PUBLISHED
                setPrivacyStatus(toToDisplyStatus)
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                addClickCallback: (() -> Unit)?,
                addSomeContentIconClickCallback: (() -> Unit)?,
                inputValidateCallback: ((PlaylistEditorInputValidType, String?, Boolean) -> Unit)?,
                privacyStatusChangedCallback: ((GqlPrivacyStatus) -> Unit)?,
            ): PlaylistEditorTopViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = ItemPlaylistEditorTopBinding.inflate(inflater, parent, false)
                return PlaylistEditorTopViewHolder(binding, addClickCallback, addSomeContentIconClickCallback, inputValidateCallback, privacyStatusChangedCallback)
            }
        }
    }

    class PlaylistEditItemViewHolder(
        val binding: ItemPlaylistEditViewBinding,
        private val touchHelper: ItemTouchHelper?,
        private val inputValidateCallback: ((PlaylistEditorInputValidType, String?, Boolean) -> Unit)?
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Limits the title to two lines; bindEllipsizedTitle applies it once the width is known.
         */
        private var ellipsizeHelper: EllipsizeTextViewHelper? = null
        /**
         * The item last bound; since bind receives the adapter's own list element, description
         * edits written here land in playlistItems.
         */
        private var item: GqlPlaylistItemOutput? = null

        init {
            ellipsizeHelper = EllipsizeTextViewHelper(binding.txtTitle, 2)
            if (touchHelper != null) {
                setupDragListener(touchHelper)
            }

            // bindingAdapterPosition already counts the header, which is what removeItemAt
            // expects; while the row is detached it is -1 and removeItemAt ignores it.
            binding.imageClose.setOnThrottleClickListener {
                (bindingAdapter as? PlaylistEditItemsAdapter)?.removeItemAt(bindingAdapterPosition)
            }

            binding.inputDesc.setOnFocusChangeListener { v, hasFocus ->
                binding.txtDescErrorMsg.isVisible = hasFocus || !isSynopsisValid()
            }

            PlaylistEditorPageHelper.setInputListenerAndCallback(PlaylistEditorInputValidType.PlaylistItemSynopsis, binding.inputDesc) { isFocused ->
                val currentString = binding.inputDesc.text.toString()
                // Mutates the bound item in place, so the typed description survives scrolling and
                // rebinding.
                item?.synopsis = currentString
                inputValidateCallback?.invoke(PlaylistEditorInputValidType.PlaylistItemSynopsis, currentString, isFocused)
            }
        }

        fun setupDragListener(touchHelper: ItemTouchHelper) {
            binding.imgDragIndicator.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN on the handle starts a drag; returning false leaves the
                    // event unconsumed for other touch handling.
                    touchHelper.startDrag(this)
                }
                false
            }
        }

        fun bind(itemData: GqlPlaylistItemOutput) {
            this.item = itemData

            // Setting the text on every bind replaces text left by an item this recycled row
            // showed before.
            binding.inputDesc.setText(itemData.synopsis)

            // Posted so it runs after layout, when txtTitle has a measured width to ellipsize
            // against.
            binding.txtTitle.post { bindEllipsizedTitle(this, itemData) }
            val photoUrl =
                itemData.posters?.large?.photoUrl ?: itemData.posters?.extraLarge?.photoUrl ?: itemData.posters?.medium?.photoUrl
            photoUrl?.let {
                PosterImageLoader()
                    .setUrl(photoUrl)
                    .setImageView(binding.imgPoster)
                    .load()
            }

            // Clears any poster left from the previous item this recycled row showed.
            if (photoUrl == null) binding.imgPoster.setImageDrawable(null)

            // Unpublished items stay in the list but show the unavailable overlay group.
            binding.groupUnavailable.isVisible = itemData.status == GqlResourceStatus.UNPUBLISHED
        }

        fun isSynopsisValid(): Boolean = PlaylistEditorInputValidType.PlaylistItemSynopsis.isTextValid(binding.inputDesc.text.toString())

        companion object {

            private fun bindEllipsizedTitle(vh: PlaylistEditItemViewHolder, output: GqlPlaylistItemOutput) {
                vh.ellipsizeHelper?.apply {
                    // Ellipsizes against the measured width; when it yields no text, the full
                    // title is shown instead.
                    ellipsize(vh.binding.txtTitle.measuredWidth, output.title)
                    vh.binding.txtTitle.text = ellipsizedText ?: output.title
                }
            }

            fun create(
                parent: ViewGroup, touchHelper: ItemTouchHelper?,
                inputValidateCallback: ((PlaylistEditorInputValidType, String?, Boolean) -> Unit)?
            ): PlaylistEditItemViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemPlaylistEditViewBinding.inflate(inflater, parent, false)
                return PlaylistEditItemViewHolder(binding, touchHelper, inputValidateCallback)
            }
        }
    }
}
