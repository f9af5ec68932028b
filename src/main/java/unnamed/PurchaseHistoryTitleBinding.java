/*
 * View binding for a purchase-history title row. A second constructor reuses the same two fields
 * to hold a context and the background dispatcher.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryTitleBinding implements BindingMarker {
    public final Object rootView;
    public final Object divider;

    public PurchaseHistoryTitleBinding(Object obj, Object obj2) {
        this.rootView = obj;
        this.divider = obj2;
    }

    /**
     * Inflates without attaching to the parent, then checks that the divider, sub_title and title
     * children exist; only the root and the divider are kept.
     */
    public static PurchaseHistoryTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_title_purchase_history, viewGroup, false);
        // i tracks the id under check, so the exception names the first missing view; for example,
        // a missing sub_title reports sub_title's resource name.
        int i = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.divider);
        if (findChildViewById != null) {
            i = R.id.sub_title;
            if (((CPTextView) ViewBindings.findChildViewById(inflate, R.id.sub_title)) != null) {
                i = com.facebook.applinks.R.id.title;
                if (((CPTextView) ViewBindings.findChildViewById(inflate, com.facebook.applinks.R.id.title)) != null) {
                    return new PurchaseHistoryTitleBinding((LinearLayout) inflate, findChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * In this form rootView holds the Context and divider holds the background dispatcher, so the
     * field names don't match their contents.
     */
    public PurchaseHistoryTitleBinding(Context context) {
        CoroutineDispatcher2 coroutineDispatcher2 = Dispatchers2.background;
        Intrinsics.checkNotNullParameter(coroutineDispatcher2, "coroutineContext");
        this.rootView = context;
        this.divider = coroutineDispatcher2;
    }
}
