/*
 * One Runnable type serves two posted jobs, chosen by kind: kind 0 calls c() on each listener in a
 * FragmentManager's list, and any other kind calls runPostedTask on a PlayerActivity.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.activity.PlayerActivity;

import java.util.ArrayList;

public final class DispatchRunnable14 implements Runnable
{
    public final int kind;
    public final Object target;

    public DispatchRunnable14(Object obj, int kind)
    {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ArrayList<FragmentManager.m> arrayList = ((FragmentManager) target).o;
                // The size is read once, so listeners appended during the loop are not visited.
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    FragmentManager.m listener = arrayList.get(i);
                    i++;
                    listener.c();
                }
                break;
            // Any kind other than 0 needs a PlayerActivity target, or the cast throws
            // ClassCastException.
            default:
                PlayerActivity activity = (PlayerActivity) target;
                activity.runPostedTask();
        }
    }
}
