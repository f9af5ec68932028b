/*
 * Binds a list of wrapped live TV channel items to square cards in a RecyclerView. Creation
 * inflates the card layout, checks that each required child view exists, and wraps them in a
 * binding held by a ChannelViewHolder. Binding sizes the card from screen orientation, shows tags,
 * tints the header frame from the channel's background colour and loads the channel logo. The
 * holder caches its card width and last bound poster, so a rebind with unchanged size and data
 * returns early. Each holder keeps the callback given at construction and installs a click
 * listener on its card container.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlTagInfo;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

public final class LiveTvChannelAdapter<T> extends RecyclerAdapter implements FinishListener {
    /**
     * May be null; getItemCount then reports zero and onBindViewHolder binds nothing.
     */
    public List<? extends ItemWrapper<T>> items;
    public final ItemClickListener5<ItemWrapper<T>> onChannelClickCallback;
    public final ItemClickForwarder clickForwarder;


    /**
     * The list is stored as given, so later changes made to it through another reference show up
     * on the next bind.
     */
    public LiveTvChannelAdapter(ArrayList items, ItemClickListener5 onChannelClickCallback) {
        this.items = items;
        this.onChannelClickCallback = onChannelClickCallback;
        // Wraps this adapter; getItemClickListener returns this forwarder rather than
        // onChannelClickCallback.
        this.clickForwarder = new ItemClickForwarder(this);
    }

    @Override
    public final List<ItemWrapper<T>> getItems() {
        return (List<ItemWrapper<T>>) (List) this.items;
    }

    @Override
    public final ItemClickListener5<ItemWrapper<T>> getItemClickListener() {
        return this.clickForwarder;
    }

    /**
     * Only a null entry counts as empty.
     */
    @Override
    public final boolean isEmptyItem(Object item) {
        return (ItemWrapper) item == null;
    }

    @Override
    public final void onBindDisabledViewHolder(RecyclerView.ViewHolder viewHolder) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChannelViewHolder<T> holder = (ChannelViewHolder<T>) viewHolder;
        List<? extends ItemWrapper<T>> list = this.items;
        Object fallback = null;
        // A null list or null wrapper leaves the holder as it was, and so does data that is not a
        // ChannelProgramDataModel.
        ItemWrapper<T> itemWrapper = list != null ? list.get(i) : null;
        if (itemWrapper != null) {
            ItemHomeCurationLiveTvBinding binding = holder.binding;
            T data = itemWrapper.getData();
            ChannelProgramDataModel channelProgramDataModel = data instanceof ChannelProgramDataModel ? (ChannelProgramDataModel) data : null;
            if (channelProgramDataModel != null) {
                holder.item = itemWrapper;
                // Resets the poster-loaded tag to FALSE for this bind.
                holder.itemView.setTag(R.id.tag_poster_loaded, Boolean.FALSE);
                View view = binding.rootView;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Resources resources = context.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.common_movie_card_width);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.video_section_item_decoration_size);
                // Portrait takes (width - gap) / 2 and landscape (2 * width - gap) / 3. With a
                // 300px width and a 12px gap, portrait gives (300 - 12) / 2 = 144 and landscape
                // (600 - 12) / 3 = 196, truncated to int.
                int itemSize = (int) (ScreenUtils.isPortrait(context) ? ((dimensionPixelSize * 1) - dimensionPixelSize2) / 2.0f : ((dimensionPixelSize * 2) - dimensionPixelSize2) / 3.0f);
                // Rebinding is skipped only when both the size and the poster equal what this
                // holder last bound.
                if (itemSize == holder.cardWidth) {
                    if (channelProgramDataModel.equals(holder.poster)) {
                        return;
                    }
                } else {
                    // A new size updates the cached width and makes the root square; if the root
                    // has no layout params yet, the size is only cached.
                    holder.cardWidth = itemSize;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = itemSize;
                        layoutParams.height = itemSize;
                    }
                    int logLevel = CPLog.LOG_LEVEL;
                }

                // The poster is cached only after the early-return check, so the next identical
                // bind compares against it.
                holder.poster = channelProgramDataModel;
                Context tagContext = view.getContext();
                GenericTagLayoutHelper genericTagLayoutHelper = TagLabelHelperHolder.helper;
                Intrinsics.checkNotNull(tagContext);
                ChannelProgramDataModel currentPoster = holder.poster;
                GqlTagInfo gqlTagInfo;
                GenericTagInfoModel tagInfoModel;
                // Tags come from the poster's tagInfo converted to the generic model; a null
                // tagInfo passes null to bindTags.
                if (currentPoster != null && (gqlTagInfo = currentPoster.tagInfo) != null) {
                    tagInfoModel = GenericModelUtils.toGenericTagInfoModel(gqlTagInfo);
                } else {
                    tagInfoModel = null;
                }
                // Tags are placed in the bottom-left flow container.
                GenericTagLayoutHelper.bindTags(genericTagLayoutHelper, tagContext, tagInfoModel, binding.flowItemsContainerLayoutBottomLeft);

                AppCompatImageView appCompatImageView = binding.imgChannel;
                View headFrame = binding.imgChannelHeadFrame;
                ChannelProgramDataModel channelProgramDataModel2 = holder.poster;
                PosterInfo posters;
                String logoUrl;
                // The logo URL and background colour are each null when the poster or its posters
                // object is missing.
                if (channelProgramDataModel2 != null && (posters = channelProgramDataModel2.posters) != null) {
                    logoUrl = posters.logoUrl;
                } else {
                    logoUrl = null;
                }
                PosterInfo posters2;
                String colorString;
                if (channelProgramDataModel2 != null && (posters2 = channelProgramDataModel2.posters) != null) {
                    colorString = posters2.backgroundColor;
                } else {
                    colorString = null;
                }

                final ChannelIconLoadCallback loadCallback = new ChannelIconLoadCallback(holder);
                Context iconContext = appCompatImageView.getContext();
                Object parsed;
                // Color.parseColor throws on a malformed string; the failure is caught and boxed
                // so it is handled like a missing colour below.
                if (colorString != null) {
                    try {
                        parsed = Color.parseColor(colorString);
                    } catch (Throwable th) {
                        parsed = Result3.createFailure(th);
                    }
                } else {
                    parsed = null;
                }

                // fallback is null, so a failure box becomes null here and the default grey is
                // used. For example, "#FF0000" tints red, while "red-ish" or a null colour falls
                // back to grey.
                Integer num = (Integer) (!(parsed instanceof ResultBox.Failure) ? parsed : fallback);
                int tintColor;
                if (num != null) {
                    tintColor = num;
                } else {
                    Resources resources2 = iconContext.getResources();
                    Resources.Theme theme = iconContext.getTheme();
                    ThreadLocal<TypedValue> threadLocal = ResourceCache.tempTypedValue;
                    tintColor = resources2.getColor(R.color.gray_ff525252, theme);
                }
                // The resolved colour becomes the header frame's background tint.
                headFrame.setBackgroundTintList(ColorStateList.valueOf(tintColor));

                Intrinsics.checkNotNull(iconContext);
                // Loads logoUrl into the channel image, passing 0.52 in portrait and 0.53
                // otherwise. The request is labelled for this card type and reports through
                // loadCallback, which holds the holder.
                ImageAndTimeUtils.loadImage(appCompatImageView, logoUrl, ScreenUtils.isPortrait(iconContext) ? 0.52f : 0.53f, "live_tv_channel_card", "HomeLiveTvViewHolder load channel icon", loadCallback, 96);
                return;
            }
        }
    }

    /**
     * Replaces the list reference and rebinds every row; no diffing is done.
     */
    @Override
    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final void onFinished() {
        m(getItemCount());
    }

    /**
     * Counts zero for a null list.
     */
    @Override
    public final int getItemCount() {
        List<? extends ItemWrapper<T>> list = this.items;
        return list != null ? list.size() : 0;
    }

    /**
     * The callback is checked before inflating, so a null callback fails before any view is
     * created.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int unset = ChannelViewHolder.UNSET;
        ItemClickListener5<ItemWrapper<T>> callback = this.onChannelClickCallback;
        Intrinsics.checkNotNullParameter(callback, "onChannelClickCallback");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_curation_live_tv, viewGroup, false);
        FrameLayout layout = (FrameLayout) view;
        // missingId always names the next view looked up, so the exception below reports the first
        // one absent from the layout.
        int missingId = R.id.flowItemsContainerLayoutBottomLeft;
        FlowItemsContainerLayout flowLayout = (FlowItemsContainerLayout) ViewLookup.findChildViewById(view,
                R.id.flowItemsContainerLayoutBottomLeft);
        if (flowLayout != null) {
            missingId = R.id.imgChannel;
            AppCompatImageView imgChannel = (AppCompatImageView) ViewLookup.findChildViewById(view, R.id.imgChannel);
            if (imgChannel != null) {
                missingId = R.id.imgChannelBg;
                AppCompatImageView imgChannelBg = (AppCompatImageView) ViewLookup.findChildViewById(view, R.id.imgChannelBg);
                if (imgChannelBg != null) {
                    missingId = R.id.imgChannelHeadFrame;
                    View headFrame = ViewLookup.findChildViewById(view, R.id.imgChannelHeadFrame);
                    if (headFrame != null) {
                        // The root FrameLayout serves as both rootView and cardContainer.
                        ItemHomeCurationLiveTvBinding binding = new ItemHomeCurationLiveTvBinding(layout, layout, flowLayout, imgChannel, imgChannelBg, headFrame);
                        ChannelViewHolder<T> holder = new ChannelViewHolder<>(binding, callback);
                        // Each new holder gets the adapter's current event listener; holders
                        // created earlier keep whichever listener they got.
                        holder.eventListener = this.eventListener;
                        return holder;
                    }
                }
            }
        }
        // Thrown when the inflated layout lacks a required child; the message carries the resource
        // name of the missing id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Holds the binding plus a per-row cache: the bound wrapper, the last poster and the card
     * width used for the skip check in onBindViewHolder.
     */
    public static final class ChannelViewHolder<T> extends RecyclerView.ViewHolder {
        public static final int UNSET;
        public ItemWrapper<T> item;
        public ChannelProgramDataModel poster;
        public AdapterEventListener eventListener;
        /**
         * Starts at 0, so the first bind takes the resize branch unless the computed size is also
         * 0.
         */
        public int cardWidth;
        public final ItemHomeCurationLiveTvBinding binding;
        public final ItemClickListener5<ItemWrapper<T>> onChannelClickCallback;

        static {
            UNSET = 0;
        }

        public ChannelViewHolder(ItemHomeCurationLiveTvBinding binding, ItemClickListener5<ItemWrapper<T>> onChannelClickCallback) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(onChannelClickCallback, "onChannelClickCallback");
            this.binding = binding;
            this.onChannelClickCallback = onChannelClickCallback;
            // Listens for clicks on the card container, which is the root view.
            binding.cardContainer.setOnClickListener(new HolderClickListener(this, 0));
        }
    }
}
