package com.zentevia.asiaplayplayerkit.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.zentevia.asiaplayplayerkit.R;
import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.asiaplayplayerkit.player.FixSubtitleTextSize;
import com.zentevia.asiaplayplayerkit.player.SubtitleUIStyle;


/**
 * A view class for watching the CPPlayer.
 */
public class CPPlayerView extends PlayerView {

    public float subtitleFontScale = 1.0f;
    public CaptionStyleCompat subtitleStyle = null;

    public CPPlayerView(Context context) {
        super(context);
        loadStyleAttributes(context, null, 0);
    }

    public CPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStyleAttributes(context, attrs, 0);
    }

    public CPPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadStyleAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Runs from every constructor after super. Only secure_on_surface is read, then
     * SubtitleUIStyle.Default is always applied.
     */
    public final void loadStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CPPlayerView, defStyleAttr, 0);
        int attributeCount = a.getIndexCount();
        for (int i = 0; i < attributeCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CPPlayerView_secure_on_surface) {
                setSecure(a.getBoolean(R.styleable.CPPlayerView_secure_on_surface, false));
            }
        }
        // The TypedArray must not be used after recycle.
        a.recycle();
        setSubtitleUIStyle(SubtitleUIStyle.Default);
    }

    /**
     * set this surface secure or not
     *
     * @param isSecure is the surface secure.
     */
    public void setSecure(boolean isSecure) {
        View videoSurfaceView = getVideoSurfaceView();
        // Only a SurfaceView can be made secure. With no surface or another surface view type, the
        // call has no effect.
        if (videoSurfaceView != null && videoSurfaceView instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) videoSurfaceView;
            surfaceView.setSecure(isSecure);
        }
    }

    /**
     * This needs a measured view. Before layout the width and height are 0 and nothing changes.
     */
    public void adjustBottomPaddingFraction(float insert) {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            float width = getMeasuredWidth();
            float height = getMeasuredHeight();
            if (width > 0 && height > 0) {
                float bottomPaddingFraction = ExoplayerUtil.getZoomInSubtitleViewBottomPadding(width, height, insert );
                subtitleView.setBottomPaddingFraction(bottomPaddingFraction);
            }
        }
    }

    public void resetDefaultBottomPaddingFraction() {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            // 0.08 is the default bottom padding fraction restored here.
            subtitleView.setBottomPaddingFraction(0.08F);
        }
    }

    /**
     * Sets the {@link SubtitleView}'s scale of the font size.
     *
     * @param fontScale the scale of the font size base on the default font size.
     */
    public void setSubtitleFontScale(float fontScale) {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            // For example, fontScale 1.5 gives about 0.08. subtitleFontScale is stored only when a
            // subtitle view exists.
            float scale = 0.0533F * fontScale;
            subtitleView.setFractionalTextSize(scale);
            subtitleFontScale = fontScale;
        }
    }

    /**
     * Returns the {@link SubtitleView}'s scale of the font size.
     *
     * @return the scale of the font size
     */
    public float getSubtitleFontScale() {
        return subtitleFontScale;
    }

    /**
     * Sets the {@link SubtitleView}'s size of the text in scaled pixels.
     *
     * @param size the size value in scaled pixels
     */
    public void setSubtitleTextSize(float size) {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            Context context = subtitleView.getContext();
            // Falls back to system resources when the view has no context.
            Resources res = (context == null) ? Resources.getSystem() : context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            // Converts sp to px, so the size follows the user's font scale setting.
            // subtitleFontScale is not updated here.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, dm);
            // Absolute text size in pixels
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Sets the {@link SubtitleView}'s {@link SubtitleUIStyle}.
     *
     * @param subtitleUIStyle the {@link SubtitleUIStyle}.
     */
    public void setSubtitleUIStyle(final SubtitleUIStyle subtitleUIStyle) {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null && subtitleUIStyle != null) {
            // The scale is recorded from the style even though no size is applied from it here, so
            // getSubtitleFontScale can differ from the shown size.
            subtitleFontScale = subtitleUIStyle.fontScale;
            CaptionStyleCompat style = subtitleUIStyle.captionStyle;
            if (style != null) {
                subtitleView.setStyle(style);
            }
            if (subtitleUIStyle.defaultUserTextSize) {
                subtitleView.setUserDefaultTextSize();
            }
            // A fixed size is applied after the defaultUserTextSize step, and the padding is
            // applied last.
            FixSubtitleTextSize fixTextSize = subtitleUIStyle.fixTextSize;
            if (fixTextSize != null) {
                int unit = fixTextSize.unit;
                float size = fixTextSize.size;
                Context context = subtitleView.getContext();
                Resources res = (context == null) ? Resources.getSystem() : context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                // unit is a TypedValue complex unit such as COMPLEX_UNIT_SP.
                float textSize = TypedValue.applyDimension(unit, size, dm);
                // Absolute text size in pixels
                subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            subtitleView.setBottomPaddingFraction(subtitleUIStyle.paddingFraction);
        }
    }

    /**
     * Sets the {@link SubtitleView}'s style.
     *
     * @param style The {@link CaptionStyleCompat} to be applied.
     */
    public void setSubtitleStyle(CaptionStyleCompat style) {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setStyle(style);
            // The style is recorded only when a subtitle view exists. A null style is passed
            // through unchanged.
            subtitleStyle = style;
        }
    }

    /**
     * Returns the {@link SubtitleView}'s style.
     *
     * @return the current style of subtitle view
     */
    public CaptionStyleCompat getSubtitleStyle() {
        // On first use, a style is built from (-1, 0, 0, 0, 0). Without a subtitle view,
        // subtitleStyle stays null and null is returned.
        if (subtitleStyle == null) {
            setSubtitleStyle(-1, 0, 0,
                    0, 0);
        }
        return subtitleStyle;
    }

    /**
     * Sets the {@link SubtitleView}'s style built from the given values.
     *
     * @param edgeType        the first value of the {@link CaptionStyleCompat}.
     * @param edgeColor       the second value of the {@link CaptionStyleCompat}.
     * @param backgroundColor the third value of the {@link CaptionStyleCompat}.
     * @param foregroundColor the fourth value of the {@link CaptionStyleCompat}.
     * @param windowColor     the fifth value of the {@link CaptionStyleCompat}.
     */
    public void setSubtitleStyle(int edgeType, int edgeColor, int backgroundColor, int foregroundColor, int windowColor) {
        setSubtitleStyle(new CaptionStyleCompat(edgeType, edgeColor,
                backgroundColor, foregroundColor, windowColor, null));
    }

    /**
     * Same as setSubtitleStyle(CaptionStyleCompat), except that a null style is ignored.
     */
    public void setCaptionStyle(CaptionStyleCompat captionStyle) {
        if (captionStyle != null) {
            SubtitleView subtitleView = getSubtitleView();
            if (subtitleView != null) {
                subtitleView.setStyle(captionStyle);
                subtitleStyle = captionStyle;
            }
        }
    }
}
