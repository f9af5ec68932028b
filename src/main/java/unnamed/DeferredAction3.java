/*
 * Runs one of five deferred actions chosen by kind, with target cast to the type that kind
 * expects: checking a CoroutineWorker's future and calling e(null) on its z, rebinding a
 * HotPickCarousel, reloading a MyListFragment's paged lists, showing the keyboard for a
 * RedeemCodeFragment's code field, or sending a back press from a SocialPlaylistDetailFragment. A
 * kind paired with the wrong target type fails with ClassCastException.
 */
package unnamed;

import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.work.CoroutineWorker;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.MyListFragment;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.tool.LoginTool;

public final class DeferredAction3 implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 have explicit cases; every other value runs the default back-press branch.
        switch (this.kind) {
            case 0: {
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                // z.e(null) runs only when the worker's A.v holds an r0.b; any other state leaves
                // z alone.
                if (coroutineWorker.A.v instanceof r0.b) {
                    coroutineWorker.z.e(null);
                }
                return;
            }
            case 1:
                ((HotPickCarousel) this.target).bindCurrentItem();
                return;
            case 2: {
                MyListFragment myListFragment = (MyListFragment) this.target;
                // The destroyed check guards the getActivity call below, which would throw on a
                // null activity.
                if (!PageLifeUtils.isFragmentDestroyed(myListFragment)) {
                    myListFragment.getActivity().getApplication();
                    // Reloads happen only for a logged-in user; each of the four loaders is
                    // optional and is asked for a page of 20 with a null second argument, in the
                    // order tertiary, primary, quaternary, secondary.
                    if (LoginTool.isLogin()) {
                        PagedListLoader tertiaryLoader = myListFragment.tertiaryLoader;
                        if (tertiaryLoader != null) {
                            tertiaryLoader.loadPage(20, null);
                        }
                        PagedListLoader primaryLoader = myListFragment.primaryLoader;
                        if (primaryLoader != null) {
                            primaryLoader.loadPage(20, null);
                        }
                        PagedListLoader quaternaryLoader = myListFragment.quaternaryLoader;
                        if (quaternaryLoader != null) {
                            quaternaryLoader.loadPage(20, null);
                        }
                        PagedListLoader secondaryLoader = myListFragment.secondaryLoader;
                        if (secondaryLoader != null) {
                            secondaryLoader.loadPage(20, null);
                        }
                    }
                }
                return;
            }
            case 3: {
                RedeemCodeFragment redeemCodeFragment = (RedeemCodeFragment) this.target;
                FragmentActivity activity = redeemCodeFragment.getActivity();
                EditText codeInput = redeemCodeFragment.codeInput;
                // Both the input field and the host activity must be present, so a fragment whose
                // views are gone or that is detached just skips the keyboard.
                if (codeInput != null && activity != null) {
                    KeyboardHelper.showKeyboard(activity, codeInput);
                }
                return;
            }
            default:
                // R may return null and the dispatcher is checked too, so with no host activity
                // the back press is skipped rather than throwing.
                ComponentActivity componentActivity = ((SocialPlaylistDetailFragment) this.target).R();
                if (componentActivity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
