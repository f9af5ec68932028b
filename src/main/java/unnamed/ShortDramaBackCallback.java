/*
 * Created enabled by super(true). b tries each back step in turn and stops at the first one that
 * applies, so a top fragment always takes precedence over the activity's own back stack.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.commonlib.util.CPLog;

/**
 * Back-press handler for the short drama player: pops the child back stack of the top
 * fragment, dismisses a top dialog, pops the activity back stack, or finishes the player.
 */
public final class ShortDramaBackCallback extends y06 {
    public final ShortDramaPlayerActivity activity;

    public ShortDramaBackCallback(ShortDramaPlayerActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void b() {
        int defaultPosition = ShortDramaPlayerActivity.DEFAULT_POSITION;
        int logLevel = CPLog.LOG_LEVEL;
        ShortDramaPlayerActivity activity = this.activity;
        Fragment topFragment = activity.findTopFragmentExcept(null);
        if (topFragment instanceof FragmentHost) {
            FragmentHost host = (FragmentHost) topFragment;
            // A child stack with more than one entry is popped. With one or none, a host that is
            // also a DialogFragment is dismissed; otherwise nothing happens and the player stays
            // open.
            if (host.E().G() > 1) {
                if (host.E().G() != 0) {
                    FragmentManager manager = host.E();
                    manager.x(manager.new o(-1, 0), false);
                }
            } else if (host instanceof DialogFragment) {
                ((DialogFragment) host).R0();
            }
            return;
        }
        if (topFragment instanceof DialogFragment) {
            ((DialogFragment) topFragment).R0();
            return;
        }
        // This is reached only when the top fragment is neither a FragmentHost nor a
        // DialogFragment.
        if (activity.getSupportFragmentManager().G() > 0) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            supportFragmentManager.x(supportFragmentManager.new o(-1, 0), false);
            return;
        }
        // Finishing the player is the fallback once no fragment or back stack entry is left to
        // handle the press.
        activity.finishPlayer(true);
    }
}
