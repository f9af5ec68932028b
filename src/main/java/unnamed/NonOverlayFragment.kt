package unnamed

/**
 * Marks a fragment that does not cover the live TV player: LiveTVPlayerActivity.hasOverlayFragment
 * leaves it out when it decides whether something overlays the player. Dialogs always count.
 */
interface NonOverlayFragment
