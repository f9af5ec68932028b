/*
 * Shows a list of action labels in a bottom sheet. The list adapter diffs the strings,
 * onCreateViewHolder inflates one row per label and checks that the row has a text view, and
 * onBindViewHolder writes the label and wires a click listener built from the adapter and the
 * holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;

final public class ActionSheetAdapter extends ListAdapter {
    public final Function1<Integer, Unit> callback;
    public final ItemClickHandler handler;
    /**
     * Holds the row binding so binding can reach both the label text and the clickable root.
     */
    public final class ActionViewHolder extends RecyclerView.ViewHolder {
        public final ItemBottomSheetActionBinding binding;

        public ActionViewHolder(ItemBottomSheetActionBinding binding) {
            super((FrameLayout) binding.root);
            this.binding = binding;
        }
    }
    /**
     * Both checks compare by string equality, so two rows with the same label count as one item
     * whose content never changes.
     */
    public final static class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            return ((String) obj).equals((String) obj2);
        }
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            return ((String) obj).equals((String) obj2);
        }
    }
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();
    public ActionSheetAdapter(Function1 function1, ItemClickHandler handler) {
        super(DIFF_CALLBACK);
        callback = function1;
        this.handler = handler;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        ActionViewHolder holder2 = (ActionViewHolder) holder;
        // The item at the position is checked non-null and cast straight to String, then the root
        // gets a listener built from this adapter and holder.
        Object obj = getItem(n);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        String str = (String) obj;
        ((CPTextView) holder2.binding.actionText).setText(str);
        ((FrameLayout) holder2.binding.root).setOnClickListener(new ActionClickListener(this, holder2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View inflated = LayoutInflaterHelper.inflate(parent, R.layout.item_bottom_sheet_action, parent, false);
        CPTextView textView = (CPTextView) ViewBindings.findChildViewById(inflated, R.id.actionText);
        // Fails fast with the resource name when the layout lacks actionText, rather than
        // returning a holder with a null label.
        if(textView == null) throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(R.id.actionText)));
        return new ActionViewHolder(new ItemBottomSheetActionBinding((FrameLayout) inflated, textView));
    }
}
