/*
 * Runs one of several unrelated deferred actions, picked by the kind code given at construction,
 * casting target and payload to whatever that case expects. Kind 0 passes an access token refresh
 * callback to the token manager, and kind 1 stores the audio service in a shared static and then
 * releases a condition. Kind 2 sizes the live TV program guide columns, resizes the skeleton
 * placeholder, and creates or refreshes both adapters and the schedule header row. Any other kind
 * unpacks a Pair and hands its halves to a call on the target's owner. A target or payload of the
 * wrong type for its kind fails with ClassCastException when run.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton;
import com.zentevia.asiaplay.commonlib.skeletonscreen.SkeletonLinearWrapper;
import com.zentevia.asiaplay.commonlib.widget.TwoDimGridLayoutManager;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import com.zentevia.asiaplay.widget.LiveTvEpgScheduleHeaderRow;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable8 implements Runnable {

    /**
     * Selects the branch in run(); 0, 1 and 2 have their own cases and every other value takes the
     * default branch.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on; its required type depends on kind.
     */
    public final Object target;

    /**
     * Extra argument for the chosen branch, cast inside run().
     */
    public final Object payload;

    /**
     * Arguments arrive in the order target, kind, payload, which differs from the field order.
     */
    public DispatchRunnable8(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccessTokenManager accessTokenManager = (AccessTokenManager) this.target;
                AccessToken.AccessTokenRefreshCallback accessTokenRefreshCallback = (AccessToken.AccessTokenRefreshCallback) this.payload;
                AccessTokenManager.Companion companion = AccessTokenManager.Companion;
                // Throws if the manager is null, reporting it under the parameter name this$0.
                Intrinsics.checkNotNullParameter(accessTokenManager, "this$0");
                accessTokenManager.a(accessTokenRefreshCallback);
                return;
            case 1:
                final BlockingCondition blockingCondition = ((BlockingCondition) this.payload);
                // The audio service is written to the static field before release() is called on
                // the payload condition, so the field is already set when the condition is
                // released.
                AudioManagerHelper.audioManager = (AudioManager) ((Context) this.target).getSystemService("audio");
                blockingCondition.release();
                return;
            case 2:
                final EpgBinding epgBinding = ((EpgBinding) this.payload);
                LiveTvEpgFragment liveTvEpgFragment = (LiveTvEpgFragment) this.target;
                // Reads the program recycler's current width, so a recycler that has not been laid
                // out yet gives 0 here.
                int width = epgBinding.programRecycler.getWidth();
                int i = liveTvEpgFragment.itemGap;
                int spanCount;
                if (ScreenUtils.isTabletDevice(epgBinding.root.getContext())) {
                    Resources resources = liveTvEpgFragment.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    int orientation = resources.getConfiguration().orientation;
                    // Tablets show two columns in portrait and three in landscape
                    spanCount = 2;
                    if (orientation == 2) {
                        spanCount = 3;
                    }
                } else {
                    spanCount = 1;
                }
                // Column width is the width minus unitPartialWidth minus one gap more than the
                // span count, split across the spans and clamped at 0. For example, width 1000,
                // partial 100, gap 10 and span 3 give (1000 - 100 - 40) / 3 = 286.
                int iMax = Math.max((width - liveTvEpgFragment.unitPartialWidth - (spanCount + 1) * i) / spanCount, 0);
                // Stored in headerHeight, which every step below reads as the column width.
                liveTvEpgFragment.headerHeight = iMax;
                OverlaySkeleton overlaySkeleton = liveTvEpgFragment.skeleton;
                View view2 = overlaySkeleton.overlayView;
                // The skeleton is only adjusted when its overlay view exists and the fragment
                // still has an activity.
                if (view2 != null) {
                    FragmentActivity fragmentActivity = liveTvEpgFragment.getActivity();
                    if (fragmentActivity != null) {
                        View viewFindViewById = view2.findViewById(R.id.viewFakeStatusBar);
                        if (viewFindViewById != null) {
                            DeviceUtils.applyFakeStatusBarInsets(fragmentActivity, new FakeStatusBarInsets(viewFindViewById, fragmentActivity));
                        }
                        // Every child of each SkeletonLinearWrapper row gets the new column width,
                        // so the placeholder cells line up with the real grid; rows of any other
                        // view type are left alone.
                        ViewGroup viewGroup2 = (ViewGroup) view2.findViewById(R.id.skeletonEpgContents);
                        if (viewGroup2 != null) {
                            int i2 = 0;
                            while (true) {
                                if (!(i2 < viewGroup2.getChildCount())) {
                                    break;
                                }
                                int i3 = i2 + 1;
                                View childAt = viewGroup2.getChildAt(i2);
                                // A null child inside the counted range throws
                                // IndexOutOfBoundsException instead of being skipped.
                                if (childAt == null) {
                                    throw new IndexOutOfBoundsException();
                                }
                                SkeletonLinearWrapper skeletonLinearWrapper = childAt instanceof SkeletonLinearWrapper ? (SkeletonLinearWrapper) childAt : null;
                                if (skeletonLinearWrapper != null) {
                                    int i4 = 0;
                                    while (true) {
                                        if (!(i4 < skeletonLinearWrapper.getChildCount())) {
                                            break;
                                        }
                                        int i5 = i4 + 1;
                                        View childAt2 = skeletonLinearWrapper.getChildAt(i4);
                                        if (childAt2 == null) {
                                            throw new IndexOutOfBoundsException();
                                        }
                                        ViewGroup.LayoutParams layoutParams = childAt2.getLayoutParams();
                                        int i6 = liveTvEpgFragment.headerHeight;
                                        layoutParams.width = i6;
                                        childAt2.setLayoutParams(layoutParams);
                                        i4 = i5;
                                    }
                                }
                                i2 = i3;
                            }
                        }
                        // Re-lays out the overlay after its cells were resized.
                        overlaySkeleton.layoutOverlay();
                    }
                }
                // Both adapters built below share this listener.
                EpgItemClickListener epgItemClickListener = liveTvEpgFragment.scrollListener;
                EpgBinding epgBinding2 = liveTvEpgFragment.binding;
                // From here on the code uses the fragment's current binding, not the payload
                // binding; when that is null the grid, adapters and header are left untouched.
                if (epgBinding2 != null) {
                    RecyclerView recyclerView = epgBinding2.programRecycler;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    TwoDimGridLayoutManager twoDimGridLayoutManager = layoutManager instanceof TwoDimGridLayoutManager ? (TwoDimGridLayoutManager) layoutManager : null;
                    if (twoDimGridLayoutManager != null) {
                        int columnWidth = liveTvEpgFragment.headerHeight;
                        Integer u = columnWidth;
                        // Only positive sizes reach the layout manager, and each one also clears
                        // cachedLayoutState. A zero width from an unmeasured recycler keeps the
                        // previous column size.
                        if (columnWidth > 0) {
                            twoDimGridLayoutManager.fixedColumnWidth = u;
                            twoDimGridLayoutManager.cachedLayoutState = null;
                        }
                        int rowHeight = liveTvEpgFragment.itemHeight;
                        Integer u2 = rowHeight;
                        if (rowHeight > 0) {
                            twoDimGridLayoutManager.fixedRowHeight = u2;
                            twoDimGridLayoutManager.cachedLayoutState = null;
                        }
                    }
                    EpgPlaceholderAdapter currentChannelAdapter = liveTvEpgFragment.channelAdapter;
                    List emptyList = EmptyLists.EMPTY;
                    // The channel adapter is created only once, and an existing one is not touched
                    // here.
                    if (currentChannelAdapter == null) {
                        EpgPlaceholderAdapter epgPlaceholderAdapter = new EpgPlaceholderAdapter(epgItemClickListener);
                        epgBinding2.channelRecycler.setAdapter(epgPlaceholderAdapter);
                        List<EpgRow> d = liveTvEpgFragment.getViewModel().programs.getValue();
                        // A null LiveData value falls back to the shared empty list.
                        epgPlaceholderAdapter.setItems(d == null ? emptyList : d);
                        liveTvEpgFragment.channelAdapter = epgPlaceholderAdapter;
                    }
                    ChannelScheduleAdapter channelScheduleAdapter = liveTvEpgFragment.programAdapter;
                    // An existing program adapter only gets the new item width and a grid update.
                    // A new one receives width, item height, listener and the current program rows
                    // before it is stored on the fragment.
                    if (channelScheduleAdapter != null) {
                        channelScheduleAdapter.itemWidth = liveTvEpgFragment.headerHeight;
                        channelScheduleAdapter.updateGrid();
                    } else {
                        ChannelScheduleAdapter channelScheduleAdapter2 = new ChannelScheduleAdapter(liveTvEpgFragment.headerHeight, liveTvEpgFragment.itemHeight, epgItemClickListener);
                        recyclerView.setAdapter(channelScheduleAdapter2);
                        List<EpgRow> d2 = liveTvEpgFragment.getViewModel().programs.getValue();
                        channelScheduleAdapter2.items = d2 != null ? d2 : emptyList;
                        channelScheduleAdapter2.updateGrid();
                        liveTvEpgFragment.programAdapter = channelScheduleAdapter2;
                    }
                    LiveTvEpgScheduleHeaderRow liveTvEpgScheduleHeaderRow = epgBinding2.headerRow;
                    int i7 = liveTvEpgFragment.headerHeight;
                    int i8 = liveTvEpgFragment.itemGap;
                    // Header cells use the column width, and the row's left padding equals the
                    // item gap, so they stay aligned with the grid columns.
                    liveTvEpgScheduleHeaderRow.unitFullPixelWidth = i7;
                    liveTvEpgScheduleHeaderRow.itemSpacing = i8;
                    liveTvEpgScheduleHeaderRow.lastColumnRightSpacing = 0;
                    LiveTvHeaderBinding liveTvHeaderBinding = liveTvEpgScheduleHeaderRow.binding;
                    liveTvHeaderBinding.root.setPadding(i8, 0, 0, 0);
                    liveTvHeaderBinding.firstCell.getLayoutParams().width = liveTvEpgScheduleHeaderRow.unitFullPixelWidth;
                    liveTvHeaderBinding.secondCell.getLayoutParams().width = liveTvEpgScheduleHeaderRow.unitFullPixelWidth;
                    // Both lists are cleared before being rebuilt from the header's children, so
                    // repeated runs do not add duplicate entries.
                    ArrayList arrayList = liveTvEpgScheduleHeaderRow.columns;
                    arrayList.clear();
                    ArrayList arrayList2 = liveTvEpgScheduleHeaderRow.columnWidths;
                    arrayList2.clear();
                    ViewGroup viewGroup4 = liveTvHeaderBinding.root;
                    int i10 = 0;
                    while (true) {
                        if (!(i10 < viewGroup4.getChildCount())) {
                            break;
                        }
                        int i11 = i10 + 1;
                        View childAt3 = viewGroup4.getChildAt(i10);
                        if (childAt3 == null) {
                            throw new IndexOutOfBoundsException();
                        }
                        arrayList.add(childAt3);
                        // Measuring with UNSPECIFIED specs of size 0 lets each child report its
                        // natural width, which is recorded beside it.
                        childAt3.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        arrayList2.add(Integer.valueOf(childAt3.getMeasuredWidth()));
                        i10 = i11;
                    }
                    // layoutColumns works from the two lists filled just above.
                    liveTvEpgScheduleHeaderRow.layoutColumns();
                    EpgBinding epgBinding3 = liveTvEpgFragment.binding;
                    if (epgBinding3 != null) {
                        // Posted to the recycler's queue rather than run inline, so it executes on
                        // a later turn after the changes above have been requested.
                        epgBinding3.programRecycler.post(new EpgPostLayoutTask(epgBinding3, 0));
                    }
                }
                return;
            default:
                // Default branch: pair.first is cast to Integer and passed on with pair.second to
                // a call reached through the target.
                Pair pair = (Pair) this.payload;
                ((androidx.media3.exoplayer.h.a) this.target).this$0.h.d((Integer) pair.first, (androidx.media3.exoplayer.source.h.b) pair.second);
                return;
        }
    }
}
