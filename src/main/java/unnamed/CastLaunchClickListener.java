/*
 * Click handler that opens the cast activity from the context it gets through the mini
 * controller's reference. When that reference yields null, the click does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentevia.asiaplay.activity.CastActivity;

public final class CastLaunchClickListener
  implements View.OnClickListener
{
  public final CastUiManager.MiniController controller;
  
  public CastLaunchClickListener(CastUiManager.MiniController paramMiniController)
  {
    this.controller = paramMiniController;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The context is read at click time rather than stored here, so the listener holds only the
    // controller.
    Context localContext = this.controller.contextRef.get();
    if (localContext != null)
    {
      Intent localIntent = new Intent();
      localIntent.setClass(localContext, CastActivity.class);
      localIntent.addFlags(268435456);
      localContext.startActivity(localIntent);
    }
  }
}
