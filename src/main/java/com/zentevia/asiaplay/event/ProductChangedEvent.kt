/*
 * Empty marker event with no payload fields at all.
 */
package com.zentevia.asiaplay.event

class ProductChangedEvent
