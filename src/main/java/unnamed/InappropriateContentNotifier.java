package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment;

public final class InappropriateContentNotifier implements Supplier {

    public final PlaylistEditorFragment fragment;

    public InappropriateContentNotifier(PlaylistEditorFragment playlistEditorFragment) {
        this.fragment = playlistEditorFragment;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        PlaylistEditorFragment playlistEditorFragment = this.fragment;
        FragmentActivity activity = com.zentevia.asiaplay.R();
        String message = playlistEditorFragment.getString(com.zentevia.asiaplay.R.string.createplaylist_prohibit_inappropriate_content);
        Intrinsics.d("getString(...)", message);
        DialogUtils.showMessage(activity, message);
        return Unit.a;
    }
}
