package com.zentevia.asiaplay.event

/**
 * auto close register event page
 */
class CloseRegisterDialogEvent
