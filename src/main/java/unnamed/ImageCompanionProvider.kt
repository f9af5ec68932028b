package unnamed

/**
 * The view model's media-session hold, made when first asked for: a [RefCountedHold] whose lock
 * runs the given action (the provider's "MediaSessionControl" report).
 */
class ImageCompanionProvider(private val action: () -> Any?) {
    val value: Any by lazy { RefCountedHold(RefCountedHold.Lock { action() }) }
}
