/*
 * Clickable span that stores one URL. A click gets the ChannelChatRoomFragment held by the
 * adapter's listener and builds web-view arguments around the URL. It passes them to a new
 * ZenteViaWebViewFragment through M0, then calls Y0 with the host activity's support fragment
 * manager and the tag "ZenteViaWebViewFragment".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the link of a chat message in a web view dialog when clicked.
 */
public final class ChatLinkSpan extends ClickableSpan {
    public final ChatRoomMessageAdapter owner;
    public final String url;
    public final Context context;

    public ChatLinkSpan(ChatRoomMessageAdapter owner, String url, Context context) {
        this.owner = owner;
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");

        // The cast throws ClassCastException when the listener's fragment is not a
        // ChannelChatRoomFragment.
        Fragment fragment = (ChannelChatRoomFragment) owner.listener.fragment;
        String tag = ChannelChatRoomFragment.TAG;
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click on a detached chat room stops here before any arguments are built.
        fragment.requireContext();

        Bundle args = new Bundle();
        // Only target_url changes between clicks. Both titles are null, sharing is off,
        // edge-to-edge is on and the screen-name override is empty.
        args.putString("target_url", url);
        args.putString("from_title", null);
        args.putString("page_title", null);
        args.putBoolean("isCanShare", false);
        args.putBoolean("isEdgedToEdged", true);
        args.putString("customizedScreenName", "");
        args.putBundle("customizedContentGroup", null);
        ZenteViaWebViewFragment webViewer = new ZenteViaWebViewFragment();
        // The arguments go to M0 before Y0 is called.
        webViewer.M0(args);
        // requireActivity throws IllegalStateException when the fragment has no activity.
        webViewer.Y0(fragment.requireActivity().getSupportFragmentManager(), "ZenteViaWebViewFragment");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        // Applied after the default link styling from super, so the underline is dropped and the
        // colour replaced with ZenteViaBlue.
        ds.setUnderlineText(false);
        // Context.getColor(int) needs API level 23 or higher.
        ds.setColor(this.context.getColor(R.color.ZenteViaBlue));
    }
}
