/*
 * Holds and fills one ProgramWrap card, looking up optional views by id so that layouts lacking
 * some of them still work. resetViews returns a recycled card to a blank state. bindProgram sets
 * the title and poster, and bindTags sets the exclusive, new-content and live tags. showComingSoon
 * and resetComingSoon toggle the start tag. Methods that touch a view check it for null first.
 */
package com.zentevia.asiaplay.adapter.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.tool.LocaleTextTool;

import java.util.Locale;

public class ProgramWrapCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView poster;
    public TextView title;
    public ProgressBar watchingProgress;
    public TextView comment;
    public TextView startTag;
    public ImageView exclusiveTag;
    public TextView endTag;
    public TextView time;
    public View playIcon;
    public View liveTag;

    public View itemView;
    public View cardView;
    public LinearLayout titleGroup;

    public ProgramWrapCardViewHolder(View itemView) {
        super(itemView);
        // This field hides the inherited itemView of the same name; both refer to the same row
        // view.
        this.itemView = itemView;
        // The whole row is the card, as in GenericProgramCardViewHolder.
        cardView = itemView;
        bindViews(itemView);
    }

    /**
     * Unlike bindTags, this hides every tag, the live tag included, whatever showsTags returns.
     */
    public void resetViews() {


        if (poster != null) {
            poster.setImageResource(R.drawable.ic_d4_image_new);
        }

        if (title != null) {
            title.setText("");
        }

        if (watchingProgress != null) {
            watchingProgress.setVisibility(View.GONE);
        }

        if (comment != null) {
            comment.setVisibility(View.GONE);
        }

        if (startTag != null) {
            startTag.setVisibility(View.GONE);
        }

        if (exclusiveTag != null) {
            exclusiveTag.setVisibility(View.GONE);
        }

        if (endTag != null) {
            endTag.setVisibility(View.GONE);
        }

        if (time != null) {
            time.setText("");

        }

        if (playIcon != null) {
            playIcon.setVisibility(View.GONE);
        }

        if (liveTag != null) {
            liveTag.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when showsTags is false, while showLiveTag has no such check.
     */
    public void hideLiveTag() {
        if (!showsTags()) {
            return;
        }
        if (liveTag != null) {
            liveTag.setVisibility(View.GONE);
        }
    }

    /**
     * Maps three exact, case-sensitive tag codes to their localized labels; any other value, or
     * null, gives null. For example, "New_Season" gives the Homepage_Tag_NewSeason string, while
     * "new_season" gives null.
     */
    public static String newTagLabel(Resources res, String newTag) {
        String tagLabel = null;
        if (newTag != null) {
            if (TextUtils.equals(newTag, "New_Episode")) {
                tagLabel = res.getString(R.string.Homepage_Tag_NewEpisode);
            }   else
            if (TextUtils.equals(newTag, "New_Season")) {
                tagLabel = res.getString(R.string.Homepage_Tag_NewSeason);
            } else
            if (TextUtils.equals(newTag, "New_Series")) {
                tagLabel = res.getString(R.string.Homepage_Tag_NewSeries);
            }
        }
        return tagLabel;
    }

    public void hideTags() {
        if (startTag != null) {
            startTag.setVisibility(View.GONE);
        }

        if (exclusiveTag != null) {
            exclusiveTag.setVisibility(View.GONE);
        }

        if (endTag != null) {
            endTag.setVisibility(View.GONE);
        }

        if (liveTag != null) {
            liveTag.setVisibility(View.GONE);
        }

    }

    public void bindViews(View itemView) {
        if (itemView == null) {
            return;
        }

        poster = (ImageView) itemView.findViewById(R.id.Image);
        title = (TextView) itemView.findViewById(R.id.title);
        watchingProgress = itemView.findViewById(R.id.watching_progress);
        comment = itemView.findViewById(R.id.comment);
        startTag = itemView.findViewById(R.id.start_tag);
        exclusiveTag = itemView.findViewById(R.id.exclusive_tag);
        endTag = itemView.findViewById(R.id.end_tag);
        time = (TextView) itemView.findViewById(R.id.Time);
        playIcon = itemView.findViewById(R.id.icon_play);

        liveTag = itemView.findViewById(R.id.live_tag);

        // The cast throws if title_group is some other kind of view; a missing id just gives null.
        titleGroup = (LinearLayout) itemView.findViewById(R.id.title_group);

        // showsTags is reached from the constructor, so a subclass override must not read fields
        // the subclass initializes itself.
        if (!showsTags()) {
            hideTags();
        }

    }

    public boolean showsTags() {
        return true;
    }
    public void showLiveTag() {
        if (liveTag != null) {
            liveTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early for a null program or when showsTags is false. Tags from an earlier bind then
     * stay unless resetViews or hideTags cleared them.
     */
    public void bindTags(ProgramWrap program, boolean isLiveType) {
        if (!showsTags()) {
            return;
        }
        if (program == null) {
            return;
        }
        if (exclusiveTag != null) {
            if (program.hasExclusiveTag()) {
                exclusiveTag.setVisibility(View.VISIBLE);
            } else {
                exclusiveTag.setVisibility(View.GONE);
            }
        }
        if (endTag != null) {
            String newTag = program.getNewComingProgramTag();
            // The end tag shows only when the code maps to a label, so an unknown code hides it.
            String tagLabel = newTagLabel(endTag.getResources(), newTag);
            if (tagLabel != null) {
                endTag.setText(tagLabel);
                endTag.setVisibility(View.VISIBLE);
            } else {
                endTag.setVisibility(View.GONE);
            }
        }
        // The live branch runs after the end tag is set and hides it again, so a live card bound
        // here shows no new-content tag even with a known code.
        if (isLiveType) {
            showLiveTag();
            if (endTag != null) {
                endTag.setVisibility(View.GONE);
            }
        } else {
            hideLiveTag();
        }
    }

    /** Shows the coming-soon tag on the card; the program is not read. */
    public void showComingSoon(ProgramWrap program, boolean isLiveType) {
        if (startTag != null) {
            startTag.setText(R.string.Homepage_Tag_ComingSoon);
            startTag.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the coming-soon tag a recycled card may still show. */
    public void resetComingSoon() {
        if (startTag != null) {
            startTag.setVisibility(View.GONE);
        }
    }

    /**
     * The title text comes from LocaleTextTool for the device's default locale. The placeholder
     * goes in before the medium image loads, so a recycled card does not keep its old poster.
     */
    public void bindProgram(ProgramWrap program) {
        if (program != null) {
            if (title != null) {
                title.setText(LocaleTextTool.showVideoTitleByLocale(program, Locale.getDefault()));
            }
            if (poster != null) {
                poster.setImageResource(R.drawable.ic_d4_image_new);
                new PosterImageLoader().setUrl(program.mediumImageUrl).setImageView(poster).load();
            }
        } else {
            // A null program clears the title and leaves only the placeholder poster.
            if (title != null) {
                title.setText("");
            }
            if (poster != null) {
                poster.setImageResource(R.drawable.ic_d4_image_new);
            }

        }
    }
}
