/*
 * Holds the views of one program cell in a RecyclerView and fills them from program or item data.
 * The constructor looks up every view once by id; a layout may lack some of them, so each later
 * use checks for null. resetViews clears a recycled cell. bindPoster and bindItem set the title
 * and start an image load whose listener marks the root view's tag_poster_loaded tag true and
 * notifies loadListener. bindTags hands tag data to a shared helper, and poster holders never show
 * tag labels.
 */
package unnamed;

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
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.view.VideoImageView;

public class ProgramViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    //for poster
    public final ImageView posterImage;
    public final TextView titleText;
    //for watching progress
    public final ProgressBar watchingProgress;
    //for comment text
    public final TextView commentText;
    //for tag labels
    public final FlowItemCornerContainersView cornerContainers;
    //for tag labels
    public final FlowItemsContainerLayout titleTags;
    //for time text
    public final TextView timeText;
    //for play icon
    public final View playIcon;
    //for ranking
    public final ImageView rankingIcon;

    public final View rankingShadow;

    public final View rankingOverflowAnchor;

    public final View infoOverlay;

    public final TextView infoOverlayText;

    public final ViewGroup titleGroup;

    /**
     * Optional callback, read when an image load completes rather than when it starts. It can
     * therefore be set after bindPoster or bindItem has been called.
     */
    public ObjectDelegate loadListener;

    public ProgramViewHolder(View view) {
        super(view);

        rootView = view;
        // findViewById returns null when this layout has no view with that id, which is why these
        // fields may be null.
        posterImage = (ImageView) view.findViewById(R.id.Image);
        titleText = (TextView) view.findViewById(com.facebook.applinks.R.id.title);
        watchingProgress = (ProgressBar) view.findViewById(R.id.watching_progress);
        commentText = (TextView) view.findViewById(R.id.comment);
        cornerContainers = (FlowItemCornerContainersView) view.findViewById(R.id.tag_corner_containers_view);
        titleTags = (FlowItemsContainerLayout) view.findViewById(R.id.title_right_tags);
        timeText = (TextView) view.findViewById(R.id.Time);
        playIcon = view.findViewById(R.id.icon_play);
        titleGroup = (ViewGroup) view.findViewById(R.id.title_group);

        // This check runs in the base constructor but sees the subclass type. Together with the
        // early return in bindTags, it keeps tag views hidden for poster holders.
        if (this instanceof ProgramAdapter.PosterViewHolder) {
            //poster holders show no tag labels
            if (cornerContainers != null)
                cornerContainers.setVisibility(View.GONE);

            if (titleTags != null)
                titleTags.setVisibility(View.GONE);
        }

        rankingIcon = (ImageView) view.findViewById(R.id.ranking_icon);
        rankingShadow = view.findViewById(R.id.ranking_shadow);
        rankingOverflowAnchor = view.findViewById(R.id.ranking_overflow_anchor);

        infoOverlay = view.findViewById(R.id.info_overlay);
        infoOverlayText = (TextView) view.findViewById(R.id.info_overlay_text);
    }

    /**
     * Maps ranks 1 to 10 to their badge drawables. Any other rank, such as 0 or 11, yields 0,
     * meaning no resource.
     */
    public static int rankDrawable(int rank) {
        switch (rank) {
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

    /**
     * With a dedicated overlay view, the VideoImageView's own overlay text and its unpublished and
     * expired flags are cleared, so only one overlay shows. Without that view, the message goes to
     * the VideoImageView instead. A null or empty string hides the info in both paths.
     */
    public final void showInfoOverlay(String strInfo) {
        boolean isStrEmpty = TextUtils.isEmpty(strInfo);
        if (infoOverlay != null) {
            infoOverlay.setVisibility(isStrEmpty ? View.GONE : View.VISIBLE);

            //show the info on the overlay
            if (!isStrEmpty) {
                // When the string is empty, the old text is left in place but its parent overlay
                // is hidden.
                if (infoOverlayText != null)
                    infoOverlayText.setText(strInfo);
            }

            if (posterImage instanceof VideoImageView) {
                ((VideoImageView) posterImage).setInfoOverlayText(null);
                ((VideoImageView) posterImage).setUnPublished(false);
                ((VideoImageView) posterImage).setExpired(false);
            }
        } else {
            if (posterImage instanceof VideoImageView) {
                //if there is no custom info overlay layout, show the info message on the VideoImageView's info overlay
                ((VideoImageView) posterImage).setInfoOverlayText(isStrEmpty ? null : strInfo);
                ((VideoImageView) posterImage).setUnPublished(false);
                ((VideoImageView) posterImage).setExpired(false);
            }
        }
    }

    /**
     * defResId 0 clears the poster; any other value shows that drawable. Ranking and info overlay
     * views are not touched here.
     */
    public final void resetViews(int defResId) {
        if (null != posterImage) {
            if (0 != defResId)
                posterImage.setImageResource(defResId);
            else
                posterImage.setImageDrawable(null);
        }

        if (null != titleText) {
            titleText.setText("");
        }

        if (watchingProgress != null)
            watchingProgress.setVisibility(View.GONE);

        if (commentText != null)
            commentText.setVisibility(View.GONE);

        if (cornerContainers != null)
            cornerContainers.setVisibility(View.GONE);

        if (titleTags != null)
            titleTags.setVisibility(View.GONE);

        if (timeText != null)
            timeText.setText("");

        if (playIcon != null) {
            playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * programModel must be non-null when either tag container exists, since its tagInfo is read.
     */
    public final void bindTags(Context context, final GenericProgramModel programModel, boolean isProgramCell) {
        if (this instanceof ProgramAdapter.PosterViewHolder) return;

        if (cornerContainers != null)
            TagLabelHelperHolder.helper.bindCornerTags(context, programModel.tagInfo, cornerContainers, isProgramCell, false);

        if (titleTags != null) {
            TagLabelHelperHolder.helper.bindBottomRightTags(context, programModel.tagInfo, titleTags);
        }
    }

    public final void bindPoster(int defResId, final GenericProgramModel programModel, final String posterPath) {
        // programModel must be non-null, because its title is read before any view check.
        String strTitle = programModel.title;

        if (null != titleText) {
            if (!TextUtils.isEmpty(strTitle)) {
                titleText.setText(strTitle);
            } else {
                titleText.setText("");
            }
        }

        if (null != posterImage) {
            // With no path, the placeholder or nothing is shown directly. With a path and no
            // placeholder, the previous image is cleared so a recycled cell does not show an old
            // poster while loading. With a path and a placeholder, the current drawable is left
            // and the request carries the placeholder.
            if (TextUtils.isEmpty(posterPath)) {
                if (0 != defResId)
                    posterImage.setImageResource(defResId);
                else
                    posterImage.setImageDrawable(null);
            } else if (0 == defResId) {
                posterImage.setImageDrawable(null);
            }
            // Reset to false before loading, so anything reading the tag sees the cell as unloaded
            // until the listener fires.
            rootView.setTag(R.id.tag_poster_loaded, false);

            ImageRequest mr = new ImageRequest();
            // 0 means no placeholder, so it is passed as null rather than as resource id 0.
            mr.placeholderResId = defResId != 0 ? defResId : null;
            mr.url = posterPath;
            mr.setTarget(posterImage);
            mr.listener = new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // Unlike bindItem, this marks the poster loaded even when the bitmap is null.
                    rootView.setTag(R.id.tag_poster_loaded, true);
                    if (loadListener != null)
                        loadListener.finish();
                }
            };
            mr.load();
        }
    }

    public void bindItem(ItemWrapper item) {
        String title = item.getTitle();
        String imgPath = item.getImageUrl();

        if (null != titleText) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText("");
            }
        }

        if (null != posterImage) {
            // The fixed landscape placeholder is shown before every load, whatever was displayed
            // before.
            posterImage.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder);
            rootView.setTag(R.id.tag_poster_loaded, false);

            ImageRequest mr = new ImageRequest();
            mr.context = posterImage.getContext();
            mr.url = imgPath;
            mr.setTarget(posterImage);
            mr.listener = new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // A null bitmap leaves the tag false, and loadListener is not notified.
                    if (bitmap != null) {
                        rootView.setTag(R.id.tag_poster_loaded, true);
                        if (loadListener != null)
                            loadListener.finish();
                    }
                }
            };
            mr.load();
        }
    }
}
