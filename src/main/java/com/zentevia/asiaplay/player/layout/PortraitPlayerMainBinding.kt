/*
 * Wraps the portrait player activity binding and drives its views: the playback speed dropdown
 * with its animated open and close, the play scenario block with its texts, action button and
 * poster, and the end cover panel. The click setters wrap the given listener in a throttled click
 * on the matching button. Only the views hold state; bindContent overwrites every field of the
 * scenario block on each call, so a repeated call replaces earlier content. Getters expose the
 * speed views, the main container, the episodes pager and the action label.
 */
package com.zentevia.asiaplay.player.layout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.models.GenericPostersModel
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ActivityPortraitPlayerBinding
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader

class PortraitPlayerMainBinding(val binding:ActivityPortraitPlayerBinding) {
    /**
     * Starts invisible at 80% height, scaled from the top edge because pivotY is 0, then grows to
     * full size and opacity over 150 ms so it unfolds downward.
     */
    fun animateDropdownIn() {
        binding.playbackSpeedDropdown.apply {
            alpha = 0f
            scaleY = 0.8f
            pivotY = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .scaleY(1f)
                .setDuration(150)
                .start()
        }
    }

    /**
     * Shows the scenario block and fills it; the description and comment are hidden when null or
     * empty, and the poster is hidden when there is no large URL.
     */
    fun bindContent(desc: String?, comment: String?, actionText: String, blockPosters: GenericPostersModel?,
                    comingSoonEnabled: Boolean? = null) {
        binding.playScenarioBlock.root.visibility = View.VISIBLE
        val descText = binding.playScenarioBlock.playScenarioBlockDesc
        val commentText = binding.playScenarioBlock.playScenarioBlockComment
        val actionLayout = binding.playScenarioBlock.buttonPlayScenarioBlock
        val posterView = binding.playScenarioBlock.cover
        descText.isVisible = !desc.isNullOrEmpty()
        descText.text = desc
        commentText.isVisible = !comment.isNullOrEmpty()
        commentText.text = comment
        actionLayout.normalText = actionText
        // Null means a plain action button with no icon and unchecked; true or false adds the
        // coming-soon selector icon and sets the checked state it reacts to.
        if (comingSoonEnabled == null) {
            binding.playScenarioBlock.buttonPlayScenarioBlock.checkedTextView.setCompoundDrawablesRelative(null, null, null, null)
            binding.playScenarioBlock.buttonPlayScenarioBlock.isChecked = false
        } else {
            // The intrinsic-bounds variant sizes the drawable itself, which the plain relative
            // setter does not do.
            binding.playScenarioBlock.buttonPlayScenarioBlock.checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    actionLayout.resources,
                    R.drawable.selector_icon_coming_soon_notice_with_text,
                    null
                ), null, null, null
            )
            binding.playScenarioBlock.buttonPlayScenarioBlock.isChecked = comingSoonEnabled
        }
        val imageUrl = blockPosters?.largeUrl
        val actionCover = posterView
        if (imageUrl.isNullOrEmpty()) {
            actionCover.isVisible = false
        } else {
            actionCover.visibility = View.VISIBLE
            CustomImageLoader()
                .setContext(actionCover.context)
                .setUrl(imageUrl)
                .setImageView(actionCover)
                .setScaleType(BaseImageLoader.ImageViewScaleType.CENTER_CROP)
                .setFadeIn(true)
                .loadIntoView()
        }
    }

    fun hideEpisodesPanel() {
        val endCoverBind = binding.dramaEndCover
        endCoverBind.root.visibility = View.GONE
    }
    /**
     * Reverses animateDropdownIn over 100 ms and sets GONE only when the animation ends; the view
     * keeps alpha 0 and scale 0.8, which animateDropdownIn resets before showing it again.
     */
    fun hideDropdownAnimated() {
        playbackSpeedDropdown.animate()
            .alpha(0f)
            .scaleY(0.8f)
            .setDuration(100)
            .withEndAction {
                playbackSpeedDropdown.visibility = View.GONE
            }
            .start()
    }
    fun hideDropdown(){
        binding.playbackSpeedDropdown.visibility = View.GONE
    }
    fun hideActionBlock() {
        val actionBind = binding.playScenarioBlock
        actionBind.root.visibility = View.GONE
    }
    fun setLeftClickListener(listener: View.OnClickListener) {
        binding.dramaEndCover.btnCloseDramaEnd.setOnThrottleClickListener {
            listener.onClick(this)
        }
    }
    fun setRightClickListener(listener: View.OnClickListener) {
        binding.dramaEndCover.replayContainer.setOnThrottleClickListener {
            listener.onClick(this)
        }
    }
    fun setPlaybackSpeedVisible(visible:Boolean){
        binding.playbackSpeedBtnContainer.visibility = if(visible) View.VISIBLE else View.GONE
    }
    fun setActionClickListener(listener: View.OnClickListener) {
         binding.playScenarioBlock.buttonPlayScenarioBlock.setOnThrottleClickListener {
            listener.onClick(this)
        }
    }
    fun setSecondaryClickListener(listener: View.OnClickListener) {
         binding.playScenarioBlock.actionBack.setOnThrottleClickListener {
            listener.onClick(this)
        }
    }
    fun showEpisodesPanel() {
        val endCoverBind = binding.dramaEndCover
        endCoverBind.root.visibility = View.VISIBLE
    }
    fun setPlaybackSpeedLabel(text:String){
        playbackSpeedText.text = text
    }
    /**
     * Sets the header alpha at once with no animation, 40% when dimmed.
     */
    fun setDimmedAlpha(transparent: Boolean) {
        val alpha = if(transparent) 0.4f else 1f
        binding.controlHeader.alpha = alpha
    }

    fun getMainContainer(): ViewGroup {
        return binding.mainContainer
    }

    val playbackSpeedDropdown:RecyclerView
        get() = binding.playbackSpeedDropdown

    val playbackSpeedBtnContainer:View
        get() = binding.playbackSpeedBtnContainer

    val playbackSpeedText:TextView
        get() = binding.playbackSpeedText
    /**
     * Reads the button's current label back as a String.
     */
    val actionText:String
        get() = binding.playScenarioBlock.buttonPlayScenarioBlock.normalText.toString()
    val episodesViewPager:ViewPager2
        get() = binding.viewPagerEpisodes
    companion object
}
