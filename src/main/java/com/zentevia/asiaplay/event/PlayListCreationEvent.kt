/*
 * Carries a non-null play list id fixed at construction.
 */
package com.zentevia.asiaplay.event

class PlayListCreationEvent(val playListId: String)
