/*
 * Keeps a text label aligned with the Cast seek bar thumb, showing the stream position for the
 * current progress. Every lifecycle hook shown here (status update, session connect or detach,
 * suppression change, disable) ends in updateTooltip. updateTooltip hides the container when there
 * is no active session or the controller is suppressed; otherwise it sets the text and recomputes
 * the label's left margin.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class CastSeekBarTooltipController extends ToggleableComponent {
    public final RelativeLayout tooltipContainer;
    public final TextView tooltipView;
    public final CastSeekBar seekBar;
    public final StreamPosition streamPosition;

    public CastSeekBarTooltipController(RelativeLayout relativeLayout, CastSeekBar castSeekBar, StreamPosition streamPosition) {
        this.tooltipContainer = relativeLayout;
        TextView textView = (TextView) relativeLayout.findViewById(CastResIds.tooltip);
        this.tooltipView = textView;
        this.seekBar = castSeekBar;
        this.streamPosition = streamPosition;
        // The background color comes from the Cast expanded-controller style. It is applied with
        // SRC_IN, so the drawable keeps its shape but every opaque pixel takes that color.
        TypedArray obtainStyledAttributes = textView.getContext().obtainStyledAttributes(null, CastStyleable.CastExpandedController, CastAttr.castExpandedControllerStyle, CastStyle.CastExpandedController);
        int resourceId = obtainStyledAttributes.getResourceId(CastStyleable.CastExpandedController_castSeekBarTooltipBackgroundColor, 0);
        obtainStyledAttributes.recycle();
        int color = textView.getContext().getResources().getColor(resourceId);
        textView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void onStatusUpdated() {
        updateTooltip();
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        updateTooltip();
    }

    @Override
    public final void detachSession() {
        // Clearing the session before refreshing makes updateTooltip hide the container.
        this.mediaSession = null;
        updateTooltip();
    }

    @Override
    public final void setSuppressed(boolean z) {
        this.suppressed = z;
        updateTooltip();
    }

    @Override
    public final void disable() {
        updateTooltip();
    }

    // Shows the tooltip above the seek bar thumb with the current position.
    public final void updateTooltip() {
        MediaSession mediaSession = this.mediaSession;
        TextView textView = this.tooltipView;
        RelativeLayout relativeLayout = this.tooltipContainer;
        // 8 and 0 are View.GONE and View.VISIBLE.
        if (mediaSession == null || !mediaSession.isActive() || this.suppressed) {
            relativeLayout.setVisibility(8);
            return;
        }
        relativeLayout.setVisibility(0);
        CastSeekBar castSeekBar = this.seekBar;
        long progress = castSeekBar.getProgress();
        StreamPosition streamPosition = this.streamPosition;
        // The shown time adds the stream's offset to the raw seek bar progress.
        textView.setText(streamPosition.formatPosition(streamPosition.getOffset() + progress));
        int measuredWidth = castSeekBar.getMeasuredWidth() - castSeekBar.getPaddingLeft();
        // Despite its name, paddingRight holds the track width: the measured width minus both
        // paddings.
        int paddingRight = measuredWidth - castSeekBar.getPaddingRight();
        // Integer.MIN_VALUE is the AT_MOST mode, so the label is never measured wider than the
        // track. The height is left unconstrained.
        textView.measure(View.MeasureSpec.makeMeasureSpec(paddingRight, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth2 = textView.getMeasuredWidth();
        int progress2 = (int) (((double) castSeekBar.getProgress() / castSeekBar.getMaxProgress()) * paddingRight);
        // The label is centered on the thumb and then clamped inside the track; the AT_MOST
        // measure keeps the upper bound from going negative. Example: a track of 400 and a label
        // of 60 at progress 50 of 100 give a thumb x of 200 and a margin of 170; progress 0 gives
        // 0, and progress 100 gives min(370, 340) = 340.
        int leftMargin = Math.min(Math.max(0, progress2 - (measuredWidth2 / 2)), paddingRight - measuredWidth2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        textView.setLayoutParams(layoutParams);
    }
}
