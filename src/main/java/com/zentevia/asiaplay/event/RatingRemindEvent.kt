/*
 * A class with no members, so only its type carries meaning.
 */
package com.zentevia.asiaplay.event

class RatingRemindEvent
