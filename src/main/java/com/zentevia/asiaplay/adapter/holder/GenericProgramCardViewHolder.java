/*
 * Holds and fills one program or pool card, and works with layouts that lack some of its views.
 * The constructor looks up each view by id through bindViews, and methods that touch an optional
 * view check it for null first. A recycled card is returned to a blank state with resetViews. It
 * is then filled by bindProgram or bindPool for the title and poster, by the tag binders for the
 * corner and bottom-right tags, and by setRanking for a rank badge. When a poster load completes,
 * the card's tag_poster_loaded tag is set and the impression callback fires.
 */
package com.zentevia.asiaplay.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.ItemListItemImpressionCallback;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory;
import com.zentevia.asiaplay.image.CommonImageLoadingListener;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;

public class GenericProgramCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView poster;
    public TextView title;
    public ProgressBar watchingProgress;
    public TextView comment;
    public FlowItemCornerContainersView cornerTags;
    public FlowItemsContainerLayout rightTags;
    public TextView time;
    public View playIcon;

    public View cardView;
    public ImageView rankingIcon;
    public View rankingShadow;
    public ViewGroup titleGroup;
    public ItemListItemImpressionCallback impressionCallback;

    public GenericProgramCardViewHolder(View itemView) {
        super(itemView);
        // The card is the row view itself; it carries the poster-loaded flag set while binding.
        cardView = itemView;
        bindViews(itemView);
    }

    /**
     * Maps ranks 1 to 10 to their badge drawables; 0, negatives and anything above 10 give 0,
     * which setRanking reads as no badge. For example, rank 3 gives ranking_3 and rank 11 gives 0.
     */
    public static int rankingDrawable(int ranking) {
        switch (ranking) {
            case 0:
                return 0;
            case 1:
                return R.drawable.ranking_1;
            case 2:
                return R.drawable.ranking_2;
            case 3:
                return R.drawable.ranking_3;
            case 4:
                return R.drawable.ranking_4;
            case 5:
                return R.drawable.ranking_5;
            case 6:
                return R.drawable.ranking_6;
            case 7:
                return R.drawable.ranking_7;
            case 8:
                return R.drawable.ranking_8;
            case 9:
                return R.drawable.ranking_9;
            case 10:
                return R.drawable.ranking_10;
            default:
                return 0;
        }
    }

    public void hideRanking() {
        if (rankingIcon != null) {
            rankingIcon.setVisibility(View.GONE);
        }

        if (rankingShadow != null) {
            rankingShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Clears what a previous bind left on a recycled card: placeholder poster, empty title and
     * time, and hidden progress, comment, tags and play icon. Ranking views are not touched here;
     * setRanking or hideRanking handles them.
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

        if (cornerTags != null) {
            cornerTags.setVisibility(View.GONE);
        }

        if (rightTags != null) {
            rightTags.setVisibility(View.GONE);
        }

        if (time != null) {
            time.setText("");

        }

        if (playIcon != null) {
            playIcon.setVisibility(View.GONE);
        }
    }

    public void hideTags() {
        if (cornerTags != null) {
            cornerTags.setVisibility(View.GONE);
        }

        if (rightTags != null) {
            rightTags.setVisibility(View.GONE);
        }
    }

    /**
     * A null view leaves every looked-up field unset, so later calls skip those views.
     */
    public void bindViews(View itemView) {
        if (itemView == null) {
            return;
        }

        // Any id missing from the inflated layout yields null, which the null checks elsewhere
        // rely on.
        poster = (ImageView) itemView.findViewById(R.id.Image);
        title = (TextView) itemView.findViewById(R.id.title);
        watchingProgress = itemView.findViewById(R.id.watching_progress);
        comment = itemView.findViewById(R.id.comment);
        cornerTags = itemView.findViewById(R.id.tag_corner_containers_view);
        rightTags = itemView.findViewById(R.id.title_right_tags);


        time = (TextView) itemView.findViewById(R.id.Time);
        playIcon = itemView.findViewById(R.id.icon_play);


        titleGroup = (ViewGroup) itemView.findViewById(R.id.title_group);

        // showsTags is reached from the constructor here, so a subclass override runs before that
        // subclass's own fields are initialized and must not read them.
        if (!showsTags()) {
            hideTags();
        }

        rankingIcon = (ImageView) itemView.findViewById(R.id.ranking_icon);
        rankingShadow = itemView.findViewById(R.id.ranking_shadow);
    }

    /**
     * Hook for subclasses: returning false hides both tag containers when views are bound and
     * turns every tag binder into a no-op.
     */
    public boolean showsTags() {
        return true;
    }

    public void setImpressionCallback(ItemListItemImpressionCallback impressionCallback) {
        this.impressionCallback = impressionCallback;
    }

    /**
     * A nonzero drawable shows the badge and its shadow, while a rank with no drawable hides both.
     * Calling this on each bind therefore clears a badge left on a recycled card.
     */
    public void setRanking(int ranking) {
        int rankingDrawableId = rankingDrawable(ranking);
        if (rankingDrawableId != 0) {
            if (rankingIcon != null) {
                rankingIcon.setVisibility(View.VISIBLE);
                rankingIcon.setImageResource(rankingDrawableId);
            }
            if (rankingShadow != null) {
                rankingShadow.setVisibility(View.VISIBLE);
            }
        } else {
            if (rankingIcon != null) {
                rankingIcon.setVisibility(View.GONE);
            }
            if (rankingShadow != null) {
                rankingShadow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The comment view is made visible even for null or empty text, which then shows as blank.
     */
    public void setComment(String text) {
        if (comment != null) {
            if (!TextUtils.isEmpty(text)) {
                comment.setText(text);
            } else {
                comment.setText("");
            }
            comment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null model still reaches the helper, with null tag info.
     */
    public void bindTags(Context context, GenericProgramModel model) {
        if (!showsTags()) {
            return;
        }
        if (cornerTags != null) {
            PropertiesViewItemHelperFactory.getHelper().bindCardCornerTags(context, model != null ? model.tagInfo : null, cornerTags);
        }
        if (rightTags != null) {
            PropertiesViewItemHelperFactory.getHelper().bindCardBottomRightTags(context, model != null ? model.tagInfo : null, rightTags);
        }
    }

    /**
     * Pool tag info goes through the two single-container binders, each of which honors showsTags
     * and a missing container.
     */
    public void bindPoolTags(Context context, GenericPoolDataModel<?> pool) {
        bindCornerTags(context, pool != null ? pool.getTagInfo() : null);
        bindRightTags(context, pool != null ? pool.getTagInfo() : null);
    }

    public void bindCornerTags(Context context, GenericTagInfoModel tagInfo) {
        if (!showsTags() || cornerTags == null) {
            return;
        }
        PropertiesViewItemHelperFactory.getHelper().bindCardCornerTags(context, tagInfo, cornerTags);
    }

    public void bindRightTags(Context context, GenericTagInfoModel tagInfo) {
        if (!showsTags() || rightTags == null) {
            return;
        }
        PropertiesViewItemHelperFactory.getHelper().bindCardBottomRightTags(context, tagInfo, rightTags);
    }

    /**
     * program must not be null, since its title is read first. The poster URL is the
     * medium-resolution one chosen by GenericModelUtils.
     */
    public void bindProgram(final GenericProgramModel program) {
        String name = program.title;
        String poster = GenericModelUtils.getPosterUrl(program, GenericPosterResolutionType.MEDIUM);

        if (title != null) {
            if (!TextUtils.isEmpty(name)) {
                title.setText(name);
            } else {
                title.setText("");
            }
        }
        if (this.poster != null) {
            // The placeholder and a false loaded flag are set before the load starts. A recycled
            // card then shows neither its old image nor a stale loaded state while the new poster
            // downloads.
            this.poster.setImageResource(R.drawable.ic_d4_image_new);
            cardView.setTag(R.id.tag_poster_loaded, false);
            new PosterImageLoader()
                .setUrl(poster)
                .setImageView(this.poster)
                .setLoadingListener(new CommonImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Unlike bindPool, this marks the poster loaded and reports the impression
                        // without checking the bitmap.
                        cardView.setTag(R.id.tag_poster_loaded, true);
                        if (impressionCallback != null) {
                            impressionCallback.onImpression();
                        }
                    }
                })
                .load();
        }
    }

    public void bindPool(final GenericPoolDataModel pool) {
        String name = pool.getTitle();
        // The pool's subtitle is passed as the poster URL.
        String poster = pool.getSubtitle();
        if (title != null) {
            if (!TextUtils.isEmpty(name)) {
                title.setText(name);
            } else {
                title.setText("");
            }
        }
        if (this.poster != null) {
            this.poster.setImageResource(R.drawable.ic_d4_image_new);
            cardView.setTag(R.id.tag_poster_loaded, false);
            new PosterImageLoader()
                .setContext(this.poster.getContext())
                .setUrl(poster)
                .setImageView(this.poster)
                .setLoadingListener(new CommonImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only a non-null bitmap counts as loaded; otherwise the flag stays false
                        // and no impression is reported.
                        if (loadedImage != null) {
                            cardView.setTag(R.id.tag_poster_loaded, true);
                            if (impressionCallback != null) {
                                impressionCallback.onImpression();
                            }
                        }
                    }
                })
                .load();
        }
    }
}
