/*
 * Runnable whose which selects an action on target. 0 treats target as ComponentActivity.f and
 * runs its pending w at most once. Any other value treats target as SeeAllTabAdapter and moves its
 * recycler view to the target position, and a target of the wrong type throws ClassCastException.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import com.zentevia.asiaplay.commonlib.SnapVisibleItemToCenterHelper;

public final class PostRunnable
    implements Runnable
{

    public final int which;
    public final Object target;

    public PostRunnable(Object obj, int i)
    {
        which = i;
        target = obj;
    }

    @Override
    public final void run()
    {
        switch(which) {
        default:
            SeeAllTabAdapter seealltabadapter = (SeeAllTabAdapter)target;
            final int index = seealltabadapter.getTargetPosition();
            // The snap helper is created and attached only once per adapter, then reused on later
            // runs.
            if(seealltabadapter.snapHelper == null)
            {
                seealltabadapter.snapHelper = new SnapVisibleItemToCenterHelper();
                seealltabadapter.snapHelper.attachToRecyclerView(seealltabadapter.recyclerView);
            }
            seealltabadapter.recyclerView.n0(index);
            // The tab scroll is posted so it runs after the recycler view has handled n0.
            seealltabadapter.recyclerView.post(new ScrollToTabRunnable(seealltabadapter, index));
            break;
        case 0: // '\0'
            ComponentActivity.f drawnExecutor = (ComponentActivity.f)target;
            if(drawnExecutor.w != null)
            {
                drawnExecutor.w.run();
                // Cleared after running so a later post of this runnable does not run it twice.
                drawnExecutor.w = null;
            }
            break;
        }
    }
}
