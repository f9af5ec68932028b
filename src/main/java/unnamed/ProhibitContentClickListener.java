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
        ActivityAlertDialogBuilder 违规约束弹窗 = new ActivityAlertDialogBuilder((Context) fragment.requireActivity());

        违规约束弹窗.setMessage(R.string.editorprofile_prohibit_inappropriate_content);
        // The close button has no click handler attached here.
        违规约束弹窗.setPositiveButton(R.string.editorprofile_close, null).show();
    }
}
