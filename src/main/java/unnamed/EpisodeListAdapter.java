/*
 * Binds a series' episodes into rows showing title, poster, tags, duration, watch progress and a
 * synopsis that can be line-limited behind an expand click. Attaching the adapter to a
 * RecyclerView runs computeItemWidth, and the pixel width it stores later decides during binding
 * whether texts are measured and limited. onCreateViewHolder inflates the row and checks the
 * required child views before wrapping them in an EpisodeViewHolder. onBindViewHolder reads the
 * item, its progress-map entry and the shared fields, and resets every view it touches because
 * holders are reused. Taps on the play area go to an EpisodePlayClickListener when a click
 * callback is set.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model2.EpisodeContinueWatch;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.commonlib.CommonUtility;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment$EpisodeClickCallback;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;

import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter that shows the vertical list of a series' episodes.
 */
public final class EpisodeListAdapter extends RecyclerView.Adapter {

    // Adapter items data.
    public List<GenericProgramModel> items;
    /**
     * Continue-watch state keyed by program id. It must be non-null before binding, because
     * containsKey is called on it for every row.
     */
    public HashMap<String, EpisodeContinueWatch> watchProgressMap;

    // UI data.
    public int backgroundColor;
    /**
     * Applied to the title, duration and synopsis text and to the synopsis expand label.
     */
    public int textColor;
    /**
     * One builder reused for every bound title. It is cleared before each use and must be non-null
     * before binding.
     */
    public StringBuilder titleBuilder;

    /**
     * When null, no play-area click listener is attached.
     */
    public GenericSeriesItemPageFragment$EpisodeClickCallback clickListener;

    // Width available for the episode texts, in pixels.
    public int itemWidth;

    /**
     * Used for resources, tag sizes and tablet detection. computeItemWidth reads it, so it must be
     * set before the adapter is attached.
     */
    public Context context;

    /**
     * Always throws NullPointerException. Usable instances come from the int constructor, which
     * ignores its argument.
     */
    public EpisodeListAdapter() {
        throw null;
    }

    public EpisodeListAdapter(int i) {
    }

