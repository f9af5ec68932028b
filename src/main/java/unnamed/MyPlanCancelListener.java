/*
 * When the dialog is cancelled, queues a FragmentTaskRunnable with code 2 on the plan fragment's
 * handler; even with zero delay it runs on a later message-loop pass, not inside onCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;

public final class MyPlanCancelListener implements DialogInterface.OnCancelListener {
    public final MyPlanDetailFragment planFragment;

    public MyPlanCancelListener(MyPlanDetailFragment myPlanDetailFragment) {
        this.planFragment = myPlanDetailFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.planFragment.handler.postDelayed(new FragmentTaskRunnable(this.planFragment, 2), 0);
    }
}
