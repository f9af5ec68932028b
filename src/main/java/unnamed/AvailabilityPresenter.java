/*
 * Acts as one link in a chain of playback-status handlers: an available status completes the work
 * load as available to play, and any other status goes on to the next handler.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class AvailabilityPresenter extends WorkLoadHandler
{

    public AvailabilityPresenter(FragmentActivity activity, ValueHolder4 workLoadContext, PromoCodeDialogHelper helper)
    {
        super(activity, workLoadContext, helper);
    }

    @Override
    public final void handle(PlaybackStatus status)
    {
        if (status.isAvailable())
        {
            completeWorkLoad(status, CompleteType.AVAILABLE_TO_PLAY);
        } else
        {
            passToNext(status);
        }
    }
}
