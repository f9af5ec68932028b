/*
 * Manages one HLS player and its view for a video slot. setup builds the PlayerView once; load
 * builds and prepares a looping player once while none exists and seeks it to savedPosition; play
 * attaches the player to the view and starts it. pause stops, releases and drops the player so the
 * next load builds a new one, while release only records the current position. Calling release
 * before pause therefore lets the following load resume where playback stopped, and getView and
 * setMuted need setup to have run first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ExoPlayerHolder implements VideoPlayer {
    /**
     * Null before load and after pause; play, pause and release all check it.
     */
    public androidx.media3.exoplayer.c player;
    public PlayerView playerView;
    public ViewGroup.LayoutParams originalLayoutParams;
    public FrameLayout.LayoutParams fullscreenLayoutParams;
    /**
     * Starts at 0 and is read only by load, which seeks to it.
     */
    public long savedPosition;

    @Override
    public final View getView() {
        PlayerView view = this.playerView;
        // Throws if setup has not built the view yet.
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override
    public final void release() {
        androidx.media3.exoplayer.c player = this.player;
        if (player != null) {
            // Only records the position; the player keeps running and stays held.
            this.savedPosition = player.getCurrentPosition();
        }
    }

    @Override
    public final void load(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // While a player exists, a later load with another url is ignored.
        if (this.player != null) {
            return;
        }
        // Equals Long.MIN_VALUE + 1 and is stored under every key except 0.
        Long unsetValue = -9223372036854775807L;
        Context applicationContext = context.getApplicationContext();
        // Initial values keyed by int, handed to pu1: key 0 gets 1000000 and seven other keys get
        // the unset value.
        HashMap estimates = new HashMap<>(8);
        estimates.put(0, 1000000L);
        estimates.put(2, unsetValue);
        estimates.put(3, unsetValue);
        estimates.put(4, unsetValue);
        estimates.put(5, unsetValue);
        estimates.put(10, unsetValue);
        estimates.put(9, unsetValue);
        estimates.put(7, unsetValue);
        pu1 bandwidthMeter = new pu1(applicationContext, estimates);
        ea.b selectionFactory = new ea.b();
        ly1 trackSelector = new ly1(context, selectionFactory);
        // The user agent from z99.H goes on the HTTP factory along with the bandwidth meter.
        String userAgent = z99.H(context, context.getPackageName());
        Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(...)");
        androidx.media3.datasource.c.a httpFactory = new androidx.media3.datasource.c.a();
        httpFactory.c = userAgent;
        httpFactory.b = bandwidthMeter;
        androidx.media3.datasource.b.a dataSourceFactory = new androidx.media3.datasource.b.a(context, httpFactory);
        p95 mediaItem = p95.b(url);
        // The data source factory wraps the HTTP factory, and the url becomes the media item of an
        // HLS source.
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).d(mediaItem);
        ExoPlayer.b builder = new ExoPlayer.b(context);
        builder.b(trackSelector);
        androidx.media3.exoplayer.c exoPlayer = builder.a();
        exoPlayer.setMediaSource(hlsMediaSource);
        exoPlayer.prepare();
        // 1 is REPEAT_MODE_ONE, so the item loops.
        exoPlayer.setRepeatMode(1);
        long position = this.savedPosition;
        // Seeks within the current item to savedPosition, which is 0 until release has recorded a
        // position.
        exoPlayer.b(exoPlayer.getCurrentMediaItemIndex(), position, false);
        this.player = exoPlayer;
    }

    @Override
    public final void setup(Context context, boolean large) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.playerView != null) {
            return;
        }
        // Unit 1 is dip; on a density-2 screen the small size is 480 by 268 pixels and the large
        // one 816 by 598.
        int width = (int) TypedValue.applyDimension(1, large ? 408.0f : 240.0f, context.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(1, large ? 299.0f : 134.0f, context.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        this.originalLayoutParams = layoutParams;
        PlayerView view = new PlayerView(context);
        view.setLayoutParams(layoutParams);
        // 1 shows the buffering indicator only while playback is requested.
        view.setShowBuffering(1);
        view.setUseArtwork(true);
        view.setControllerAutoShow(false);
        Resources resources = context.getResources();
        int artworkId = DrawableIds.ct_audio;
        ThreadLocal<TypedValue> typedValueCache = mh7.a_4;
        view.setDefaultArtwork(resources.getDrawable(artworkId, null));
        this.playerView = view;
    }

    @Override
    public final void setMuted(boolean z) {
        // true stores the view's current layout params before applying the fullscreen ones; false
        // restores the stored params.
        if (z) {
            View view = this.playerView;
            Intrinsics.checkNotNull(view);
            this.originalLayoutParams = view.getLayoutParams();
            View view2 = this.playerView;
            Intrinsics.checkNotNull(view2);
            view2.setLayoutParams(this.fullscreenLayoutParams);
            return;
        }
        View view3 = this.playerView;
        Intrinsics.checkNotNull(view3);
        view3.setLayoutParams(this.originalLayoutParams);
    }

    @Override
    public final void pause() {
        androidx.media3.exoplayer.c player = this.player;
        if (player != null) {
            player.stop();
            player.release();
            this.player = null;
        }
    }

    @Override
    public final void play() {
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.requestFocus();
            // 0 is View.VISIBLE; if load has not run, a null player is attached and nothing
            // starts.
            playerView.setVisibility(0);
            playerView.setPlayer(this.player);
        }
        androidx.media3.exoplayer.c player = this.player;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
}
