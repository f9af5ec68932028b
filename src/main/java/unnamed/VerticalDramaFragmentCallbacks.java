/*
 * Keeps a vertical drama bottom sheet's title in step with its child fragments: attaching a
 * fragment takes its title, and detaching one takes the title of the topmost remaining added
 * candidate. Titles come only from fragments implementing TitledFragment.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragment;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalDramaFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final VerticalDramaPlayerBottomSheetFragment fragment;

    public VerticalDramaFragmentCallbacks(VerticalDramaPlayerBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentAttached(FragmentManager fm, Fragment attachedFragment, Context context) {
        // The title is read with the context given to this callback; null arguments throw first.
        Intrinsics.checkNotNullParameter(attachedFragment, "attachedFragment");
        Intrinsics.checkNotNullParameter(context, "context");
        // A fragment that is not a TitledFragment clears the title.
        this.fragment.setBottomSheetTitle((attachedFragment instanceof TitledFragment ? (TitledFragment) attachedFragment : null) != null ? ((TitledFragment) attachedFragment).getTitle(context) : null);
    }

    @Override
    public final void onFragmentDetached(FragmentManager fm, Fragment detachedFragment) {
        Intrinsics.checkNotNullParameter(detachedFragment, "detachedFragment");
        VerticalDramaPlayerBottomSheetFragment fragment = this.fragment;
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        // Find the topmost visible non-dialog fragment other than the detached one.
        ListIterator li = fragments.listIterator(fragments.size());
        // Starting the iterator at size makes previous() yield the last fragment first. For
        // example, with [A, B, D] where D is a dialog and B is being detached, D and B are skipped
        // and A is chosen if it is added.
        Fragment previous = null;
        while (true) {
            if (li.hasPrevious()) {
                previous = (Fragment) li.previous();
                if (!(previous instanceof DialogFragment) && previous.isAdded() && !previous.equals(detachedFragment)) {
                    break;
                }
            } else {
                previous = null;
                break;
            }
        }
        // With no such fragment left, the title is cleared.
        if (previous == null) {
            fragment.setBottomSheetTitle(null);
            return;
        }
        // A match that is not a TitledFragment clears the title; here the title is read with the
        // bottom sheet's own context, not a callback context.
        fragment.setBottomSheetTitle((previous instanceof TitledFragment ? (TitledFragment) previous : null) != null ? ((TitledFragment) previous).getTitle(fragment.getContext()) : null);
    }
}
