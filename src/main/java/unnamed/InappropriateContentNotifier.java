/*
 * When invoked, shows a dialog through DialogUtils on the fragment's activity with the string
 * resource that warns against inappropriate playlist content, then returns Unit.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class InappropriateContentNotifier implements Supplier {

    public final PlaylistEditorFragment fragment;

    public InappropriateContentNotifier(PlaylistEditorFragment playlistEditorFragment) {
        this.fragment = playlistEditorFragment;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        PlaylistEditorFragment playlistEditorFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while it is attached.
        FragmentActivity activity = playlistEditorFragment.requireActivity();
        String message = playlistEditorFragment.getString(com.zentevia.asiaplay.R.string.createplaylist_prohibit_inappropriate_content);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        DialogUtils.showMessage(activity, message);
        return Unit.INSTANCE;
    }
}
