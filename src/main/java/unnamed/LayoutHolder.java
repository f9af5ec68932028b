/*
 * Keeps the navigation bar binding and one View from a screen's layout; the layout's other views
 * are taken as constructor arguments.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.databinding.LayoutNavigationBar2Binding;
import com.zentevia.asiaplay.databinding.LayoutSubductionItemListBinding;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;

public final class LayoutHolder {
    public final LayoutNavigationBar2Binding navigationBarBinding;
    public final View view;

    public LayoutHolder(SlidingConstraintLayout slidingConstraintLayout, RecyclerView recyclerView, CPTextView cpTextView, RelativeLayout relativeLayout, CPTextView cpTextView2, LayoutNavigationBar2Binding navigationBarBinding, RecyclerView recyclerView2, View view, RelativeLayout relativeLayout2, RecyclerView recyclerView3, CPTextView cpTextView3, LayoutSubductionItemListBinding layoutBinding) {
        this.navigationBarBinding = navigationBarBinding;
        // Any of the layout views would type-check in the View slot, so callers must pass the
        // intended view as the eighth argument.
        this.view = view;
    }
}