    @Override
    public int getItemCount() {
        // Null items count as an empty list rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        // Sets itemWidth at attach time from the RecyclerView's current measurement, before any
        // row is bound.
        computeItemWidth(rv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching. The root must be a ConstraintLayout, or the cast when the
        // holder is built fails.
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_episode_list, parent, false);

        //Id of the first required view that is missing, for the error message.
        int missingId = R.id.cast_and_crew;
        // Before each lookup missingId is set to that view's id, and the chain goes on only when
        // the view exists. On failure it therefore names the first absent view in this order; a
        // missing poster_icon, for example, leaves missingId at R.id.poster_icon.
        CPTextView castAndCrew = (CPTextView) ViewBindingUtils.findChildViewById(view, R.id.cast_and_crew);
        if (castAndCrew != null) {
            missingId = R.id.duration;
            CPTextView duration = (CPTextView) ViewBindingUtils.findChildViewById(view, R.id.duration);
            if (duration != null) {
                missingId = R.id.eps_synopsis;
                CPTextView synopsis = (CPTextView) ViewBindingUtils.findChildViewById(view, R.id.eps_synopsis);
                if (synopsis != null) {
                    missingId = R.id.play_icon;
                    View playIcon = ViewBindingUtils.findChildViewById(view, R.id.play_icon);
                    if (playIcon != null) {
                        missingId = R.id.play_touch_area;
                        RelativeLayout playTouchArea = (RelativeLayout) ViewBindingUtils.findChildViewById(view,
                                R.id.play_touch_area);
                        if (playTouchArea != null) {
                            missingId = R.id.poster_icon;
                            PressedEffectImageView posterIcon = (PressedEffectImageView) ViewBindingUtils
                                    .findChildViewById(view, R.id.poster_icon);
                            if (posterIcon != null) {
                                missingId = R.id.poster_icon_mask;
                                View posterIconMask = ViewBindingUtils.findChildViewById(view, R.id.poster_icon_mask);
                                if (posterIconMask != null) {
                                    missingId = R.id.progress;
                                    ProgressBar progress = (ProgressBar) ViewBindingUtils.findChildViewById(view,
                                            R.id.progress);
                                    if (progress != null) {
                                        missingId = R.id.tags_container;
                                        FlowItemsContainerLayout tagsContainer = (FlowItemsContainerLayout) ViewBindingUtils
                                                .findChildViewById(view, R.id.tags_container);
                                        if (tagsContainer != null) {
                                            missingId = com.facebook.applinks.R.id.title;
                                            CPTextView title = (CPTextView) ViewBindingUtils.findChildViewById(view,
                                                    com.facebook.applinks.R.id.title);
                                            if (title != null) {
                                                // The two guidelines have no null check, so their
                                                // absence does not fail creation.
                                                Guideline titleAreaBottomGuide = (Guideline) ViewBindingUtils
                                                        .findChildViewById(view, R.id.title_area_bottim_guide);
                                                Guideline titleTopGuide = (Guideline) ViewBindingUtils
                                                        .findChildViewById(view, R.id.title_top_guide);

                                                EpisodeViewHolder viewHolder = new EpisodeViewHolder((ConstraintLayout) view);
                                                viewHolder.titleView = title;
                                                viewHolder.durationView = duration;
                                                viewHolder.synopsisView = synopsis;
                                                viewHolder.playTouchArea = playTouchArea;
                                                viewHolder.posterIcon = posterIcon;
                                                viewHolder.playIcon = playIcon;
                                                viewHolder.posterIconMask = posterIconMask;
                                                viewHolder.tagsContainer = tagsContainer;
                                                viewHolder.castAndCrewView = castAndCrew;
                                                viewHolder.progressBar = progress;
                                                return viewHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name of the first missing id
        // goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        Context context = this.context;
        // Items, the progress map, the title builder and context must all be non-null here, or
        // binding throws.
        HashMap<String, EpisodeContinueWatch> continueWatchHashMap = this.watchProgressMap;
        StringBuilder sb = titleBuilder;
        int textColor = this.textColor;

        final GenericProgramModel programModel = items.get(position);

        // Stays empty when the item has no posters, and the image request is still issued with
        // that empty URL.
        String posterUrl = "";
        String title = programModel.title;
        float duration = programModel.playDuration;
        String synopsis = programModel.synopsis;
        // Nothing fills this in, so whenever itemWidth is positive the cast view is hidden and
        // adds 0 to the line count.
        String castAndCrew = "";
        boolean isFinished = false;
        int timeElapsed = 0;

        GenericTagInfoModel tagInfo = programModel.tagInfo;

        GenericPostersModel posters = programModel.posters;
        if (null != posters) {
            posterUrl = GenericModelUtils.getPosterUrl(posters, GenericPosterResolutionType.MEDIUM);
        }

        final String programKey = programModel.id;

        // Items without an entry keep timeElapsed 0 and isFinished false, which hides the progress
        // bar below.
        if (continueWatchHashMap.containsKey(programKey)) {
            final EpisodeContinueWatch item = continueWatchHashMap.get(programKey);
            timeElapsed = item.timeElapsed;
            isFinished = item.playFinished;
        }

        //Reinit string builder for holding the name of item.
        sb.setLength(0);
        sb.append(title);

        //Text view display values.
        CPTextView titleTextView = viewHolder.titleView;
        CPTextView durationTextView = viewHolder.durationView;
        CPTextView synopsisTextView = viewHolder.synopsisView;
        View playTouchArea = viewHolder.playTouchArea;
        CPTextView castAndCrewTextView = viewHolder.castAndCrewView;
        ProgressBar progressBar = viewHolder.progressBar;

        //Set values onto the view and ask image loader to load up the poster icon.
        titleTextView.setText(sb.toString());
        ImageRequest imageRequest = new ImageRequest();
        imageRequest.url = posterUrl;
        imageRequest.into(viewHolder.posterIcon);
        imageRequest.load();

        //Set tag information onto the container.
        TagLabelHelperHolder.helper.bindFlowTags(
                context,
                tagInfo != null ? tagInfo.information : null,
                viewHolder.tagsContainer,
                context.getResources().getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height),
                context.getResources().getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size),
                false);

        //Playback progress of the episode.
        final boolean hasDuration;
        // The bar shows only when both duration and elapsed time are positive, and a finished
        // episode is filled to max whatever its elapsed value. The float duration is truncated:
        // 1800.7 gives max 1800, elapsed 600 shows 600, and with playFinished set the bar is full
        // at 1800.
        hasDuration = duration > 0 && timeElapsed > 0;
        if (hasDuration) {
            progressBar.setVisibility(View.VISIBLE);
            int max = (int) duration;
            progressBar.setMax(max);
            if (isFinished) {
                progressBar.setProgress(max);
            } else {
                progressBar.setProgress(timeElapsed);
            }
        } else {
            // GONE rather than INVISIBLE, so the row takes up no space for the bar.
            progressBar.setVisibility(View.GONE);
        }

        durationTextView.setText(DurationTimeUtils.formatDurationText(context, duration));

        // Clears the expansion helper and click listener that a recycled holder may carry from an
        // earlier item. Both are set again below only when the texts need limiting.
        if (null != castAndCrewTextView) {
            castAndCrewTextView.setTag(R.id.tag_data, null);
            castAndCrewTextView.setOnClickListener(null);
        }
        if (null != synopsisTextView) {
            synopsisTextView.setTag(R.id.tag_data, null);
            synopsisTextView.setOnClickListener(null);
        }
        synopsisTextView.setText(synopsis);
        int itemWidth = this.itemWidth;

        // itemWidth is 0 or negative before a width was computed or when the RecyclerView was
        // unmeasured. In that case line counting and the expand setup are skipped and visibility
        // is left unchanged.
        if (itemWidth > 0) {
            //Count the lines of texts will be shown.
            int descriptionLines = 0;
            int synopsisLines = 0;

            final boolean hasCastCrew = !TextUtils.isEmpty(castAndCrew);
            final boolean hasSynopsis = !TextUtils.isEmpty(synopsis);

            if (hasCastCrew) {
                castAndCrewTextView.setVisibility(View.VISIBLE);
                //Count description lines.
                descriptionLines = CommonUtility.countLines(castAndCrewTextView, itemWidth, castAndCrew);
                castAndCrewTextView.setText("");
                castAndCrewTextView.requestLayout();
            } else {
                castAndCrewTextView.setVisibility(View.GONE);
            }

            if (hasSynopsis) {
                synopsisTextView.setVisibility(View.VISIBLE);
                //Count the lines of the (episode) synopsis.
                synopsisLines = CommonUtility.countLines(synopsisTextView, itemWidth, synopsis);
                synopsisTextView.setText(synopsis);
                synopsisTextView.requestLayout();
            } else {
                synopsisTextView.setVisibility(View.GONE);
            }

            //If the cast crew & episode synopsis lines count is bigger than 2, set to limit the max lines of text is going to be shown.
            if (descriptionLines + synopsisLines > 2) {
                // With both texts present each is limited to 1 line; a single text gets 2. A
                // 4-line synopsis and no cast text gives 0 + 4 > 2 and maxLines 2, while a 2-line
                // synopsis stays unlimited and gets no click listener.
                int maxLines = hasCastCrew && hasSynopsis ? 1 : 2;
                if (hasCastCrew) {
                    // Each helper is stored under R.id.tag_data, the tag DispatchClickListener
                    // reads when toggling. The cast helper sets useMaxLines, while the synopsis
                    // one instead takes moreLabelStyle 1 and the row text color.
                    ExpansiveTextViewHelper textExpansion = new ExpansiveTextViewHelper(castAndCrewTextView, maxLines);
                    textExpansion.useMaxLines = true;
                    textExpansion.collapse();
                    textExpansion.ellipsize(itemWidth, castAndCrew);
                    textExpansion.toggle();
                    castAndCrewTextView.setTag(R.id.tag_data, textExpansion);
                } else {
                    castAndCrewTextView.setVisibility(View.GONE);
                    castAndCrewTextView.setTag(R.id.tag_data, null);
                }

                if (hasSynopsis) {
                    ExpansiveTextViewHelper textExpansion = new ExpansiveTextViewHelper(synopsisTextView, maxLines);
                    textExpansion.moreLabelStyle = 1;
                    textExpansion.moreLabelColor = textColor;
                    textExpansion.collapse();
                    textExpansion.ellipsize(itemWidth, synopsis);
                    textExpansion.toggle();
                    synopsisTextView.setTag(R.id.tag_data, textExpansion);
                } else {
                    synopsisTextView.setVisibility(View.GONE);
                    synopsisTextView.setTag(R.id.tag_data, null);
                }

                // One listener instance, given both views, serves clicks on either text.
                ExpansiveTextClickListener textClick = new ExpansiveTextClickListener(castAndCrewTextView, synopsisTextView);
                castAndCrewTextView.setOnClickListener(textClick);
                synopsisTextView.setOnClickListener(textClick);
            }
        }

        // Passing the current typeface with Typeface.NORMAL applies regular style on every bind.
        synopsisTextView.setTypeface(synopsisTextView.getTypeface(), Typeface.NORMAL);

        // Colors and play-area state are reapplied on each bind because holder views are reused
        // across positions.
        viewHolder.itemView.setBackgroundColor(backgroundColor);
        titleTextView.setTextColor(textColor);
        durationTextView.setTextColor(textColor);
        synopsisTextView.setTextColor(textColor);

        // Every row is left playable, with the area enabled, the play icon shown and the poster
        // mask hidden.
        playTouchArea.setEnabled(true);
        viewHolder.playIcon.setVisibility(View.VISIBLE);
        viewHolder.posterIconMask.setVisibility(View.GONE);

        //Set click event of the play touch area.
        if (null != clickListener) {
            // The new listener, given the adapter, item model and holder, replaces any earlier one
            // on the reused play area.
            playTouchArea.setOnClickListener(new EpisodePlayClickListener(this, programModel, viewHolder));
        }
    }

    /**
     * Computes item width.
     */
    public final void computeItemWidth(ViewGroup parent) {
        Resources res = parent.getResources();
        boolean isTablet = ScreenUtils.isTabletDevice(context);

        // On phones this is the RecyclerView's measured width less start and end padding and two
        // episode margins; 1080 minus 0 padding and 2 × 16 gives 1048. Before measurement the
        // result can be zero or negative, which turns off line limiting in onBindViewHolder.
        if (!isTablet) {
            itemWidth = parent.getMeasuredWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - 2* res
                    .getDimensionPixelSize(R.dimen.item_episode_margin)
            ;
        } else {
            // On tablets the screen's larger dimension serves as width in landscape and its
            // smaller one in portrait, ignoring the RecyclerView's own size. Two page margins, the
            // text start margin, the poster width and two episode margins are then removed, as in
            // 2000 − 80 − 16 − 300 − 24 = 1580.
            int pageWidth = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? TypefaceAndScreenCache.getInstance().getMaxScreenDimension()
                    : TypefaceAndScreenCache.getInstance().getMinScreenDimension();

            pageWidth -= 2 * res.getDimensionPixelSize(R.dimen.item_page_left_right_default_margin);
            pageWidth -= res.getDimensionPixelSize(R.dimen.item_episode_text_margin_start);
            pageWidth -= res.getDimensionPixelSize(R.dimen.item_episode_tablet_poster_width);
            pageWidth -= 2* res.getDimensionPixelSize(R.dimen.item_episode_margin);

            itemWidth = pageWidth;
        }
    }

    /**
     * Holds the row's child views, filled once in onCreateViewHolder so binding reads them without
     * lookups.
     */
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public CPTextView titleView;
        public CPTextView durationView;
        public CPTextView synopsisView;
        public RelativeLayout playTouchArea;
        public PressedEffectImageView posterIcon;
        public View playIcon;
        public View posterIconMask;
        public FlowItemsContainerLayout tagsContainer;
        public CPTextView castAndCrewView;
        public ProgressBar progressBar;

        public EpisodeViewHolder(View view) {
            super(view);
        }
    }
}
