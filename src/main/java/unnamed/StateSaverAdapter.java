/*
 * Save-state callback that hands each save request's bundle to the controller's performSave.
 */
package unnamed;

import android.os.Bundle;

public final class StateSaverAdapter
  extends SaveStateCallback
{
  public final SavedStateController controller;
  
  public StateSaverAdapter(SavedStateController paramSavedStateController)
  {
    super();
    this.controller = paramSavedStateController;
  }
  
  @Override
  public final void saveState(Bundle paramBundle)
  {
    this.controller.performSave(paramBundle);
  }
}
