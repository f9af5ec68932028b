/*
 * Feeds a RecyclerView with chat room messages, mapping each message's type to one of five view
 * type codes and inflating one of two layouts for them. Four inner holder classes fill the rows
 * and share the adapter's helpers for the avatar, name, time and keyword spans. Highlighted
 * keywords that carry a url report taps through `listener.onUrlClick`. Announcement reminder rows
 * take their tint from a color stored by `setSystemColor`, which also rebinds those rows.
 * `ChatMessageDiffCallback` matches items by `requestId`, or by `id` when a `requestId` is
 * missing.
 */
package com.zentevia.asiaplay.chat.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageType
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributes
import com.zentevia.asiaplay.commonlib.image.RationTransformation
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.databinding.ItemChatroomMessageBinding
import com.zentevia.asiaplay.databinding.ItemChatroomSystemMessageBinding

import java.util.Locale

/**
 * Items are diffed by `ChatMessageDiffCallback`, so callers submit whole lists and the adapter
 * works out inserts, moves and changes.
 */
class ChatMessageAdapter(private val listener: ChatMessageAdapterAction) :
    ListAdapter<ChatRoomMessageDataModel, RecyclerView.ViewHolder>(ChatMessageDiffCallback()) {

    /**
     * `ANNOUNCE_REMINDER_TYPE` and `SYSTEM_TYPE` share one layout but keep separate codes, so
     * `SystemViewHolder` can branch on `itemViewType`.
     */
    companion object {
        private const val WELCOME_TYPE = 0
        private const val ANNOUNCE_REMINDER_TYPE = 1
        private const val SYSTEM_TYPE = 2
        private const val MESSAGE_TYPE = 3
        private const val STICKER_TYPE = 4
    }

    /**
     * Any message type other than the four listed here becomes `MESSAGE_TYPE` and is shown as
     * plain text.
     */
    override fun getItemViewType(position: Int): Int {
        val type = getItem(position)
        return when (type.type) {
            ChatRoomMessageType.WELCOME -> {
                WELCOME_TYPE
            }
            ChatRoomMessageType.ANNOUNCE_REMINDER -> {
                ANNOUNCE_REMINDER_TYPE
            }
            ChatRoomMessageType.SYSTEM -> {
                SYSTEM_TYPE
            }
            ChatRoomMessageType.STICKER -> {
                STICKER_TYPE
            }
            else -> MESSAGE_TYPE
        }
    }

    /**
     * Welcome, message and sticker rows all inflate the same message layout, and each holder shows
     * or hides its views. The `else` branch is reached only for a code that `getItemViewType`
     * never returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            WELCOME_TYPE -> WelcomeViewHolder(
                ItemChatroomMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ANNOUNCE_REMINDER_TYPE -> {
                SystemViewHolder(
                    ItemChatroomSystemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            SYSTEM_TYPE -> {
                SystemViewHolder(
                    ItemChatroomSystemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            MESSAGE_TYPE -> MessageViewHolder(
                ItemChatroomMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            STICKER_TYPE -> StickerViewHolder(
                ItemChatroomMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Builds a two-stop gradient that runs left to right, with all corners rounded to
     * `cornerRadius`.
     */
    private fun createGradientDrawable(startColor: Int, endColor: Int, cornerRadius: Float): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor)
        ).apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
        }
    }

    /**
     * `systemColor` is read on every bind, so the rebinds from `setSystemColor` pick up the newest
     * value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        when (holder) {
            is WelcomeViewHolder -> holder.bind(message)
            is SystemViewHolder -> holder.bind(message, systemColor)
            is MessageViewHolder -> holder.bind(message)
            is StickerViewHolder -> holder.bind(message)
        }
    }

    /**
     * Bolds only the first occurrence of `keyword`, found with `indexOf`. When `url` is non-empty
     * it also makes that range clickable. For example, content "Join VIP now" with keyword "VIP"
     * gives start 5 and end 8. It returns true only if the keyword was found.
     */
    private fun highlightKeyword(
        context: Context,
        builder: SpannableStringBuilder,
        keyword: String?,
        url: String?
    ): Boolean {
        // A null keyword leaves the builder untouched.
        if (keyword == null) {
            return false
        }
        val start = builder.indexOf(keyword)
        if (start >= 0) {
            val end = start + keyword.length
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (url != null && url.isNotEmpty()) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.onUrlClick(url)
                    }

                    // Drops the default link underline and paints the keyword in `ZenteViaBlue`
                    // instead of the theme's link color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ContextCompat.getColor(context, R.color.ZenteViaBlue)
                    }
                }
                builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return true
        }

        return false
    }

    /**
     * In the null branch the row's pending Glide request is cleared first. Otherwise a load
     * started for an earlier sender of this recycled row could finish later and replace the
     * default avatar.
     */
    private fun bindAvatar(binding: ItemChatroomMessageBinding, message: ChatRoomMessageDataModel) {
        val avatar = message.sender?.avatar
        if (avatar != null) {
            Glide.with(binding.root.context)
                .load(avatar)
                .into(binding.avatar)
        } else {
            Glide.with(binding.root.context).clear(binding.avatar)
            binding.avatar.setImageResource(R.drawable.ic_user_avatar)
        }
    }

    /**
     * Formats the timestamp with the device's current default locale, so the output follows the
     * system language.
     */
    private fun bindTime(binding: ItemChatroomMessageBinding, message: ChatRoomMessageDataModel) {
        binding.timeStampText.text = ZenteViaDateFormatUtils.formatTime(
            message.timeStamp,
            Locale.getDefault()
        )
    }

    /**
     * The color is set on both branches, because a recycled row may still hold an admin's orange.
     */
    private fun bindName(binding: ItemChatroomMessageBinding, message: ChatRoomMessageDataModel) {
        val sender = message.sender
        if (sender != null) {
            bindNameColor(binding, message)
            binding.userText.text = sender.username
        } else {
            // A null sender shows the hidden-nickname string in the non-admin gray.
            binding.userText.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.gray_ff999999)
            )
            binding.userText.text = binding.root.resources.getString(R.string.profile_hidden_nickname)
        }
    }

    /**
     * Admins are shown in orange and every other role in gray. The early return only repeats the
     * null check that `bindName` already makes.
     */
    private fun bindNameColor(binding: ItemChatroomMessageBinding, message: ChatRoomMessageDataModel) {
        val sender = message.sender ?: return
        if (sender.role == ChatRoomMessageRole.ADMIN) {
            binding.userText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.orange_fff26f21
                )
            )
        } else {
            binding.userText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.gray_ff999999
                )
            )
        }
    }

    inner class WelcomeViewHolder(val binding: ItemChatroomMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: ChatRoomMessageDataModel) {
            bindAvatar(binding, message)
            bindName(binding, message)
            bindTime(binding, message)
            bindHighlights(binding.messageText, binding.root.context, message)
        }

        /**
         * Builds a spannable from the content, treating null content as an empty string, and
         * applies each highlight with non-empty text. Link handling is then switched on only when
         * at least one highlight has both text and a url. Without `LinkMovementMethod` the
         * `ClickableSpan`s would not get taps. The transparent highlight color stops the pressed
         * link from being filled with a background color.
         */
        private fun bindHighlights(textView: TextView, context: Context, message: ChatRoomMessageDataModel) {
            val builder = SpannableStringBuilder(message.content ?: "")
            message.highlight.forEach { highlight: HighlightAttributes ->
                if (highlight.text?.isNotEmpty() == true) {
                    highlightKeyword(context, builder, highlight.text, highlight.url)
                }
            }
            textView.text = builder
            val highlight = message.highlight

            // An empty highlight list needs no link handling. Inside the loop, the first entry
            // that qualifies ends the method, since one setting covers every span.
            if (highlight?.isEmpty() == true) {
                return
            }

            for (attributes in highlight) {
                val text = attributes.text
                if (text != null && text.isNotEmpty()) {
                    val url = attributes.url
                    if (url != null && url.isNotEmpty()) {
                        textView.run {
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = Color.TRANSPARENT
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Shows the sticker image and hides the text view, which the shared layout also contains.
     */
    inner class StickerViewHolder(val binding: ItemChatroomMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: ChatRoomMessageDataModel) {
            bindAvatar(binding, message)
            bindName(binding, message)
            bindTime(binding, message)

            // bind sticker
            binding.stickerImage.run {
                isVisible = true
                binding.root.context?.let { context ->
                    val resources = context.resources
                    // The transformation built from the resources and `0.42f` is applied to every
                    // sticker load below.
                    val transformation = RationTransformation(resources, 0.42f)

                    // With no sticker or sourceUri, the row's earlier sticker request is cleared instead.
                    message.sticker?.sourceUri?.let { sourceUri ->
                        Glide.with(context)
                            .load(sourceUri)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.sticker_placeholder)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .apply(RequestOptions().transform(transformation))
                            .into(this)
                    } ?: Glide.with(context).clear(this)
                }
            }
            binding.messageText.isVisible = false
        }
    }

    inner class MessageViewHolder(val binding: ItemChatroomMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets both views' visibility on every bind, because the layout is shared with sticker
         * rows.
         */
        fun bind(message: ChatRoomMessageDataModel) {
            bindAvatar(binding, message)
            bindName(binding, message)
            bindTime(binding, message)

            binding.messageText.text = message.content
            binding.messageText.isVisible = true
            binding.stickerImage.isVisible = false
        }
    }

    inner class SystemViewHolder(val binding: ItemChatroomSystemMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * `itemViewType` tells the two system codes apart. An announcement reminder uses
         * `systemColor` when it is non-empty, or the orange resource when it is not.
         */
        fun bind(message: ChatRoomMessageDataModel, systemColor: String?) {
            binding.announceMessage.text = message.content
            when (itemViewType) {
                ANNOUNCE_REMINDER_TYPE -> {
                    val color = systemColor.takeIf {
                        it.isNullOrEmpty().not()
                    }?.let {
                        Color.parseColor(it)
                    } ?: ContextCompat.getColor(binding.root.context, R.color.orange_fff26f21)
                    // The integer math gives alpha 51 (20*255/100 = 5100/100), and the next line
                    // gives 102, so the gradient fades from about 20% to 40% opacity of the same
                    // color.
                    val backgroundColorStart = ColorUtils.setAlphaComponent(color, 20 * 255 / 100)
                    val backgroundColorEnd = ColorUtils.setAlphaComponent(color, 40 * 255 / 100)
                    binding.container.background = createGradientDrawable(
                        backgroundColorStart,
                        backgroundColorEnd,
                        binding.root.context.resources.getDimension(R.dimen.channel_chatroom_system_background_radius)
                    )
                }
                // Plain system rows keep their layout background and only tint it dark gray.
                SYSTEM_TYPE -> {
                    ContextCompat.getColor(binding.root.context, R.color.gray_ff1f1f1f).let {
                        binding.container.backgroundTintList = ColorStateList.valueOf(it)
                    }
                }
            }
        }
    }

    /**
     * Null or empty means announcement reminders fall back to the orange resource.
     */
    private var systemColor: String? = null
    /**
     * `systemColor` is not part of the diffed item contents, so the affected rows are rebound here
     * by hand. Every `ANNOUNCE_REMINDER` position is notified, even when the color has not
     * changed.
     */
    fun setSystemColor(color: String?) {
        systemColor = color
        // find type = ANNOUNCE_REMINDER_TYPE position and update item
        for (i in 0 until itemCount) {
            if (getItem(i).type == ChatRoomMessageType.ANNOUNCE_REMINDER) {
                notifyItemChanged(i)
            }
        }
    }

    class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatRoomMessageDataModel>() {
        /**
         * Uses `requestId` when both items have one, even if their ids differ. Otherwise it
         * compares non-empty `id`s. For example, null request ids with ids "m1" and "m1" are the
         * same item. If either id is empty and a request id is missing, the items count as
         * different, which gives a remove plus an insert.
         */
        override fun areItemsTheSame(oldItem: ChatRoomMessageDataModel, newItem: ChatRoomMessageDataModel): Boolean {

            val oldRequestId = oldItem.requestId
            val newRequestId = newItem.requestId
            return if (oldRequestId != null && newRequestId != null) {
                oldRequestId == newRequestId
            } else if (oldItem.id.isNotEmpty() && newItem.id.isNotEmpty()) {
                oldItem.id == newItem.id
            } else {
                false
            }
        }

        /**
         * Compares the fields one at a time and stops at the first difference. Sticker, sender and
         * highlight rely on those types' own equality. A false result makes the row rebind, and
         * most of these fields feed the bind methods above.
         */
        override fun areContentsTheSame(
            oldItem: ChatRoomMessageDataModel,
            newItem: ChatRoomMessageDataModel
        ): Boolean {
            if (oldItem.requestId != newItem.requestId) {
                return false
            }
            if (oldItem.id != newItem.id) {
                return false
            }

            if (oldItem.isUnSent != newItem.isUnSent) {
                return false
            }

            if (oldItem.timeStamp != newItem.timeStamp) {
                return false
            }

            if (oldItem.type != newItem.type) {
                return false
            }

            // check message content
            if (oldItem.content != newItem.content) {
                return false
            }

            if (oldItem.sticker != newItem.sticker) {
                return false
            }

            // user
            if (oldItem.sender != newItem.sender) {
                return false
            }

            return oldItem.highlight == newItem.highlight
        }
    }
}
