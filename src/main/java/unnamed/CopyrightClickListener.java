package unnamed;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.fragment.SupportAndInformationFragment;

public final class CopyrightClickListener implements View.OnClickListener {

    public final SupportAndInformationFragment sourceFragment;

    public CopyrightClickListener(SupportAndInformationFragment fragment) {
        sourceFragment = fragment;
    }

    @Override
    public final void onClick(View target) {
        Context context = sourceFragment.getContext();
        // When getContext() yields null, the click is ignored, and the info page is never requested.
        if (context == null)
            return;
        // getContext was checked just above, so requireContext is reached only when the fragment
        // has a context.
        sourceFragment.getViewModel().fetchSupportInfo(sourceFragment.requireContext(), WebCMS.WebCMSRequireType.COPYRIGHT);
    }
}
