package com.zentevia.asiaplay.event

/**
 * Posted once the device is registered for the signed-in user: the device's id and the user's
 * account id.
 */
class DeviceIdUpdatedEvent(val deviceId: String?, val userId: String?)
