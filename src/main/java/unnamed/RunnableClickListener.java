/*
 * Runs the stored action on any dialog button click, ignores which button it was, and does nothing
 * when the action is null.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
  public final Runnable action;

  public RunnableClickListener(Runnable action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    final Runnable action = this.action;
    if(action != null) action.run();
  }
}
