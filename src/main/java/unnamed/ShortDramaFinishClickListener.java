/*
 * Dialog button handler that dismisses the dialog when one is given, then finishes the player
 * activity by calling finishPlayer with true. The activity is fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;

public final class ShortDramaFinishClickListener implements DialogInterface.OnClickListener {
   public final ShortDramaPlayerActivity activity;

   public ShortDramaFinishClickListener(ShortDramaPlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      if(dialog != null) {
         dialog.dismiss();
      }

      this.activity.finishPlayer(true);
   }
}
