/*
 * Supplies the pages of a RecyclerView that shows FeatureTopModel posters, with one full-page
 * layout per item. onCreateViewHolder inflates page_feature_top, collects its six child views into
 * a FeatureTopBinding and attaches the poster's click listener. onBindViewHolder then reads the
 * model for the position, loads its poster through an ImageRequest and fills the label overlays.
 * The reported count comes from the itemCount field, while models are picked by position modulo
 * the list size, so positions past the end of the list wrap back to its start. The landscape flag
 * is fixed at construction and decides the poster URL, the placeholder and where tags are drawn.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.GenericTagPropertiesModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.util.PropertiesViewItem;
import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.model.home.FeatureTopModel;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;
import com.zentevia.asiaplay.widget.TopPageConstraintLayout;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FeatureTopAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public final FragmentActivity activity;
    /**
     * Count reported to the RecyclerView. It is kept apart from models and may exceed their
     * number, because binding wraps the position with a modulo.
     */
    public int itemCount;
    public final ItemClickListener itemClickListener;
    /**
     * Computed once in the constructor and false when no activity is given. It is not refreshed if
     * the orientation changes while this adapter is alive.
     */
    public final boolean landscape;
    /**
     * Holds FeatureTopModel entries, possibly null ones. While it is null, binding does nothing.
     * It must be non-empty whenever itemCount is above zero, because binding divides the position
     * by its size.
     */
    public ArrayList models;
    /**
     * Set when the adapter is attached and kept for later use.
     */
    public RecyclerView recyclerView;
    public final ArrayList<String> tags;
    /**
     * Shared by every page and installed on each bound root layout, so all pages report dispatched
     * touches to the same holder.
     */
    public final TouchListenerHolder touchEventListener;

    /**
     * Keeps the binding so binds can reach the child views without looking them up again. The root
     * passed to RecyclerView is the binding's config field, which is the inflated
     * TopPageConstraintLayout.
     */
    public final class FeatureTopViewHolder extends RecyclerView.ViewHolder {

        public final FeatureTopBinding binding;

        public FeatureTopViewHolder(FeatureTopBinding featureTopBinding) {
            super((TopPageConstraintLayout) featureTopBinding.config);
            this.binding = featureTopBinding;
        }
    }

    public FeatureTopAdapter(FragmentActivity activity, ArrayList arrayList, ItemClickListener itemClickListener, TouchListenerHolder touchListenerHolder) {

        this.activity = activity;
        this.tags = arrayList;
        this.itemClickListener = itemClickListener;
        this.touchEventListener = touchListenerHolder;
        // A null activity leaves the adapter in portrait mode and skips reading resources.
        this.landscape = activity != null ? ScreenUtils.INSTANCE.isLandscape(activity.getResources()) : false;
    }

    @Override
    public final int getItemCount() {

        // Returns the stored field rather than models.size(), so the page count can differ from
        // the number of models.
        return this.itemCount;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i3) {
        if (viewHolder instanceof FeatureTopAdapter.FeatureTopViewHolder) {
            FeatureTopBinding featureTopBinding = ((FeatureTopAdapter.FeatureTopViewHolder) viewHolder).binding;
            ((TopPageConstraintLayout) featureTopBinding.config).setOnDispatchTouchEventListener(this.touchEventListener);
            ArrayList arrayList = this.models;
            if (arrayList != null) {
                // The position wraps around the model list. For example, with 3 models, position 7
                // gives 7 % 3 = 1, the second model.
                FeatureTopModel model = (FeatureTopModel) arrayList.get(i3 % arrayList.size());
                boolean z = this.landscape;
                String landscapePosterUrl = null;
                // In landscape, landscapePosterUrl is used when it is present, otherwise posterUrl
                // is used. In portrait, posterUrl is always used. A null model leaves the URL
                // null.
                if (z) {
                    if (model == null || (landscapePosterUrl = model.landscapePosterUrl) == null) {
                        if (model != null) {
                            landscapePosterUrl = model.posterUrl;
                        }
                    }
                } else if (model != null) {
                    landscapePosterUrl = model.posterUrl;
                }
                // The binding's fields, as filled in by onCreateViewHolder, are: config for the
                // root, listeners for the label row, callbacks for the dim overlay, footerView for
                // the gradient, mainExecutor for the poster and accountId for the corner
                // containers.
                TopPageConstraintLayout constraintLayout = (TopPageConstraintLayout) featureTopBinding.config;
                FlexboxLayout itemLabelsRowLayout = (FlexboxLayout) featureTopBinding.listeners;
                View dimOverlayView = (View) featureTopBinding.callbacks;
                View overlayGradientView = (View) featureTopBinding.footerView;
                PressedEffectImageView image = (PressedEffectImageView) featureTopBinding.mainExecutor;
                FlowItemCornerContainersView cornerContainersView = (FlowItemCornerContainersView) featureTopBinding.accountId;
                // Cleared before each load so a recycled page does not keep the flag from the
                // poster it showed earlier.
                constraintLayout.setTag(R.id.tag_poster_loaded, Boolean.FALSE);
                ImageRequest imageRequest = new ImageRequest();
                imageRequest.url = landscapePosterUrl;
                imageRequest.into(image);
                // The placeholder shape follows the orientation. PosterCallback receives both the
                // binding and this adapter, and it is set before load() starts the request.
                imageRequest.placeholder = z ? R.drawable.ic_d4_landscape_poster_placeholder : R.drawable.ic_d4_portrait_poster_placeholder;
                imageRequest.callback = new PosterCallback(featureTopBinding, this);
                imageRequest.load();
                // Re-enabled on every bind, whatever state the recycled image view was left in.
                image.setEnabled(true);
                // In landscape, tags go to the four corner containers and the flex label row and
                // dim overlay are hidden.
                if (z) {
                    overlayGradientView.setVisibility(View.VISIBLE);
                    dimOverlayView.setVisibility(View.GONE);
                    itemLabelsRowLayout.setVisibility(View.GONE);
                    cornerContainersView.setVisibility(View.VISIBLE);
                    GenericTagLayoutHelper helper = TagLabelHelperHolder.helper;
                    Context context = image.getContext();
                    NullSafety.checkExpressionNotNull("getContext(...)", context);
                    GenericTagInfoModel tagInfoModel = model != null ? model.tagInfoModel : null;
                    // This call has no effect except throwing NullPointerException if the shared
                    // helper is null.
                    helper.getClass();
                    if (tagInfoModel != null) {
                        // The top corners use the time/4K tag height and the bottom corners use
                        // the price image tag height. All four corners share one text size.
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_tag_view_height);
                        int dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_price_image_tag_view_height);
                        int dimensionPixelSize5 = context.getResources().getDimensionPixelSize(R.dimen.hotpick_itempage_item_label_time_4k_price_tag_text_size);
                        // Arguments are passed as top-left, top-right, bottom-left, bottom-right,
                        // followed by the target view.
                        GenericTagLayoutHelper.fillCornerContainers(context, helper.createViewItems(dimensionPixelSize, dimensionPixelSize5, context, tagInfoModel.topLeft), helper.createViewItems(dimensionPixelSize, dimensionPixelSize5, context, tagInfoModel.topRight), helper.createViewItems(dimensionPixelSize3, dimensionPixelSize5, context, tagInfoModel.bottomLeft), helper.createViewItems(dimensionPixelSize3, dimensionPixelSize5, context, tagInfoModel.bottomRight), cornerContainersView);
                        cornerContainersView.setVisibility(View.VISIBLE);
                    } else {
                        // With no tag info, the corner containers are hidden so no tags from an
                        // earlier model stay visible.
                        cornerContainersView.setVisibility(View.GONE);
                    }
                } else {
                    // In portrait, tags go to the flex row under a dim overlay, and the corner
                    // containers are hidden.
                    overlayGradientView.setVisibility(View.VISIBLE);
                    dimOverlayView.setVisibility(View.VISIBLE);
                    cornerContainersView.setVisibility(View.GONE);
                    // A null model takes the tag path and ends with an empty list, which hides the
                    // row.
                    if (model == null || !model.isComingSoon()) {
                        String str = model != null ? model.type : null;
                        GenericTagInfoModel tagInfoModel2 = model != null ? model.tagInfoModel : null;
                        // Stays empty when there is no tag info, and the row is then hidden below.
                        List<GenericTagPropertiesModel> take = EmptyListHolder.EMPTY_LIST;
                        if (tagInfoModel2 != null) {
                            // THEMATIC items show their hotPicks list. Other types join
                            // bottomRight, bottomLeft and topLeft in that order, and topRight is
                            // never used.
                            if (NullSafety.areEqual(str, GenericResourceType.THEMATIC.getType())) {
                                List<GenericTagPropertiesModel> list2 = tagInfoModel2.hotPicks;
                                if (list2 != null) take = list2;
                            } else {
                                ListBuilder newListBuilder = CountryListKt.newListBuilder();
                                List<GenericTagPropertiesModel> list5 = tagInfoModel2.bottomRight;
                                if (list5 != null) newListBuilder.addAll(list5);
                                List<GenericTagPropertiesModel> list6 = tagInfoModel2.bottomLeft;
                                if (list6 != null) newListBuilder.addAll(list6);
                                List<GenericTagPropertiesModel> list7 = tagInfoModel2.topLeft;
                                if (list7 != null) newListBuilder.addAll(list7);
                                take = CountryListKt.build(newListBuilder);
                            }
                            // Caps the row at five tags. For example, bottomRight 2, bottomLeft 2
                            // and topLeft 3 make 7 tags, and only the two bottomRight tags, the
                            // two bottomLeft tags and the first topLeft tag remain.
                            take = CollectionsKt.take(take, 5);
                        }
                        if (take.isEmpty()) {
                            // Old children are removed as well as hidden, so a recycled row does
                            // not keep stale labels.
                            itemLabelsRowLayout.removeAllViews();
                            itemLabelsRowLayout.setVisibility(View.GONE);
                        } else {
                            Context context2 = itemLabelsRowLayout.getContext();
                            Resources resources = context2.getResources();
                            int dimensionPixelSize7 = resources.getDimensionPixelSize(R.dimen.card_item_label_price_image_tag_view_height);
                            int dimensionPixelSize9 = resources.getDimensionPixelSize(R.dimen.card_item_label_time_4k_price_tag_text_size);
                            int dimensionPixelSize11 = resources.getDimensionPixelSize(R.dimen.hotpick_item_label_column_gap);
                            int dimensionPixelSize12 = resources.getDimensionPixelSize(R.dimen.hotpick_item_label_row_gap);
                            ArrayList createViewItems = TagLabelHelperHolder.helper.createViewItems(dimensionPixelSize7, dimensionPixelSize9, context2, take);
                            // Cleared before adding so labels from a previous bind do not pile up.
                            itemLabelsRowLayout.removeAllViews();
                            int i4 = 0;
                            for (Object obj : createViewItems) {
                                int i5 = i4 + 1;
                                // The index counter can only go negative after an int overflow,
                                // and the loop stops with an exception in that case.
                                if (i4 < 0) {
                                    IndexChecks.throwIndexOverflow();
                                    throw null;
                                }
                                PropertiesViewItem propertiesViewItem = (PropertiesViewItem) obj;
                                PropertiesViewItem.companion.getClass();
                                View createView = PropertiesViewItem.Companion.createView(context2, propertiesViewItem);
                                // Items that produce no view are skipped, but they still advance
                                // the index.
                                if (createView != null) {
                                    ViewGroup.MarginLayoutParams marginLayoutParams = new FlexboxLayout.LayoutParams(dimensionPixelSize7);
                                    // Only views after the first index get a start gap. Because
                                    // skipped items advance the index, a view may get the gap even
                                    // when it is the first one actually added.
                                    if (i4 > 0) marginLayoutParams.setMarginStart(dimensionPixelSize11);
                                    marginLayoutParams.bottomMargin = dimensionPixelSize12;
                                    createView.setLayoutParams(marginLayoutParams);
                                    itemLabelsRowLayout.addView(createView);
                                }
                                i4 = i5;
                            }
                            // If every createView call returned null, the row has no children and
                            // is hidden.
                            itemLabelsRowLayout.setVisibility(itemLabelsRowLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        // A coming-soon model replaces all tags with a single label built in code.
                        Context labelContext = itemLabelsRowLayout.getContext();
                        float f = labelContext.getResources().getDisplayMetrics().density;
                        CPTextView textView = new CPTextView(labelContext);
                        textView.setText(labelContext.getString(com.zentevia.asiaplay.R.string.Homepage_Tag_ComingSoon));
                        // 17 is Gravity.CENTER, which centers the text both horizontally and
                        // vertically.
                        textView.setGravity(17);
                        textView.setIncludeFontPadding(false);
                        // Converts dp to pixels with the screen density. At density 3.0, the line
                        // spacing and vertical padding are 3 px and the horizontal padding is 6
                        // px.
                        int i6 = (int) (1 * f);
                        textView.setLineSpacing(i6, 1.0f);
                        int i7 = (int) (2 * f);
                        textView.setPadding(i7, i6, i7, i6);
                        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
                        textView.setTextColor(-1);
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 11 sp and scales
                        // with the user's font setting.
                        textView.setTextSize(2, 11.0f);
                        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
                        textView.setBackgroundResource(com.zentevia.asiaplay.R.drawable.bg_hotpick_item_label);
                        textView.setLayoutParams(new FlexboxLayout.LayoutParams(-2));
                        itemLabelsRowLayout.removeAllViews();
                        itemLabelsRowLayout.addView(textView);
                        itemLabelsRowLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Stored on every bind, even when the model is null, so the tag always matches the
                // model used for this page.
                viewHolder.itemView.setTag(R.id.tag_data, model);
            }
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int i
    ) {

        // Inflated without attaching to the parent, because RecyclerView adds item views itself.
        View inflate = LayoutInflater.from(
                viewGroup.getContext()
        ).inflate(
                R.layout.page_feature_top,
                viewGroup,
                false
        );
        // i2 tracks the ID currently being looked up. If a lookup returns null, the exception
        // below names that view. For example, a missing overlay_gradient reports overlay_gradient.
        int i2 = R.id.Image;
        PressedEffectImageView image = (PressedEffectImageView) ViewBindings.findChildViewById(
                inflate,
                R.id.Image
        );
        if (image != null) {
            i2 = R.id.dim_overlay;
            View dimOverlayView = ViewBindings.findChildViewById(
                    inflate,
                    R.id.dim_overlay
            );
            if (dimOverlayView != null) {
                i2 = R.id.item_labels_row;
                FlexboxLayout itemLabelsRowLayout = (FlexboxLayout) ViewBindings.findChildViewById(
                        inflate,
                        R.id.item_labels_row
                );
                if (itemLabelsRowLayout != null) {
                    i2 = R.id.overlay_gradient;
                    View overlayGradientView = ViewBindings.findChildViewById(
                            inflate,
                            R.id.overlay_gradient
                    );
                    if (overlayGradientView != null) {
                        i2 = R.id.tag_corner_containers_view;
                        FlowItemCornerContainersView cornerContainersView = (FlowItemCornerContainersView) ViewBindings.findChildViewById(
                                inflate,
                                R.id.tag_corner_containers_view
                        );
                        if (cornerContainersView != null) {
                            i2 = R.id.top_overlay_gradient;
                            View topOverlayGradient = ViewBindings.findChildViewById(
                                    inflate,
                                    R.id.top_overlay_gradient
                            );
                            // top_overlay_gradient is required here even though binds never read
                            // it.
                            if (topOverlayGradient != null) {
                                FeatureTopBinding featureTopBinding = new FeatureTopBinding(
                                        (TopPageConstraintLayout) inflate,
                                        image,
                                        dimOverlayView,
                                        itemLabelsRowLayout,
                                        overlayGradientView,
                                        cornerContainersView,
                                        topOverlayGradient
                                );
                                // The click listener is attached once per holder at creation
                                // rather than on every bind. It receives both this adapter and the
                                // holder.
                                FeatureTopViewHolder viewHolder = new FeatureTopViewHolder(
                                        featureTopBinding
                                );
                                PressedEffectImageView poster = (PressedEffectImageView) viewHolder.binding.mainExecutor;
                                poster.setOnClickListener(
                                        new FeatureTopClickListener(
                                                this,
                                                viewHolder
                                        )
                                );
                                return viewHolder;
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the six lookups returned null, and the inflate
        // fails with the resource name of that ID.
        Resources resources = inflate.getResources();
        String concat = "Missing required view with ID: ".concat(resources.getResourceName(i2));
        throw new NullPointerException(
                concat
        );
    }
}
