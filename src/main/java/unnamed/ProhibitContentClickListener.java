/*
 * Click handler that shows an alert dialog on the fragment's activity, with the
 * prohibited-inappropriate-content message and a single close button.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

public final class ProhibitContentClickListener implements View.OnClickListener {
    public final SocialProfileEditorFragment fragment;

    public ProhibitContentClickListener(SocialProfileEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when the click arrives.
        ActivityAlertDialogBuilder dialogBuilder = new ActivityAlertDialogBuilder((Context) fragment.requireActivity());

        dialogBuilder.setMessage(R.string.editorprofile_prohibit_inappropriate_content);
        dialogBuilder.setPositiveButton(R.string.editorprofile_close, null).show();
    }
}
