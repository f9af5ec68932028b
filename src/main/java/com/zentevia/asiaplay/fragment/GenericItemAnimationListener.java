/*
 * Finishes item-page setup after an animation ends by posting work to the fragment's main handler
 * that binds the title, unlocks the favorite and notification buttons and starts the preview
 * player. The fragment's hasPendingLoad flag, set on the first run, makes later runs return early.
 */
package com.zentevia.asiaplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.helper.ItemPagePreviewPlayerHelper;
import com.zentevia.asiaplay.tool.ClickBlocker;

public final class GenericItemAnimationListener extends AnimatorListenerAdapter {
    public final GenericItemPageFragment fragment;

    public GenericItemAnimationListener(GenericItemPageFragment ref) {
        super();
        this.fragment = ref;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        GenericItemPageFragment fragment = this.fragment;
        fragment.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips when the activity is gone, the fragment is destroyed, or the step already
                // ran; the flag is set before the program check, so a null program is not retried
                // by a later animation end.
                if (fragment.getActivity() == null
                        || PageLifeUtils.isFragmentDestroyed(fragment)
                        || fragment.hasPendingLoad) return;

                fragment.hasPendingLoad = true;
                GenericProgramModel program = fragment.initialProgram;
                GenericProgramModel model = fragment.program;
                if (model == null) {
                    return;
                }
                fragment.bindTitle(program);
                // Buttons unlock only when initialProgram exists, though the title is bound with
                // it even when it is null.
                if (program != null) {
                    ClickBlocker.releaseLockClickable(fragment.favoriteButton);
                    ClickBlocker.releaseLockClickable(fragment.notificationButton);
                }
                ItemPagePreviewPlayerHelper previewPlayer = fragment.previewPlayer;
                if (previewPlayer != null) {
                    previewPlayer.setDataSource(model);
                    previewPlayer.playPreview();
                }
            }
        }, 0);
    }
}
