/*
 * Thematic playlist widget that owns one ThematicSection and drives it. The constructor picks the
 * section's loader and adapter factory from the widget style, with channel lists apart from
 * program lists and a separate factory for single-item widgets. createThematicAdapter attaches the
 * section to the container and sets its span count. loadItems fetches 1 or 20 items, refresh
 * rebinds and relays out the section in place, and sendImpression reports a MovieListImpression
 * event.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.ThematicFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ThematicPageView extends PlaylistWidgetBase {
    public final ThematicFragment.ProgramClickListener programClickListener;
    /**
     * Called through a posted RatioResolveRunnable at the end of each refresh; it must not be null
     * when refresh runs.
     */
    public final RatioResolverListener listenerCategoryViewInFeature;
    public final ThematicSection adapter;

    public ThematicPageView(Context context, LinearLayoutCompat linearLayoutCompat, WidgetSection widgetSection, ThematicFragment.ProgramClickListener programClickListener, RatioResolverListener ratioResolverListener) {
        super(widgetSection);
        ThematicSection thematicSection;
        this.programClickListener = programClickListener;
        this.listenerCategoryViewInFeature = ratioResolverListener;
        Object thematicUtils = ThematicUtils.INSTANCE;
        // Channel-style widgets load through ChannelListLoader with a channel adapter factory
        // whose clicks go to ClickActionHandler2; every other style loads through
        // ProgramListLoader2.
        if (widgetSection.style == WidgetSection.WidgetStyle.CHANNEL) {
            ContractConfig contractConfig = new ContractConfig(0, widgetSection.subtitle, null, "ThematicPage", null, null, null);
            // Both branches build the same config from the section's subtitle, tagged
            // "ThematicPage", and carry over the section's sort order.
            contractConfig.sortOrder = widgetSection.sortOrder;
            ChannelAdapterFactory channelAdapterFactory = new ChannelAdapterFactory(new ClickActionHandler2(this, context));
            thematicSection = createThematicAdapter(context, linearLayoutCompat, contractConfig, new ItemListAdapterFactory(new SourceSchedulerPair(new ChannelListLoader(this, context), new LayoutInflaterUtil())), channelAdapterFactory);
        } else {
            ContractConfig contractConfig2 = new ContractConfig(0, widgetSection.subtitle, null, "ThematicPage", null, null, null);
            contractConfig2.sortOrder = widgetSection.sortOrder;
            EventDispatcherHolder eventDispatcherHolder = new EventDispatcherHolder(this, context);
            AdapterFactory adapterFactory;
            // Single-item widgets get SingleItemAdapterFactory; all others get a
            // ThematicAdapterFactory wired to this widget and the same dispatcher holder.
            if (ThematicUtils.isSingleItem(widgetSection)) {
                adapterFactory = new SingleItemAdapterFactory(this, eventDispatcherHolder);
            } else {
                ThematicAdapterFactory thematicAdapterFactory = new ThematicAdapterFactory();
                adapterFactory = thematicAdapterFactory;
                thematicAdapterFactory.widget = this;
                thematicAdapterFactory.dispatcherHolder = eventDispatcherHolder;
            }
            thematicSection = createThematicAdapter(context, linearLayoutCompat, contractConfig2, new ItemListAdapterFactory(new SourceSchedulerPair(new ProgramListLoader2(this, context), new ImageRadiusUtils())), adapterFactory);
        }
        // adapter is assigned before initialize runs, so any overridden method reached from it
        // already sees the section.
        this.adapter = thematicSection;
        initialize(context);
    }

    @Override // unnamed.PlaylistWidgetBase
    public final View getView() {
        SectionListBase sectionListBase = this.adapter;
        if (sectionListBase != null) {
            return sectionListBase.sectionView;
        }
        return null;
    }

    @Override // unnamed.PlaylistWidgetBase
    public final void loadItems(Context context) {
        SectionListBase sectionListBase;
        // Single-item widgets request 1 item, all others 20.
        if (ThematicUtils.isSingleItem(this.section)) {
            SectionListBase sectionListBase2 = this.adapter;
            if (sectionListBase2 != null) {
                sectionListBase2.fetchItems(1, null);
                return;
            }
            return;
        }
        if ((sectionListBase = this.adapter) == null) {
            return;
        }
        sectionListBase.fetchItems(20, null);
    }

    @Override // unnamed.PlaylistWidgetBase
    public final boolean isReady() {
        return true;
    }

    @Override // unnamed.PlaylistWidgetBase
    public final void refresh(Context context) {
        ThematicSection thematicSection = this.adapter;
        if (thematicSection != null) {
            WidgetSection thematicModel = thematicSection.thematicModel;
            RatioResolverListener callback = this.listenerCategoryViewInFeature;
            // This check is outside the try below, so a null listener throws out of refresh
            // instead of being caught and printed.
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Rebind the section and replace its item decoration
            thematicSection.bindSection(context, thematicModel);
            // The current decoration goes to h0 before createItemDecoration overwrites the field,
            // and the new one goes to i afterwards; swapping the order would pass the new
            // decoration to both calls.
            thematicSection.recyclerView.h0(thematicSection.itemDecoration);
            thematicSection.createItemDecoration(context);
            thematicSection.recyclerView.i(thematicSection.itemDecoration);
            try {
                // This is the base span count from ThematicUtils; the grid branch below applies
                // the same multiplier as createThematicAdapter.
                int spanCount = ThematicUtils.getSpanCount(context, thematicModel);
                RecyclerView recyclerView = thematicSection.recyclerView;
                RecyclerView.f listAdapter = recyclerView != null ? recyclerView.getAdapter() : null;
                TrackingAdapter trackingAdapter = listAdapter instanceof TrackingAdapter ? (TrackingAdapter) listAdapter : null;
                // Only a TrackingAdapter is reset; any other adapter, or a missing recycler view,
                // is skipped without error.
                if (trackingAdapter != null) {
                    trackingAdapter.reset();
                }
                Intrinsics.checkNotNullParameter(thematicModel, "thematicModel");
                // Only grid sections get a new span count here. Non-grid sections call E0 on their
                // linear layout manager and do not get the +1 that createThematicAdapter adds for
                // horizontal scroll.
                if (ThematicUtils.getThematicSpec(thematicModel).thematicType != ThematicUtils.ThematicType.GRID) {
                    RecyclerView linearRecyclerView = thematicSection.recyclerView;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) (linearRecyclerView != null ? linearRecyclerView.getLayoutManager() : null);
                    if (layoutManager != null) {
                        layoutManager.E0();
                    }
                } else {
                    RecyclerView gridRecyclerView = thematicSection.recyclerView;
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) (gridRecyclerView != null ? gridRecyclerView.getLayoutManager() : null);
                    if (gridLayoutManager != null) {
                        // E.g. with a base of 2, a single-item grid keeps 2, a tablet gets 8 and a
                        // phone gets 6.
                        gridLayoutManager.setSpanCount(ThematicUtils.isSingleItem(thematicModel) ? spanCount : ScreenUtils.isTabletDevice(context) ? spanCount * 4 : spanCount * 3);
                    }
                }
                View view = thematicSection.recyclerView;
                if (view != null) {
                    // Posting defers the ratio callback until the view's message queue runs it,
                    // after refresh has returned.
                    view.post(new RatioResolveRunnable(callback, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Unit unit = Unit.INSTANCE;
                int logLevel = CPLog.LOG_LEVEL;
            }
        }
    }

    @Override // unnamed.PlaylistWidgetBase
    public final void sendImpression(Context context) {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        WidgetSection section = this.section;
        eventBundleBuilder.setItemId(section.title);
        eventBundleBuilder.setItemVariant("THEMATIC_WIDGET");
        String value = section.style.getValue();
        // A style whose value is null is sent as an empty widget_type rather than left out.
        eventBundleBuilder.bundle.putString("widget_type", value == null ? "" : value);
        eventBundleBuilder.setSeqNumber(this.seqNumber);
        // Curations is a one-element list holding the subtitle, and the widget-title field carries
        // the section's imageUrl.
        eventBundleBuilder.setCurations(CollectionUtilsKt.arrayListOf(new String[]{section.subtitle}));
        eventBundleBuilder.setWidgetTitle(section.imageUrl);
        eventBundleBuilder.sendEvent(context, "MovieListImpression");
    }

    public final ThematicSection createThematicAdapter(Context context, ViewGroup containerView, ContractConfig contractConfig, ItemListAdapterFactory itemListFactory, AdapterFactory adapterFactory) {
        ThematicSection thematicSection = new ThematicSection(context, contractConfig, itemListFactory, this, ThematicUtils.getThematicSpec(this.section).viewType, this.section);
        thematicSection.adapterFactory = adapterFactory;
        // With a null container the section is neither attached nor given a span count.
        if (containerView != null) {
            thematicSection.attachTo(containerView);
            int spanCount = ThematicUtils.getSpanCount(context, this.section);
            // Single-item sections keep the base count. Otherwise GRID multiplies it by 4 on
            // tablets and 3 on phones, and HORIZONTAL_SCROLL adds one, so a base of 2 gives 8, 6
            // or 3. Any other type throws NoWhenBranchMatchedException.
            if (!ThematicUtils.isSingleItem(this.section)) {
                ThematicUtils.ThematicType thematicType = ThematicUtils.getThematicSpec(this.section).thematicType;
                switch (thematicType) {
                    case GRID:
                        spanCount = ScreenUtils.isTabletDevice(context) ? spanCount * 4 : spanCount * 3;
                        break;
                    case HORIZONTAL_SCROLL:
                        spanCount++;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            thematicSection.setSpanCount(spanCount);
        }
        return thematicSection;
    }
}
