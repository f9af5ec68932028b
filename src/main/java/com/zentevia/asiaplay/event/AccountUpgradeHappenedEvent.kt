/*
 * Event with no fields; its type alone is the signal.
 */
package com.zentevia.asiaplay.event

class AccountUpgradeHappenedEvent
