/*
 * Binds the header row of a playlist in a RecyclerView: the author's avatar and name, title, video
 * count, synopsis, like, save, edit and share controls, and an empty-state area. bind is the entry
 * point. When the playlist is not visible, it hides the header views and binds only the empty
 * area; otherwise it runs each bind step in turn. Clicks go to the optional
 * PlaylistDescriptionClickListener, and the listener calls do nothing when it is null. The
 * synopsis keeps an expanded form, a collapsed form and an isExpanded flag on the holder.
 */
package com.zentevia.asiaplay.adapter.holder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemSocialPlaylistDetailDescriptionBinding
import com.zentevia.asiaplay.extension.formatCount
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVisibilityKt
import com.zentevia.asiaplay.model.social.ResourceStatus
import com.zentevia.asiaplay.utils.SpannableStringHelper
import com.zentevia.asiaplay.utils.TextViewUtils
import com.zentevia.asiaplay.viewmodel.social.SaveUnDoCache

class PlaylistDescriptionViewHolder(
    private val binding: ItemSocialPlaylistDetailDescriptionBinding,
    private val context: Context,
    private val currentUserAccountId: String,
    private val descriptionClickListener: PlaylistDescriptionClickListener?
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both forms are built by setupExpandableSynopsis only once the synopsis has measured longer
     * than SynopsisMaxLine lines; setExpanded then applies one of them.
     */
    private var expandedText: SpannableStringHelper? = null
    private var collapsedText: SpannableStringHelper? = null
    /**
     * bind never resets this flag, so its value carries over when the holder is bound to another
     * playlist.
     */
    private var isExpanded = false

    fun bind(playlistUIModel: PlayListUIModel) {
        if (!PlaylistVisibilityKt.isVisible(playlistUIModel)) {
            binding.avatar.visibility = View.GONE
            binding.userName.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.videoCounts.visibility = View.GONE
            binding.synopsis.visibility = View.GONE
            binding.likeCount.visibility = View.GONE
            binding.saveButton.visibility = View.GONE
            binding.editButton.visibility = View.GONE
            binding.shareButtonGroup.visibility = View.GONE

            // The empty area is bound in both branches, so a playlist that is not visible still
            // gets its empty-state message and button.
            bindAddVideo(playlistUIModel)
            return
        }

        bindAvatar(playlistUIModel)
        bindAuthor(playlistUIModel)
        bindTitle(playlistUIModel)
        bindProgramCount(playlistUIModel)
        bindSynopsis(playlistUIModel)
        bindLikes(playlistUIModel)
        bindSave(playlistUIModel)
        bindOwnerAction(playlistUIModel)
        bindCover(playlistUIModel)
        bindAddVideo(playlistUIModel)
    }

    private fun bindAvatar(playlistUIModel: PlayListUIModel) {
        binding.avatar.visibility = View.VISIBLE
        val photoUrl = playlistUIModel.authorPhotoUrl
        CustomImageLoader()
            .setUrl(photoUrl)
            .setImageView(binding.avatar)
            .setPlaceholder(R.drawable.ic_user_avatar)
            .loadIntoView()
        binding.avatar.setOnThrottleClickListener { descriptionClickListener?.onAccessProfile(playlistUIModel) }
    }

    private fun bindAuthor(playlistUIModel: PlayListUIModel) {
        binding.userName.visibility = View.VISIBLE
        binding.userName.text = playlistUIModel.authorName
        binding.userName.setOnThrottleClickListener { descriptionClickListener?.onAccessProfile(playlistUIModel) }
    }

    private fun bindTitle(playlistUIModel: PlayListUIModel) {
        binding.title.text = playlistUIModel.title
        binding.title.visibility = View.VISIBLE
    }

    private fun bindProgramCount(playlistUIModel: PlayListUIModel) {
        // mCount is a String when programList exists and the Int 0 when it is null; both work as
        // the format argument. For example, five programs give "5".
        val mCount = playlistUIModel.programList?.size?.toString() ?: 0
        binding.videoCounts.text =
            itemView.context.resources.getString(R.string.playlistdetail_number_of_movies, mCount)
        binding.videoCounts.visibility = View.VISIBLE
    }

    private fun bindSynopsis(playlistUIModel: PlayListUIModel) {
        // Runs before the measurement callback. It clears a toggle listener left from an earlier
        // bind of this holder and shows the plain synopsis, laid out again so that the callback
        // then measures it.
        binding.synopsis.setOnClickListener(null)
        binding.synopsis.text = playlistUIModel.synopsis
        binding.synopsis.requestLayout()
        // Once measured, a synopsis longer than three lines becomes collapsible behind a "show more" label
        binding.synopsis.doOnLayout {
            val viewWidth = binding.synopsis.width
            val lineCount = binding.synopsis.lineCount
            // For example, a synopsis laid out on five lines becomes collapsible, while one of
            // exactly three lines stays as plain linkified text.
            if (lineCount > SynopsisMaxLine) {
                binding.synopsis.setOnThrottleClickListener { setExpanded(!isExpanded) }
                setupExpandableSynopsis(context, viewWidth, playlistUIModel.synopsis)
                // This applies the stored flag, so a freshly bound holder shows the collapsed form
                // unless it was left expanded earlier.
                setExpanded(isExpanded)
            } else {
                // The short case restores wrap-content height and link handling, so the text is
                // not clipped and its URLs stay clickable.
                binding.synopsis.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.synopsis.movementMethod = LinkMovementMethod.getInstance()
                binding.synopsis.text =
                    TextViewUtils.linkifyUrls(playlistUIModel.synopsis) { clipToEt -> descriptionClickListener?.onUrlClick(clipToEt) }
            }
        }

        binding.synopsis.visibility = View.VISIBLE
    }

    /**
     * Builds the two synopsis forms. A null text is treated as empty, the expanded form is the
     * full text with URLs linkified, and the collapsed form is the text cut to fit textViewWidth
     * with the "show more" label appended.
     */
    private fun setupExpandableSynopsis(
        context: Context,
        textViewWidth: Int,
        originalText: String?
    ) {
        binding.synopsis.clickableSpanInterruptEnabled = true

        expandedText =
            SpannableStringHelper(TextViewUtils.linkifyUrls(originalText ?: "") { clipToEt -> onLinkClick(clipToEt) })

        val expand = context.getString(R.string.show_more)
        val collapsedText: SpannableStringBuilder = TextViewUtils.ellipsizeWithSuffix(
            binding.synopsis,
            originalText ?: "",
            textViewWidth,
            expand
        )

        val expandLabelSpanStyles = listOf<CharacterStyle>(
            TextAppearanceSpan(context, R.style.social_profile_span)
        )

        this.collapsedText = SpannableStringHelper(collapsedText)
            .linkifyMatches(SpannableStringHelper.WEB_URL_REGEX, onClick = { clipToEt -> onLinkClick(clipToEt) })
            .linkifyMatches(Regex.fromLiteral(expand), expandLabelSpanStyles)
    }

    private fun onLinkClick(link: String) {
        descriptionClickListener?.onUrlClick(link)
    }

    /**
     * The expanded form is shown with no line limit, and the collapsed form is capped at
     * SynopsisMaxLine lines.
     */
    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded

        if (isExpanded) {
            expandedText?.applyTo(binding.synopsis, maxlines = Int.MAX_VALUE)
        } else {
            collapsedText?.applyTo(binding.synopsis, maxlines = SynopsisMaxLine)
        }
    }

    /**
     * Returns true only when the playlist is non-null and both ids are non-empty and equal. Two
     * empty ids never count as a match.
     */
    private fun isOwner(playlistInfo: PlayListUIModel?, currentUserAccountId: String?): Boolean {
        if (playlistInfo != null) {
            val authorId = playlistInfo.authorId
            if (!authorId.isNullOrEmpty() && !currentUserAccountId.isNullOrEmpty() &&
                currentUserAccountId == playlistInfo.authorId
            ) {
                return true
            }
        }
        return false
    }

    private fun bindOwnerAction(playlistUIModel: PlayListUIModel) {
        binding.editButton.apply {
            this.visibility = if (isOwner(playlistUIModel, currentUserAccountId)) View.VISIBLE else View.GONE
            // The listener is attached even while the button is gone. It sends the playlist id to
            // onPlaylistClick, the same call the empty-area button makes.
            setOnThrottleClickListener { descriptionClickListener?.onPlaylistClick(playlistUIModel.id) }
        }
    }

    private fun bindLikes(playlistUIModel: PlayListUIModel) {
        binding.likeCount.apply {
            visibility = View.VISIBLE
            // Negative counts are shown as no count
            val likes = playlistUIModel.likedCount?.takeIf { it >= 0 }
            if (likes != null) {
                // The drawable padding is applied only when there is text, so the icon has no
                // trailing gap when the count is blank.
                compoundDrawablePadding =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                text = itemView.context.getString(R.string.playlistdetail_number_of_likes, likes.formatCount())
            } else {
                compoundDrawablePadding = 0
                text = ""
            }

            // The liked state lives in isActivated. A click passes the inverted state to the
            // listener without changing the view, so the row must be rebound to show the change.
            isActivated = playlistUIModel.liked
            setOnThrottleClickListener { descriptionClickListener?.onLikeToggled(playlistUIModel, !isActivated) }
        }
    }

    /**
     * Despite its name, this only shows the share group and routes share clicks with the whole
     * model.
     */
    private fun bindCover(playlistUIModel: PlayListUIModel) {
        binding.shareButtonGroup.visibility = View.VISIBLE

        binding.shareButton.setOnThrottleClickListener {
            descriptionClickListener?.onShare(playlistUIModel)
        }
    }

    private fun bindAddVideo(playlistUIModel: PlayListUIModel) {
        val owner: Boolean = isOwner(playlistUIModel, currentUserAccountId)
        // The empty area shows when there are no videos or the playlist is hidden
        binding.sofaContainer.visibility =
            if (!playlistUIModel.programList.isNullOrEmpty() && playlistUIModel.status != ResourceStatus.HIDDEN)
                View.GONE
            else
                View.VISIBLE

        val context: Context = itemView.context
        // For owners the message says either hidden or add videos. For others, an UNPUBLISHED or
        // HIDDEN status gives the private message, and any other status gives the no-videos
        // message.
        binding.emptySofaMsg.text =
            context.getString(
                if (owner) {
                    if (playlistUIModel.status == ResourceStatus.HIDDEN)
                        R.string.playlistdetail_playlist_hidden
                    else
                        R.string.playlistdetail_videos_enrich_playlist
                } else {
                    when (playlistUIModel.status) {
                        ResourceStatus.UNPUBLISHED, ResourceStatus.HIDDEN -> R.string.playlistdetail_private_playlist
                        else -> R.string.playlistdetail_no_videos
                    }
                }
            )
        binding.sofaAreaButton.apply {
            visibility = if (owner) View.VISIBLE else View.GONE
            normalText = context.getString(
                if (playlistUIModel.status == ResourceStatus.HIDDEN)
                    R.string.playlistdetail_update_playlist
                else
                    R.string.createplaylist_add_video
            )
            // The add icon is shown only when the playlist is not hidden; a hidden playlist gets
            // the update label with no drawable.
            setDrawables(if (playlistUIModel.status != ResourceStatus.HIDDEN) {
                ResourcesCompat.getDrawable(resources, R.drawable.selector_add_playlist, null)
            } else null, null, null, null)
            setOnThrottleClickListener { descriptionClickListener?.onPlaylistClick(playlistUIModel.id) }
        }
    }

    private fun bindSave(playlistUIModel: PlayListUIModel) {
        binding.saveButton.apply {
            visibility = View.VISIBLE
            isActivated = playlistUIModel.saved
            setOnThrottleClickListener {
                // The new state comes from the view's activated flag, while the undo data below
                // takes saved and savedCount from the model as they were at bind time.
                val newState = !isActivated
                val saveUnDoModel = SaveUnDoCache(playlistUIModel.id, playlistUIModel.saved, playlistUIModel.savedCount)
                descriptionClickListener?.onSaveToggled(playlistUIModel, newState, saveUnDoModel)
            }
        }
    }

    companion object {
        /**
         * One constant sets both the line count that makes the synopsis collapsible and the
         * maxLines of the collapsed form.
         */
        private const val SynopsisMaxLine = 3
    }
}
