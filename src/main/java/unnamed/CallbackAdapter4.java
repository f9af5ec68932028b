/*
 * Adapts one stored target to several callback interfaces. Each method casts target to the type it
 * expects, so an instance must only receive the callback that matches its target. A
 * track-selection event hands the parameters to a player listener. Accepting a media requester
 * starts device registration for the handler's activity. A payment state change resets the payment
 * control. Window insets keep the EPG channel list scrolled level with the program grid's focused
 * cell.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.commonlib.widget.TwoDimGridLayoutManager;
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment;
import com.zentevia.asiaplay.mediarequest.handler.DeviceRegistrationCallback;
import com.zentevia.asiaplay.mediarequest.handler.RequireDeviceRegistrationIfPlayableHandler;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class CallbackAdapter4 implements EventDispatcher.Event2, PaymentStateListener, InsetsListener, ThrowingConsumer {
    public final Object target;

    public CallbackAdapter4(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        // The target must be TrackSelectionParameters here; any other target makes the cast throw
        // ClassCastException.
        TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.target;
        ((PlayerListener) obj).onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void accept(MediaRequester requester) {
        // Registration runs against the handler's activity, and both callback objects are built
        // around the same requester.
        DeviceRegistrationUtils.registerDeviceIfNeeded(((RequireDeviceRegistrationIfPlayableHandler) this.target).fragmentActivity, new DeviceRegistrationCallback(requester), new DisplayRegistrarAdapter(requester));
    }

    @Override
    public void onPaymentStateChanged(PricePlanTrackingData pricePlanTrackingData) {
        ((PaymentControl) this.target).resetState();
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsetsHolder) {
        LiveTvEpgFragment fragment = (LiveTvEpgFragment) this.target;
        // The offset is the top inset minus the bottom inset for mask 7. For example, top 48 and
        // bottom 0 give 48. Realignment runs only when this value changes.
        EdgeInsets insets = windowInsetsHolder.impl.getInsets(7);
        int offset = insets.top - insets.bottom;
        if (fragment.insetOffset != offset) {
            fragment.insetOffset = offset;
            LiveTvEpgBinding binding = fragment.binding;
            if (binding != null) {
                // Keep the channel list aligned with the focused row of the program grid
                RecyclerView programGrid = binding.programGrid;
                RecyclerView.LayoutManager layoutManager = binding.channelList.getLayoutManager();
                LinearLayoutManager channelManager = layoutManager instanceof LinearLayoutManager
                        ? (LinearLayoutManager) layoutManager : null;
                if (channelManager != null) {
                    RecyclerView.LayoutManager gridLayoutManager = programGrid.getLayoutManager();
                    TwoDimGridLayoutManager gridManager = gridLayoutManager instanceof TwoDimGridLayoutManager
                            ? (TwoDimGridLayoutManager) gridLayoutManager : null;
                    if (gridManager != null) {
                        // The focused cell's adapter position is row times columns plus column.
                        // For example, row 2 of a 5-column grid at column 3 gives 13.
                        View focusedView = gridManager.findViewByPosition(
                                gridManager.currentRow * gridManager.columnCount + gridManager.currentColumn);
                        if (focusedView != null) {
                            // The channel list scrolls to the same row, offset by the cell's top
                            // less the grid padding, so both lists line up vertically.
                            int scrollOffset = focusedView.getTop() - programGrid.getPaddingTop();
                            channelManager.scrollToPositionWithOffset(gridManager.currentRow, scrollOffset);
                        }
                    }
                }
            }
        }
        // Insets go on to the default handling whether or not realignment ran.
        return ViewCompat.onApplyWindowInsets(view, windowInsetsHolder);
    }
}
