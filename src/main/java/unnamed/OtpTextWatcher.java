/*
 * Watches one box, at a given index, in a row of code-entry boxes and moves the row along as it is
 * filled. Every text change is reported to the listener as onCodeChanged. Once the box holds text,
 * the boxes are disabled through setBoxesEnabled(false), and focus either moves on or completion
 * is reported.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class OtpTextWatcher implements TextWatcher {
   public final CodeBoxesController owner;
   public final int index;

   public OtpTextWatcher(CodeBoxesController owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void afterTextChanged(Editable editable) {
      Intrinsics.checkNotNullParameter(editable, "");
      // Deleting text down to empty skips this step, so only a filled box moves focus on.
      if (editable.length() != 0) {
         CodeBoxesController owner = this.owner;
         owner.setBoxesEnabled(false);
         int next = this.index + 1;
         // Move focus to the next box, or report completion after the last one.
         if (next < owner.config.cellCount) {
            View box = owner.getBox(next);
            if (box != null) {
               box.requestFocus();
            }
         } else {
            CodeBoxesController.CodeBoxListener listener = owner.listener;
            if (listener != null) {
               listener.onCodeComplete();
            }
         }

      }
   }

   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      CodeBoxesController.CodeBoxListener listener = this.owner.listener;
      if (listener != null) {
         listener.onCodeChanged();
      }

   }
}
