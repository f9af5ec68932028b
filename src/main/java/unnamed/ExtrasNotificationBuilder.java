/*
 * Supplies the views and intents for a product-style notification template. The expanded view
 * depends on whether the data carries a linear display string, and the collapsed view is always
 * the single-line message layout. Both pending intents come from PendingIntentFactory with the
 * stored data field, while the expanded views receive the stored extras bundle.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;
import kotlin.jvm.internal.Intrinsics;

public final class ExtrasNotificationBuilder extends NotificationTemplate {
    public Bundle extras;
    public NotificationData data;

    @Override
    public final RemoteViews createBigContentView(Context context, NotificationData notificationData) {
        Bundle bundle = this.extras;
        String str = notificationData.linearDisplay;
        // A non-empty linearDisplay selects the linear expanded layout, which is given the extras
        // as they are. A null or empty string falls through to the product template.
        if (str != null && str.length() != 0) {
            return new LinearProductContentView(TemplateLayouts.product_display_linear_expanded, notificationData, context, bundle).remoteViews;
        }
        // On the template path a null extras bundle throws before any view is built.
        Intrinsics.checkNotNullParameter(bundle, "extras");
        ProductTemplateContentView contentView = new ProductTemplateContentView(TemplateLayouts.product_display_template, notificationData, context, bundle);
        // The colors come from the content view's own fields, and only then are the message and
        // title text set.
        contentView.applyTitleColor(contentView.titleColor);
        contentView.applyMessageColor(contentView.messageColor);
        contentView.setText(TemplateViewIds.msg, notificationData.message);
        contentView.setText(TemplateViewIds.title, notificationData.title);
        return contentView.remoteViews;
    }

    @Override
    public final PendingIntent createContentIntent(Context context, Bundle bundle, int i) {
        // The delete intent differs only in passing true and 20 where this passes false and 28.
        // Both use the stored data field, not the bundle's contents.
        return PendingIntentFactory.create(context, i, bundle, false, 28, this.data);
    }

    @Override
    public final PendingIntent createDeleteIntent(Context context, Bundle bundle, int i) {
        return PendingIntentFactory.create(context, i, bundle, true, 20, this.data);
    }

    @Override
    public final RemoteViews createSmallContentView(Context context, NotificationData notificationData) {
        return new SmallSingleLineContentView(TemplateLayouts.content_view_small_single_line_msg, notificationData, context).remoteViews;
    }
}
