/*
 * Empty marker event; it holds no state of any kind.
 */
package com.zentevia.asiaplay.event

class PlanCancelAutoRenewEvent
