/*
 * Runnable whose action code picks what run does to the target: 0 clears the pending-delay flag on
 * the page callback's fragment, and any other code invalidates the target as a player view. The
 * target's type must match the code or the cast fails.
 */
package unnamed;

import androidx.media3.ui.PlayerView;

import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;

public final class DelayedRunnable2
  implements Runnable
{
  public final int action;
  public final Object target;
  
  public DelayedRunnable2(Object paramObject, int paramInt)
  {
    this.action = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void run()
  {
    switch (this.action)
    {
    case 0: 
      ((GenericSeriesItemPageFragment.PageCallback)this.target).fragment.pendingDelay = false;
      return;
    default: 
      ((PlayerView)this.target).invalidate();
      return;
    }
  }
}
