/*
 * Empty marker event; the type itself is the whole message.
 */
package com.zentevia.asiaplay.event

class LogoutByOtherDeviceEvent
