/*
 * Marker event with no fields; its type is the signal.
 */
package com.zentevia.asiaplay.event

class PlayerProcedureEndEvent
