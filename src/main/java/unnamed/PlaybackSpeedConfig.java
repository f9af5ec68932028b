/*
 * Collects display settings for a playback-speed control with a track, thumb and ticks. Pixel
 * sizes come from dimension resources and colors from color resources, all read once in the
 * constructor. Range, tick and state fields stay mutable. The Context must resolve every
 * referenced resource, and Context.getColor(int) needs API 23 or later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.zentevia.asiaplay.R;

import java.util.ArrayList;

public final class PlaybackSpeedConfig {
    public final int thumbSize;

    public final Context context;

    public final int inactiveTrackColor;

    public final int progressColor;

    public final int textColor;

    public final int thumbColor;

    public final int tickColor;

    /**
     * The range defaults to 0 through 100.
     */
    public float maxProgress = 100.0F;

    public float minProgress = 0.0F;

    /**
     * Ticks start hidden and with no labels until a caller sets them.
     */
    public boolean showTicks = false;

    public ArrayList<String> tickLabels = null;

    public final int tickMarkSize;

    public final int tickTextColor;

    public final int tickTextSize;

    public final Typeface typeface = Typeface.DEFAULT;

    public final int trackProgressHeight;

    public final int trackProgressSize;

    /**
     * Starts false, with currentSpeedIndex at 0.
     */
    public boolean isAttached;

    public int currentSpeedIndex;

    public PlaybackSpeedConfig(Context context) {
        this.context = context;
        // getDimensionPixelSize converts the dimension to a whole number of pixels.
        this.trackProgressSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_track_progress_size);
        // Reads the same dimension as trackProgressSize, so both fields hold equal values.
        this.trackProgressHeight = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_track_progress_size);
        this.tickMarkSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_tick_marks_size);
        this.tickTextSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_tick_texts_size);
        this.thumbSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_thumb_size);
        // The inactive track, tick and tick text share one color; progress and thumb share
        // another.
        this.inactiveTrackColor = context.getColor(R.color.gray_ff3a3a3a);
        this.tickColor = context.getColor(R.color.gray_ff3a3a3a);
        this.progressColor = context.getColor(R.color.orange_fff26f21);
        this.textColor = context.getColor(R.color.white_ffffffff);
        this.thumbColor = context.getColor(R.color.orange_fff26f21);
        this.tickTextColor = context.getColor(R.color.gray_ff3a3a3a);
    }
}
