package com.zentevia.asiaplay.event

/**
 * close side menu
 */
class CloseSideMenuEvent
