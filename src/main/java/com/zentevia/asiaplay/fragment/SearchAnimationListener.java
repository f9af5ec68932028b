/*
 * After an animation ends, waits 100 ms and then toggles the soft keyboard once for the search
 * page, clearing the fragment's autoLoad flag so that later animation ends leave the keyboard
 * alone.
 */
package com.zentevia.asiaplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import unnamed.KeyboardUtils;

public final class SearchAnimationListener extends AnimatorListenerAdapter {
    public final SearchFragment fragment;

    public SearchAnimationListener(SearchFragment ref) {
        super();
        this.fragment = ref;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        final SearchFragment fragment = this.fragment;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Does nothing if the fragment is destroyed, has no search field, or autoLoad is
                // already false.
                if (PageLifeUtils.isFragmentDestroyed(fragment)
                    || fragment.searchEditText == null
                    || !fragment.autoLoad) return;

                KeyboardUtils.toggleKeyboard(fragment.getActivity());
                fragment.autoLoad = false;
            }
        }, 100L);
    }
}
