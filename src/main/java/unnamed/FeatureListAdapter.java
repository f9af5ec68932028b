/*
 * Recycler adapter that draws program cards for a thematic single-curation section, binding each
 * wrapped program model to one inflated card. onFinished computes the card and poster sizes from
 * the section settings and bindItem applies them, so onFinished must run before binding for the
 * sizes to take effect. setItems swaps in a new list and calls k(). Rows whose wrapper holds no
 * item count as disabled and get the blank placeholder state. Clicks are routed to the pager
 * handler.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.view.VideoImageView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class FeatureListAdapter extends ClickableListAdapter implements FinishListener {
    /**
     * Supplies the resources, assets and application context used while binding and while sizing
     * cards.
     */
    public Context context;

    public List<ItemWrapper<GenericProgramModel>> items;
    /**
     * onFinished derives card sizes from these settings, and bindItem uses subtitle as the editor
     * note text and sortOrder as that note's colour, so the settings must be set before either
     * runs.
     */
    public WidgetSection settings;
    /**
     * Pixel sizes filled in by onFinished; until then they hold Java's default 0, which bindItem
     * would copy into the layout params.
     */
    public int cardWidth, cardHeight, posterWidth, posterHeight;
    public ThematicItemHandler pager;

    @Override
    public boolean isItemDisabled(Object item) {
        // A wrapper whose item is null counts as a disabled row.
        return ((ItemWrapper) item).item == null;
    }

    @Override
    public int j(int position) {
        // Every position reports the same view type, so one holder layout serves all rows.
        return R.id.recycler_view_type_feature_list;
    }

    @Override
    public List<ItemWrapper<GenericProgramModel>> getItems() {
        return items;
    }

    @Override
    public ItemClickListener5<ItemWrapper<GenericProgramModel>> getClickCallback() {
        return pager;
    }

    @Override
    public void bindDisabledItem(RecyclerView.ViewHolder viewHolder) {
        // Resets a recycled card to the empty placeholder state so that text and tags from a
        // program bound earlier do not remain visible.
        CardViewHolder vh = (CardViewHolder) viewHolder;
        if (vh.posterView != null) {
            vh.posterView.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder);
        }
        if (vh.cornerTagsView != null) {
            vh.cornerTagsView.setVisibility(View.GONE);
        }
        if (vh.editorNoteView != null) {
            vh.editorNoteView.setText("");
            vh.editorNoteView.setVisibility(View.GONE);
        }
        if (vh.titleTagsView != null) {
            vh.titleTagsView.setVisibility(View.GONE);
        }
        if (vh.titleView != null) {
            vh.titleView.setText("");
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        final Context context = this.context;
        View v = holder.rootView;
        // Sizes are applied before the null checks below, so a row with no model still keeps the
        // card dimensions.
        v.getLayoutParams().width = this.cardWidth;
        v.getLayoutParams().height = this.cardHeight;
        holder.posterView.getLayoutParams().width = this.posterWidth;
        holder.posterView.getLayoutParams().height = this.posterHeight;

        if (items == null) {
            return;
        }
        ItemWrapper<GenericProgramModel> wrapper = items.get(position);
        GenericProgramModel model = wrapper == null ? null : (GenericProgramModel) wrapper.item;
        if (model == null) {
            return;
        }

        GenericPosterResolutionType resolution = GenericPosterResolutionType.EXTRA_LARGE;
        GenericPostersModel posters = model.posters;
        // A null posters model gives a null URL, which is still handed to the image request.
        String poster_url = posters == null ? null : GenericModelUtils.getPosterUrl(posters, resolution);

        if (holder.posterView != null) {
            // The placeholder and a false tag_poster_loaded tag are set before loading starts, so
            // a recycled holder shows the placeholder rather than its old poster while the new one
            // loads.
            holder.posterView.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder);
            v.setTag(R.id.tag_poster_loaded, false);
            final ImageRequest imageReq = new ImageRequest();
            imageReq.imageUrl = poster_url;
            imageReq.into(holder.posterView);
            imageReq.listener = new PosterLoadListener3(holder);
            imageReq.load();
        }

        // Only UNPUBLISHED counts as unpublished; any other status, null included, leaves the card
        // enabled.
        final boolean published = model.status != GenericResourceStatus.UNPUBLISHED;
        if (holder.posterView instanceof VideoImageView) {
            ((VideoImageView) holder.posterView).setUnPublished(!published);
        }
        holder.card.setEnabled(published);

        // Top-left and top-right labels use the tag height and bottom-left uses the image tag
        // height, all with one text size plus an empty extra list; with no tag info the corner
        // container is hidden.
        if (holder.cornerTagsView != null) {
            TagLabelHelper helper = TagLabelHelperHolder.helper;
            GenericTagInfoModel tagInfo = model.tagInfo;
            if (tagInfo != null) {
                int tagHeight = context.getResources()
                        .getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_tag_view_height);
                int imageTagHeight = context.getResources()
                        .getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height);
                int tagTextSize = context.getResources()
                        .getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size);
                TagLabelHelper.bindCornerTags(context,
                        helper.createTagView(tagHeight, tagTextSize, context, tagInfo.topLeft),
                        helper.createTagView(tagHeight, tagTextSize, context, tagInfo.topRight),
                        helper.createTagView(imageTagHeight, tagTextSize, context, tagInfo.bottomLeft),
                        new ArrayList<>(), holder.cornerTagsView);
                holder.cornerTagsView.setVisibility(View.VISIBLE);
            } else {
                holder.cornerTagsView.setVisibility(View.GONE);
            }
        }

        if (holder.titleTagsView != null) {
            TagLabelHelper helper = TagLabelHelperHolder.helper;
            GenericTagInfoModel tagInfo = model.tagInfo;
            // The bottom-right label goes into the title tag row; with no tag info, null is passed
            // instead of skipping the call.
            helper.bindTitleTags(context, tagInfo != null ? tagInfo.bottomRight : null, holder.titleTagsView,
                    context.getResources()
                            .getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height),
                    context.getResources()
                            .getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size),
                    false);
        }

        final String editorNote = settings.subtitle;
        final Number editorNoteColor = settings.sortOrder;

        if (holder.editorNoteView != null) {
            // A null or whitespace-only subtitle clears and hides the note. The colour is set only
            // when sortOrder is non-null, so otherwise a recycled view keeps the colour it had
            // before.
            if (editorNote == null || StringsKt.isBlank(editorNote)) {
                holder.editorNoteView.setText("");
                holder.editorNoteView.setVisibility(View.GONE);
            } else {
                holder.editorNoteView.setText(editorNote);
                if (editorNoteColor != null) {
                    holder.editorNoteView.setTextColor(editorNoteColor.intValue());
                }
                holder.editorNoteView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.titleView != null) {
            String title = model.title;
            holder.titleView.setText(title == null ? "" : title);
        }

        {
            // The IMDb score is bound for every model, with a click listener built from this
            // context and the model.
            ItemPageHelper.bindImdbScore(context.getResources(), holder.imdbScoreView, model, new ImdbClickListener(context, model));
        }

        if (holder.videoDurationView != null) {
            long playDuration = model.playDuration;
            // A zero or negative duration hides the view instead of showing an empty time.
            if (playDuration > 0) {
                String durationText = DurationTimeUtils.formatDurationText(context, playDuration);
                holder.videoDurationView.setVisibility(View.VISIBLE);
                holder.videoDurationView.setText(durationText);
            } else {
                holder.videoDurationView.setVisibility(View.GONE);
            }
        }

        if (holder.videoQualityView != null) {
            // The video quality view is hidden for every card.
            holder.videoQualityView.setVisibility(View.GONE);
        }
        if (holder.soundQualityView != null) {
            // Shown only when containsString finds "5.1" among the model's audio entries.
            boolean show = GenericModelUtils.containsString("5.1", model.audios);
            holder.soundQualityView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (holder.releaseYearView != null) {
            int releaseYear = model.releaseYear;
            // A year of 0 or less hides the view, so an unset year never shows as "0".
            if (releaseYear > 0) {
                holder.releaseYearView.setVisibility(View.VISIBLE);
                holder.releaseYearView.setText(String.valueOf(releaseYear));
            } else {
                holder.releaseYearView.setVisibility(View.GONE);
            }
        }

        if (holder.countriesView != null) {
            String countries = "";
            if (model.countryCodes != null) {
                // Country codes are mapped to display names, empty names are skipped and the rest
                // are joined with a slash. For example, codes whose names are A and B give "A/B",
                // and a list in which every name is empty hides the view.
                ArrayList<String> countryNames = new ArrayList<>(5);
                for (String countryCode : model.countryCodes) {
                    String countryName = CommonUtils.showCountryDisplayNameByCPRule(context.getApplicationContext(), countryCode);
                    if (!TextUtils.isEmpty(countryName)) {
                        countryNames.add(countryName.toString());
                    }
                }
                countries = TextUtils.join("/", countryNames);
            }
            if (!TextUtils.isEmpty(countries)) {
                holder.countriesView.setVisibility(View.VISIBLE);
                holder.countriesView.setText(countries);
            } else {
                holder.countriesView.setVisibility(View.GONE);
            }
        }

        if (holder.ratingView != null) {
            String rating = null;
            try {
                rating = model.ratingMessage;
            } catch (Exception ignored) {
            }

            // A null or empty rating clears and hides the view.
            if (rating == null || rating.length() == 0) {
                holder.ratingView.setText("");
                holder.ratingView.setVisibility(View.GONE);
            } else {
                holder.ratingView.setText(rating);
                holder.ratingView.setVisibility(View.VISIBLE);
            }
        }

        String editorPickNote = model.editorPickNote;
        // A blank note or the literal text null, in any case, counts as no note, so the synopsis
        // is shown instead.
        if (editorPickNote == null || StringsKt.isBlank(editorPickNote) || editorPickNote.equalsIgnoreCase("null")) {
            editorPickNote = null;
        }

        final String synopsis = model.synopsis;

        if (holder.synopsisView != null) {
            // The editor pick note takes priority over the synopsis and is shown in italics; with
            // neither present the view is cleared and hidden.
            if (editorPickNote != null) {
                holder.synopsisView.setText(TextHelper.toStyledText(editorPickNote));
                TypefaceAndScreenCache cache = TypefaceAndScreenCache.getInstance();
                Typeface italic;
                if (cache != null) {
                    // The italic face is loaded once and cached
                    if (cache.italicTypeface == null) {
                        try {
                            cache.italicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
                        } catch (Exception e) {
                            // If the asset font fails to load, the platform sans-serif italic is
                            // cached instead; because the field is then non-null, the asset load
                            // is not tried again.
                            cache.italicTypeface = Typeface.create("sans-serif", Typeface.ITALIC);
                        }
                    }
                    italic = cache.italicTypeface;
                } else {
                    // With no cache instance, null is passed as the typeface.
                    italic = null;
                }
                holder.synopsisView.setTypeface(italic);
                holder.synopsisView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(synopsis)) {
                holder.synopsisView.setText(TextHelper.toStyledText(synopsis));
                TypefaceAndScreenCache cache = TypefaceAndScreenCache.getInstance();
                // The regular face is set explicitly so that a recycled view which last showed an
                // italic editor note does not stay italic.
                holder.synopsisView.setTypeface(cache != null ? cache.getRegularTypeface(context) : null);
                holder.synopsisView.setVisibility(View.VISIBLE);
            } else {
                holder.synopsisView.setText("");
                holder.synopsisView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setItems(ArrayList list) {
        // Stores the given list reference as the item source and then calls k().
        this.items = list;
        k();
    }

    @Override
    public int h() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder q(ViewGroup parent, int viewType) {
        // Inflates the single-curation card and looks up each child view once per holder, so
        // binding needs no further lookups; views the layout lacks come back null, which bindItem
        // checks for most of them.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_thematic_single_curation, parent, false);
        Intrinsics.checkNotNullParameter(mView, "mView");
        CardViewHolder holder = new CardViewHolder(mView);
        holder.rootView = mView;
        holder.posterView =  mView.findViewById(R.id.Image);
        holder.cornerTagsView =  mView.findViewById(R.id.tag_corner_containers_view);
        holder.editorNoteView = mView.findViewById(R.id.editor_note);
        holder.titleTagsView =  mView.findViewById(R.id.title_tags_container);
        holder.titleView = mView.findViewById(com.facebook.applinks.R.id.title);
        final FlexboxLayout baseInfoLayout =  mView.findViewById(R.id.item_itempage_video_base_info);

            holder.videoDurationView =  mView.findViewById(R.id.video_duration);
            holder.imdbScoreView =  mView.findViewById(R.id.imdb_rating_score);

                holder.videoQualityView =  mView.findViewById(R.id.video_quality);
                holder.soundQualityView =  mView.findViewById(R.id.sound_quality);

            holder.releaseYearView =  mView.findViewById(R.id.release_year);
            holder.countriesView = mView.findViewById(R.id.countries);
            holder.ratingView =  mView.findViewById(R.id.video_rating);

        holder.synopsisView =  mView.findViewById(R.id.synopsis);

        return holder;
    }

    @Override
    public void onFinished() {
        final Context context = this.context;
        final WidgetSection settings = this.settings;
        // The sizes are chained: card width feeds poster width, poster width feeds poster height,
        // and poster height feeds card height, so this order must be kept.
        cardWidth = ThematicUtils.getCardWidth(context, settings);
        posterWidth = ThematicUtils.getPosterWidth(context, settings, cardWidth);
        posterHeight = ThematicUtils.getPosterHeight(context, settings, posterWidth);
        cardHeight = ThematicUtils.getCardHeight(context, settings, posterHeight);
        // Called with the current row count once the new sizes are set, so existing rows can pick
        // them up.
        m(this.h());
    }
}
