/*
 * Empty marker event that carries nothing beyond its own type.
 */
package com.zentevia.asiaplay.event

class LogoutWithRefreshTokenEvent
