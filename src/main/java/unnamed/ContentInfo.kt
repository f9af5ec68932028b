package unnamed

/**
 * What the player reports when the content is ready: the idle timeout and the countdown before
 * the still-watching prompt closes (either one not positive turns idle monitoring off), and the
 * content's metadata.
 */
data class ContentInfo(val inactivityTimeout: Int, val inactivityCountdown: Int, val details: ContentMetadata?)
