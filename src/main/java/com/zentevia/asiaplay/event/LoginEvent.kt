/*
 * Empty marker event with no fields; its type is the message.
 */
package com.zentevia.asiaplay.event

class LoginEvent
