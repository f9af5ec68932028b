/*
 * maps touch gestures on the player to BasePlayerActivity actions: a double tap toggles zoom and
 * fit, a confirmed single tap shows or hides the controls, and a vertical drag changes volume on
 * the right third or brightness on the left third of the touch layout. All state lives in activity
 * fields, including the cached regions, the zoom flag and the map holding each drag's starting
 * volume.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zentevia.asiaplay.player.BasePlayerActivity;

import java.util.HashMap;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BasePlayerActivity activity;

    public PlayerGestureListener(BasePlayerActivity basePlayerActivity) {
        this.activity = basePlayerActivity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        BasePlayerActivity basePlayerActivity = this.activity;
        // live content and a visible series control disable the toggle; otherwise isBeenSelected
        // records whether zoom was applied last, so double taps alternate zoom, fit, zoom.
        if (!basePlayerActivity.isLiveContent() && !basePlayerActivity.seriesControlVisible) {
            if (!basePlayerActivity.isBeenSelected) {
                basePlayerActivity.resizeToZoom();
                basePlayerActivity.isBeenSelected = true;
            } else {
                basePlayerActivity.resizeToFit();
                basePlayerActivity.isBeenSelected = false;
            }
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        BasePlayerActivity basePlayerActivity = this.activity;
        // forgetting the remembered starting volume makes the next drag start from the current
        // stream volume.
        if (basePlayerActivity.touchPointIndexMap != null) {
            basePlayerActivity.touchPointIndexMap.clear();
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        float deltaY;
        BasePlayerActivity basePlayerActivity = this.activity;
        View view = basePlayerActivity.touchLayout;
        Rect rect = basePlayerActivity.hitRect;
        RectF volumeArea = basePlayerActivity.tempRectF;
        RectF brightnessArea = basePlayerActivity.clipRectF;
        // regions are rebuilt only when the activity flags a layout change, cutting the visible
        // rect into thirds. Example: left 0 and right 1200 give width 400, so brightness covers 0
        // to 400, volume 800 to 1200, and the middle third is ignored.
        if (basePlayerActivity.needsLayoutUpdate) {
            view.getGlobalVisibleRect(rect);
            int width = (rect.right - rect.left) / 3;
            brightnessArea.set((float) rect.left, (float) rect.top, (float) (rect.left + width), (float) rect.bottom);
            volumeArea.set((float) (rect.right - width), (float) rect.top, (float) rect.right, (float) rect.bottom);
            basePlayerActivity.needsLayoutUpdate = false;
        }
        float startX = motionEvent.getX();
        float startY = motionEvent.getY();
        float endX = motionEvent2.getX();
        float endY = motionEvent2.getY();
        int increase = 1;
        // a vertical drag on the right third changes the volume
        if (volumeArea.contains(startX, startY)) {
            if (volumeArea.contains(endX, endY)) {
                HashMap<PointF, Integer> map = basePlayerActivity.touchPointIndexMap;
                // keying the map by the down point gives every scroll event of one drag the same
                // entry, so the volume is derived from its level at drag start rather than
                // compounding per event.
                PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
                if (motionEvent2.getAction() == MotionEvent.ACTION_UP) {
                    map.clear();
                    return false;
                }
                Integer previousVolume = Integer.valueOf(basePlayerActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                if (!map.containsKey(pointF)) {
                    map.put(pointF, Integer.valueOf(basePlayerActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
                }
                int streamMaxVolume = basePlayerActivity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                AudioManager audioManager = basePlayerActivity.audioManager;
                // the floor is 0 below API 28 or without an AudioManager; otherwise
                // AudioVolumeUtils gives the stream's minimum.
                int minVolume = (audioManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0 : AudioVolumeUtils.getMinVolume(audioManager);
                int volume = map.get(pointF).intValue();
                deltaY = motionEvent2.getY() - motionEvent.getY();
                // screen y grows downward, so only an upward drag, with negative deltaY, keeps
                // increase at 1.
                if (!(deltaY < 0.0f)) {
                    increase = 0;
                }
                float regionHeight = volumeArea.bottom - volumeArea.top;
                // a drag of four fifths of twice the region height spans the whole range. Example:
                // height 1000, max 15 and a 400 px upward drag give 400 / 1600 × 15 = 3.75,
                // truncated to 3, so a start level of 5 becomes 8.
                int volumeDelta = (int) ((Math.abs(deltaY) / (((2.0f * regionHeight) * 4.0f) / 5.0f)) * ((float) streamMaxVolume));
                if (increase != 0) {
                    volume = Math.min(streamMaxVolume, volume + volumeDelta);
                } else {
                    volume = Math.max(minVolume, volume - volumeDelta);
                }
                // flag 0 changes the level without the system volume UI; the activity's own
                // indicator is shown instead.
                basePlayerActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                basePlayerActivity.showVolumeIndicator(previousVolume.intValue());
                return false;
            }
        }
        // a vertical drag on the left third changes the screen brightness
        if (brightnessArea.contains(startX, startY)) {
            if (brightnessArea.contains(endX, endY) && basePlayerActivity.brightnessController != null) {
                deltaY = motionEvent2.getY() - motionEvent.getY();
                if (!(deltaY < 0.0f)) {
                    increase = 0;
                }
                float regionHeight = brightnessArea.bottom - brightnessArea.top;
                // the full 0 to 1 range spans four fifths of eight region heights, four times the
                // distance volume needs. Example: height 1000 gives 6400, so a 640 px drag moves
                // brightness by 0.1.
                float brightnessDelta = Math.abs(deltaY) / (((8.0f * regionHeight) * 4.0f) / 5.0f);
                ActivityWindowRef brightnessController = basePlayerActivity.brightnessController;
                if (increase != 0) {
                    // only a controller with an override changes the stored value, capped at 1.0;
                    // setting the same attributes object back on the window makes it apply the new
                    // screenBrightness. The indicator shows in either case.
                    if (brightnessController.hasOverride) {
                        float brightness = brightnessController.brightness = Math.min(brightnessController.brightness + brightnessDelta, 1.0f);
                        if (brightnessController.findWindow() != null) {
                            brightnessController.findWindow().getAttributes().screenBrightness = brightness;
                            brightnessController.findWindow().setAttributes(brightnessController.findWindow().getAttributes());
                        }
                    }
                    basePlayerActivity.showBrightnessIndicator();
                    return false;
                }
                if (brightnessController.hasOverride) {
                    brightnessController.brightness = Math.max(brightnessController.brightness - brightnessDelta, 0.0f);
                    // keep the screen from going fully dark
                    if (brightnessController.brightness == 0.0f) {
                        brightnessController.brightness = 0.004f;
                    }
                    float brightness = brightnessController.brightness;
                    if (brightnessController.findWindow() != null) {
                        brightnessController.findWindow().getAttributes().screenBrightness = brightness;
                        brightnessController.findWindow().setAttributes(brightnessController.findWindow().getAttributes());
                    }
                }
                basePlayerActivity.showBrightnessIndicator();
            }
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        BasePlayerActivity basePlayerActivity = this.activity;
        // live content ignores taps. With the series control showing, a tap closes the speed panel
        // and brings the controls back; otherwise a tap shows controls whose animator sits exactly
        // at 0 and sends any other state toward 0.
        if (!basePlayerActivity.isLiveContent()) {
            if (basePlayerActivity.seriesControlVisible) {
                basePlayerActivity.hidePlaybackSpeedPanel();
                basePlayerActivity.showControls();
            } else if (basePlayerActivity.controlsAnimator.getCurrentValue() == 0.0d) {
                basePlayerActivity.showControls();
            } else {
                basePlayerActivity.controlsAnimator.setEndValue(0.0d);
            }
        }
        return super.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
