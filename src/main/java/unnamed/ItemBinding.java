/*
 * Pairs two loosely typed references, root and extra. They are built either from an event bus with
 * a listener registration, or from a row's views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentevia.asiaplay.view.CPTextView;
import org.greenrobot.eventbus.EventBus;

public final class ItemBinding {
    public final Object root;
    public final Object extra;

    public ItemBinding(EventBus eventBus, ListenerRegistration listenerRegistration) {
        // In the bus form, root is a holder whose callback is registered on the bus straight away,
        // so it receives events from construction on.
        EventBusHolder holder = new EventBusHolder();
        holder.bus = eventBus;
        eventBus.register(new HolderCallback(holder));
        this.root = holder;
        this.extra = listenerRegistration;
    }

    public ItemBinding(RelativeLayout relativeLayout, ImageView imageView, CPTextView textView, CPTextView textView2) {
        this.root = relativeLayout;
        this.extra = textView;
    }
}
