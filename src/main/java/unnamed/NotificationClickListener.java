/*
 * Handles a click on a notification list entry. It marks the stored intent as coming from the
 * notification list, starts it from the adapter's context, then sends a NotificationListClick
 * event with payload as the call-to-action description.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class NotificationClickListener extends SafeClickListener
{
    public final Intent intent;
    public final NotificationAdapter owner;
    public final String payload;
    
    public NotificationClickListener(final NotificationAdapter owner, final Intent intent, final String payload) {
        this.owner = owner;
        this.intent = intent;
        this.payload = payload;
    }
    
    @Override
    public final void onSafeClick(final View view) {
        this.intent.putExtra("outSide", false);
        this.intent.putExtra("EXTRA_FROM_NOTIFICATION", true);
        final Context context = this.owner.context;
        context.startActivity(this.intent);
        // The event is built only after startActivity returns, so an exception from startActivity
        // means no event is sent.
        final EventBundleBuilder builder = new EventBundleBuilder();
        builder.setCtaDescription(this.payload.toString());
        builder.sendEvent(context, "NotificationListClick");
    }
}
