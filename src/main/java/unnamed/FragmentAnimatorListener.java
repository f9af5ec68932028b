/*
 * When an animation ends, calls PageLifeUtils.isFragmentDestroyed on the series item page
 * fragment, but only while that fragment is still attached to an activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

public final class FragmentAnimatorListener extends AnimatorListenerAdapter {
    public final GenericSeriesItemPageFragment fragment;

    public FragmentAnimatorListener(GenericSeriesItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        Fragment fragment = this.fragment;
        // getActivity() is null once the fragment is detached, and then the check is skipped.
        if (fragment.getActivity() != null) {
            PageLifeUtils.isFragmentDestroyed(fragment);
        }
    }
}
