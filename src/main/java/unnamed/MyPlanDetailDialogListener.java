/*
 * Handles a dialog button press on the plan detail screen by posting a FragmentRunnable to the
 * fragment's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;

public final class MyPlanDetailDialogListener implements DialogInterface.OnClickListener {
    public final MyPlanDetailFragment fragment;

    public MyPlanDetailDialogListener(MyPlanDetailFragment myPlanDetailFragment) {
        this.fragment = myPlanDetailFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        MyPlanDetailFragment myPlanDetailFragment = this.fragment;
        // Posting with zero delay runs the work on a later turn of the handler's loop, after this
        // click callback returns; the button index is ignored.
        myPlanDetailFragment.handler.postDelayed(new FragmentRunnable(myPlanDetailFragment, 2), 0L);
    }
}
