/*
 * Holds two untyped references whose meaning depends on which interface method is called. As a
 * stream extractor factory they are a media3 source and a format, and one extractor is returned
 * for the format. As an item click listener they are a curation row and a Context, and a click on
 * a channel item opens that channel and sends a VIEW_ITEM analytics event. An instance built for
 * one role throws ClassCastException if used through the other.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;

import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.util.Map;

public final class ClickActionHandler2 implements StreamExtractorFactory, ItemClickListener5 {
    public final Object sourceRef;
    public final Object contextRef;

    public ClickActionHandler2(Object obj, Object obj2) {
        this.sourceRef = obj;
        this.contextRef = obj2;
    }

    @Override
    public StreamExtractor[] createExtractors(Uri uri, Map map) {
        androidx.media3.exoplayer.source.d source = (androidx.media3.exoplayer.source.d) this.sourceRef;
        androidx.media3.common.a format = (androidx.media3.common.a) this.contextRef;
        // The array always has exactly one element: a SubtitleStreamExtractor over
        // source.c.b(format) when source.c.supportsFormat(format) is true, otherwise a d.b built
        // from the format.
        return new StreamExtractor[]{source.c.supportsFormat(format) ? new SubtitleStreamExtractor(source.c.b(format), null) : new androidx.media3.exoplayer.source.d.b(format)};
    }

    @Override
    public void onItemClick(View view, Object obj, int position) {
        CurationRow row = (ChannelCurationRow) this.sourceRef;
        Context hostContext = (Context) this.contextRef;
        ItemWrapper item = (ItemWrapper) obj;
        // A null item, or an item whose data is null, ends the click with no navigation and no
        // event; data holding another type makes the cast throw.
        if (item != null) {
            ChannelItem channel = (ChannelItem) item.data;
            if (channel != null) {
                Activity activity = null;
                Context context;
                // With a null view the context stays null, the unwrapping loop is skipped, and a
                // null activity is what reaches the destroyed check below.
                if (view != null) {
                    context = view.getContext();
                } else {
                    context = null;
                }
                CurationInfo curation = row.curation;
                // Unwraps the view's context to find the hosting Activity.
                for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                }
                // Returning here skips both navigation and analytics, so a click on a destroyed
                // screen or on a view still inside its lock window leaves no trace.
                if (PageLifeUtils.isActivityDestroyed(activity) || ClickBlocker.isLocked(view)) {
                    return;
                }
                // Blocks repeated clicks on the view for a second.
                ClickBlocker.lockClickable(view, 1000);
                String channelId = channel.id;
                // The channel id serves as both the navigation target and the first open
                // parameter, alongside the "curation" label, the boxed click position and the
                // curation's list id and name.
                ChannelNavigator.open(activity, channelId, new ChannelNavigator.OpenParams(channelId, null, "curation", Integer.valueOf(position), curation.listId, curation.listName));
                // The event mirrors the navigation: title and channel id, category CHANNEL, the
                // list name as a one-element list, the same position and source "list"; it is sent
                // with hostContext, not the view's activity.
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                builder.setItemName(item.getTitle());
                builder.setItemId(channel.id);
                builder.setItemCategory("CHANNEL");
                builder.setListIds(ListUtils.listOf(new String[]{curation.listName}));
                builder.setIndex(position);
                builder.setSource("list");
                builder.setAttributes(TextFormats.format(item.getAttributes()));
                builder.setListId(curation.listId);
                builder.send(hostContext, Event.VIEW_ITEM);
                return;
            }
        }
    }
}
