/*
 * Marker event with no fields or data of its own.
 */
package com.zentevia.asiaplay.event

class RegisterUnLockEvent
