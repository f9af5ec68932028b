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
        RectF rectF = basePlayerActivity.tempRectF;
        RectF rectF2 = basePlayerActivity.clipRectF;
        if (basePlayerActivity.needsLayoutUpdate) {
            view.getGlobalVisibleRect(rect);
            int width = (rect.right - rect.left) / 3;
            rectF2.set((float) rect.left, (float) rect.top, (float) (rect.left + width), (float) rect.bottom);
            rectF.set((float) (rect.right - width), (float) rect.top, (float) rect.right, (float) rect.bottom);
            basePlayerActivity.needsLayoutUpdate = false;
        }
        float x = motionEvent.getX();
        float y2 = motionEvent.getY();
        float x2 = motionEvent2.getX();
        float y3 = motionEvent2.getY();
        int i = 1;
        // a vertical drag on the right third changes the volume
        if (rectF.contains(x, y2)) {
            if (rectF.contains(x2, y3)) {
                HashMap<PointF, Integer> map = basePlayerActivity.touchPointIndexMap;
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
                int minVolume = (audioManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? 0 : AudioVolumeUtils.getMinVolume(audioManager);
                int intValue = map.get(pointF).intValue();
                deltaY = motionEvent2.getY() - motionEvent.getY();
                if (!(deltaY < 0.0f)) {
                    i = 0;
                }
                float regionHeight = rectF.bottom - rectF.top;
                int volumeDelta = (int) ((Math.abs(deltaY) / (((2.0f * regionHeight) * 4.0f) / 5.0f)) * ((float) streamMaxVolume));
                if (i != 0) {
                    intValue = Math.min(streamMaxVolume, intValue + volumeDelta);
                } else {
                    intValue = Math.max(minVolume, intValue - volumeDelta);
                }
                basePlayerActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, intValue, 0);
                basePlayerActivity.showVolumeIndicator(previousVolume.intValue());
                return false;
            }
        }
        // a vertical drag on the left third changes the screen brightness
        if (rectF2.contains(x, y2)) {
            if (rectF2.contains(x2, y3) && basePlayerActivity.brightnessController != null) {
                deltaY = motionEvent2.getY() - motionEvent.getY();
                if (!(deltaY < 0.0f)) {
                    i = 0;
                }
                float regionHeight = rectF2.bottom - rectF2.top;
                float brightnessDelta = Math.abs(deltaY) / (((8.0f * regionHeight) * 4.0f) / 5.0f);
                ActivityWindowRef brightnessController = basePlayerActivity.brightnessController;
                if (i != 0) {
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
