/*
 * Click handler for a playback speed row that looks up the rate at the holder's current adapter
 * position and passes it to the adapter's onRateClick callback.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate;
import kotlin.jvm.internal.Intrinsics;

public final class PlaySpeedClickListener
  implements View.OnClickListener
{
  public final PlaybackSpeedAdapter.ViewHolder holder;
  public final PlaybackSpeedAdapter adapter;
  
  public PlaySpeedClickListener(PlaybackSpeedAdapter.ViewHolder paramViewHolder, PlaybackSpeedAdapter paramPlaybackSpeedAdapter)
  {
    this.holder = paramViewHolder;
    this.adapter = paramPlaybackSpeedAdapter;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The position is read at click time, so it reflects moves made after the listener was
    // attached.
    int i = this.holder.getAdapterPosition();
    // A position of -1 means the holder has no adapter position right now, and the click is
    // dropped.
    if (i != -1)
    {
      PlaybackSpeedAdapter localPlaybackSpeedAdapter = this.adapter;
      GqlPlaySpeedRate localGqlPlaySpeedRate = (GqlPlaySpeedRate)localPlaybackSpeedAdapter.getItem(i);
      Intrinsics.checkNotNullExpressionValue(localGqlPlaySpeedRate, "access$getItem(...)");
      localPlaybackSpeedAdapter.onRateClick.invoke(localGqlPlaySpeedRate);
    }
  }
}
