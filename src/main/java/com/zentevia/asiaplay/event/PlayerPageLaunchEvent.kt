package com.zentevia.asiaplay.event

/**
 * Jump to the player page.
 */
class PlayerPageLaunchEvent
