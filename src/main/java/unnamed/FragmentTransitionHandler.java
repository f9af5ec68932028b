/*
 * Routes a fragment to one of MainActivity's push methods according to the PushTarget that comes
 * with it. A null fragment does nothing, and a null target uses the generic pushFragment.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.PushTarget;
import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.activity.MainActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentTransitionHandler implements Function2 {
    public final MainActivity activity;

    public FragmentTransitionHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object type) {
        MainActivity mainActivity = this.activity;
        Fragment fragment = (Fragment) obj;
        PushTarget screenType = (PushTarget) type;
        if (fragment == null) {
            return Unit.INSTANCE;
        }
        // The switch table maps each PushTarget ordinal to a case number, and a null target
        // becomes -1. Any constant mapped outside 1 to 6 reaches the default branch and throws
        // NoWhenBranchMatchedException.
        switch (screenType == null ? -1 : ss5.$SwitchMap$unnamed$b27[screenType.ordinal()]) {
            case -1:
                mainActivity.pushFragment(fragment);
                break;
            case 1:
                // Only this route holds the activity's monitor, so it cannot interleave with other
                // code synchronized on the same MainActivity.
                synchronized (mainActivity) {
                    mainActivity.routeFragment(fragment, true);
                }
                break;
            case 2:
                mainActivity.pushFeatureFragment(fragment);
                break;
            case 3:
                mainActivity.pushGenreFragment(fragment);
                break;
            case 4:
                mainActivity.pushMyListFragment(fragment);
                break;
            case 5:
                mainActivity.pushNotificationFragment(fragment);
                break;
            case 6:
                mainActivity.pushSideMenuFragment(fragment);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
