package com.zentevia.asiaplay.event

/**
 * Close the welcome page when entering as a guest.
 */
class GuestEnterAndWelcomePageCloseEvent
