package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The live player page's reference to the playback view model's media-session handler, as the page
 * hands it to LiveTvMediaSessionCallback: an action pressed on a media controller (next or previous
 * channel, stop) goes to the view model as its media-session navigation event.
 */
class MediaSessionActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (NavigationAction) -> Any? {
    override fun invoke(action: NavigationAction): Any? {
        (boundReceiver as LiveTvPlaybackViewModel).submit(LiveTvPlaybackEvents.AGearListener(action))
        return Unit
    }
}
