/*
 * Serves three click targets from one listener class: kind decides how target is cast and what
 * runs. Kind 0 calls onViewClicked, kind 1 unchecks the invoice dialog's default donate radio, and
 * any other value closes the episode picker; a target of the wrong type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.dialog.InvoiceDialog;
import com.zentevia.asiaplay.player.PlayerEpisodesPickerDialogFragment;

public final class ClickAction2 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickAction2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      Object localObj = this.target;

      switch (kind) {
         case 0:
            ((ClickHandler) localObj).onViewClicked();
            return;
         case 1:
            ((InvoiceDialog) localObj).donateDefaultRadio.setChecked(false);
            return;
         default:
            ((PlayerEpisodesPickerDialogFragment) localObj).closePicker();
      }
   }
}
