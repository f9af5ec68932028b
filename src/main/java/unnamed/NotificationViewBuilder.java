/*
 * Builds the RemoteViews for a templated notification from a layout id and TemplateData. populate
 * fills the shared header (app name, current time, optional subtitle) and tints those texts and
 * the dot separator with the meta colour. The other setters fill the small icon, big image, large
 * icon, title and message. HTML in the subtitle, title and message is rendered with HtmlFormatter
 * on Android N and later, and with Html.fromHtml before that. Empty inputs either hide the view or
 * leave it untouched, and colours that cannot be parsed are logged and skipped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public class NotificationViewBuilder {
    public final Context context;
    public final TemplateData data;
    public final RemoteViews remoteViews;

    public NotificationViewBuilder(int layoutId, TemplateData data, Context context) {
        this.context = context;
        this.data = data;
        // Every setter writes into this single RemoteViews built from the given layout.
        remoteViews = new RemoteViews(context.getPackageName(), layoutId);
    }

    public final void populate() {
        remoteViews.setTextViewText(TemplateViewIds.app_name, TemplateUtils.getAppName(this.context));

        // Shows the time the views are built, formatted with the time only.
        remoteViews.setTextViewText(TemplateViewIds.timestamp, DateUtils.formatDateTime(this.context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));

        if (this.data.subtitle != null && this.data.subtitle.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(TemplateViewIds.subtitle, HtmlFormatter.fromHtml(this.data.subtitle));
            } else {
                //noinspection Deprecation
                remoteViews.setTextViewText(TemplateViewIds.subtitle, Html.fromHtml(this.data.subtitle));
            }
        } else {
            // The subtitle and its separator are hidden together, so no separator is left without
            // text beside it.
            remoteViews.setViewVisibility(TemplateViewIds.subtitle, View.GONE);
            remoteViews.setViewVisibility(TemplateViewIds.sep_subtitle, View.GONE);
        }

        // The three header texts share metaColor; setTextColor does nothing for a null, empty or
        // unparseable value.
        Iterator iterator = CollectionUtils.listOf(new Integer[]{TemplateViewIds.app_name, TemplateViewIds.timestamp, TemplateViewIds.subtitle}).iterator();
        while (iterator.hasNext()) {
            setTextColor(((Number) iterator.next()).intValue(), this.data.metaColor);
        }

        // A NullPointerException from tinting is logged and swallowed, so populate still finishes.
        try {
            TemplateUtils.tintDrawable(this.context, TemplateDrawables.pt_dot_sep, this.data.metaColor);
        } catch (NullPointerException e) {
            PtLogger.debug("NPE while setting dot sep color");
        }
    }

    public final void setSmallIcon() {
        if (this.data.smallIconBitmap != null) {
            remoteViews.setImageViewBitmap(TemplateViewIds.small_icon, this.data.smallIconBitmap);
        } else {
            // Falls back to the resource id when no bitmap was supplied.
            remoteViews.setImageViewResource(TemplateViewIds.small_icon, this.data.smallIconRes);
        }
    }

    public final void setBigImage(String url, ImageScaleType iImageViewScaleType, String altText) {
        if (StringValidator.isNonEmpty(url)) {
            int viewId;
            // The scale type picks one of two image views; any other value throws
            // NoWhenBranchMatchedException.
            switch (iImageViewScaleType) {
                case CENTER_CROP:
                    viewId = TemplateViewIds.big_image;
                    break;
                case FIT_CENTER:
                    viewId = TemplateViewIds.big_image_fitCenter;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            TemplateUtils.loadImageIntoView(viewId, url, remoteViews, this.context, altText);

            // The chosen view is made visible only while ImageFallback.active is false after
            // loading.
            if (!ImageFallback.active) {
                remoteViews.setViewVisibility(viewId, View.VISIBLE);
            }
        }
    }

    public final void setLargeIcon(String url) {
        if (StringValidator.isNonEmpty(url)) {
            TemplateUtils.loadImageIntoView(TemplateViewIds.large_icon, url, remoteViews, this.context, null);
        } else {
            remoteViews.setViewVisibility(TemplateViewIds.large_icon, View.GONE);
        }
    }

    public final void setTitle(String value) {
        // When isNonEmpty is false, the title view keeps whatever the layout gave it.
        if (StringValidator.isNonEmpty(value)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(TemplateViewIds.title, HtmlFormatter.fromHtml(value));
            } else {
                //noinspection deprecation
                remoteViews.setTextViewText(TemplateViewIds.title, Html.fromHtml(value));
            }
        }
    }

    public final void setMessage(String value) {
        if (StringValidator.isNonEmpty(value)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(TemplateViewIds.msg, HtmlFormatter.fromHtml(value));
            } else {
                //noinspection deprecation
                remoteViews.setTextViewText(TemplateViewIds.msg, Html.fromHtml(value));
            }
        }
    }

    public final void setTextColor(int viewId, String value) {
        Integer color = null;
        // Null and the empty string both leave the view unchanged. Color.parseColor accepts forms
        // such as #FF0000; other input throws IllegalArgumentException, which is logged and leaves
        // color null.
        String trimmed = (value != null && value.length() > 0) ? value : null;

        if (trimmed != null) {
            try {
                color = Color.parseColor(trimmed);
            } catch (Exception e) {
                PtLogger.debug("Can not parse colour value: " + trimmed);
            }

            if (color != null) {
                remoteViews.setTextColor(viewId, color);
            }
        }
    }

    public final void setBackgroundColor(int viewId, String value) {
        Integer color = null;
        String trimmed = (value != null && value.length() > 0) ? value : null;

        if (trimmed != null) {
            try {
                color = Color.parseColor(trimmed);
            } catch (Exception e) {
                PtLogger.debug("Can not parse colour value: " + trimmed);
            }

            if (color != null) {
                // RemoteViews applies colours by invoking a named view method, so the background
                // goes through setInt with the method name.
                remoteViews.setInt(viewId, "setBackgroundColor", color);
            }
        }
    }
}
