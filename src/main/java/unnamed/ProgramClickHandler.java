/*
 * Handles a tap on a program: it turns the model into a launchable and opens the item page from
 * the fragment's activity, and does nothing when the fragment is not ready or not attached.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.navigation.ProgramLaunchable;

/** The info page's related-row tap: the tapped program opens, on its item page or its player. */
public final class ProgramClickHandler implements Function2 {
    
    public final VerticalItemPageFragment fragment;
    
    public ProgramClickHandler(VerticalItemPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object program1, Object index1) {

        GenericProgramModel program = (GenericProgramModel) program1;
        // The index is unboxed but never used; a null index would throw NullPointerException while
        // unboxing.
        int index = (Integer) index1;
        Intrinsics.checkNotNullParameter(program, "program");

        VerticalItemPageFragment fragment = this.fragment;
        // Requiring a ready view and a non-null activity keeps the launch from running while the
        // fragment is torn down or detached.
        if (fragment.isViewReady()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {

                ProgramLaunchable programRouteArgs = ItemPageNavigationKt.toLaunchableFromModel(program);
                // A model that cannot be converted is skipped; only the log level is read, and
                // nothing is logged or launched.
                if (programRouteArgs == null) {
                    int logLevel = CPLog.LOG_LEVEL;
                } else {


                    ItemPageNavigation.launchItemPage(activity, programRouteArgs, null, false, null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
