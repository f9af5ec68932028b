/*
 * Plays a single video, taken from the "url" extra, in a VideoView. Tapping the screen toggles a
 * control panel, which hides itself three seconds after being shown; the panel holds a play/pause
 * button and a seek bar. ProgressUpdater copies the playback position into the seek bar every 10
 * ms while the video plays. It is started when the video is prepared and again when the play
 * button resumes playback. Dragging the seek bar suspends those updates through the seeking flag
 * and seeks when released. The activity finishes on the close button or when playback completes.
 */
package com.zentevia.asiaplay.player;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Objects;


public class SimplePlayerActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int NO_FLAG = 0;
    public View controlPanel;
    public View showControlButton;
    public VideoView videoView;
    /**
     * True while the user drags the thumb, so that ProgressUpdater does not move the thumb under
     * the finger.
     */
    public boolean seeking = false;
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    public SeekBar progressSeekBar;
    public ImageView playButton;
    /**
     * This handler carries only the auto-hide callback, so hiding can clear everything on it by
     * passing a null token.
     */
    public final Handler handler = new Handler();

    public final void setControlsVisible(boolean visible) {
        if (visible) {
            // Hide the controls again after three seconds
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int i = NO_FLAG;
                    SimplePlayerActivity.this.setControlsVisible(false);
                }
            }, 3000);
        } else {
            // Clearing pending callbacks stops an earlier auto-hide from firing after the panel
            // was hidden by hand.
            handler.removeCallbacksAndMessages(null);
        }
        controlPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_close) {
            try {
                // Errors from stopping playback are ignored so that finish() still runs.
                videoView.stopPlayback();
            } catch (Exception e) {
            }
            finish();
        } else if (id == R.id.controlPanel || id == R.id.showControl) {
            // Tapping the panel or the show button flips the panel's current visibility.
            setControlsVisible(controlPanel.getVisibility() != View.VISIBLE);
        } else if (id == R.id.play) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.icon_play);
                // Returns early so the progress loop is not restarted while paused; it ends by
                // itself once isPlaying() turns false.
                return;
            }
            videoView.start();
            playButton.setImageResource(R.drawable.icon_pause);
            // Any queued updater is removed before posting, so only one update loop runs at a
            // time.
            progressSeekBar.removeCallbacks(progressUpdater);
            progressSeekBar.postDelayed(progressUpdater, 10);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_player);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("extra_title"));
        Uri uri = null;
        Parcelable parcelableExtra = intent.getParcelableExtra("url");
        // A Uri passed as a parcelable takes precedence; a string extra under the same key is
        // parsed only when no Uri was found.
        if (parcelableExtra != null && (parcelableExtra instanceof Uri)) {
            uri = (Uri) parcelableExtra;
        }
        if (uri == null) {
            String stringExtra = intent.getStringExtra("url");
            if (stringExtra != null) {
                uri = Uri.parse(stringExtra);
            }
        }
        Objects.toString(intent.getParcelableExtra("url"));
        int logLevel = CPLog.LOG_LEVEL;
        Objects.toString(uri);
        controlPanel = findViewById(R.id.controlPanel);
        showControlButton = findViewById(R.id.showControl);
        showControlButton.setOnClickListener(this);
        controlPanel.setOnClickListener(this);
        videoView = (VideoView) findViewById(R.id.video);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        playButton = (ImageView) findViewById(R.id.play);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
                videoView.seekTo(seekBar.getProgress());
                seeking = false;
            }
        });
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.play_seekbar_thumb_size);
        Resources resources = getResources();
        // The thumb drawable must be a BitmapDrawable for this cast. It is scaled without
        // filtering to a square whose side is play_seekbar_thumb_size.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) resources.getDrawable(R.drawable.icon_scrubber_thumb, null)).getBitmap(), dimensionPixelSize, dimensionPixelSize, false);
        progressSeekBar.setThumb(new BitmapDrawable(getResources(), createScaledBitmap));
        playButton.setOnClickListener(this);
        videoView.setVideoURI(uri);
        videoView.start();
        setControlsVisible(true);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public final void onPrepared(MediaPlayer mediaPlayer) {
                // The maximum is the duration in milliseconds, which matches the units of
                // getCurrentPosition() and seekTo(), so progress values can be passed through
                // unchanged.
                progressSeekBar.setMax(videoView.getDuration());
                progressSeekBar.postDelayed(progressUpdater, 10);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });
        // The layout may lack a close button, so the listener is attached only when the view
        // exists.
        View findViewById = findViewById(R.id.button_close);
        if (findViewById != null) {
            findViewById.setOnClickListener(this);
        }
    }

    public final void onDestroy() {
        super.onDestroy();
        try {
            // Errors from stopping playback are ignored so that teardown is not interrupted.
            videoView.stopPlayback();
        } catch (Exception e) {
        }
    }

    public final void onPause() {
        super.onPause();
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            // Pausing also resets the button icon, so it shows "play" when the user comes back.
            videoView2.pause();
            this.playButton.setImageResource(R.drawable.icon_play);
        }
    }

    private final class ProgressUpdater implements Runnable {
        private ProgressUpdater() {
        }

        public final void run() {
            SimplePlayerActivity simplePlayerActivity = SimplePlayerActivity.this;
            ProgressBar progressBar = simplePlayerActivity.progressSeekBar;
            // While the user is seeking, the position is not written, but the loop keeps running
            // as long as the video plays.
            if (progressBar != null && !simplePlayerActivity.seeking) {
                progressBar.setProgress(simplePlayerActivity.videoView.getCurrentPosition());
            }
            // The update loop reschedules itself only while playing.
            if (SimplePlayerActivity.this.videoView.isPlaying()) {
                SimplePlayerActivity.this.progressSeekBar.postDelayed(SimplePlayerActivity.this.progressUpdater, 10);
            }
        }
    }

}
