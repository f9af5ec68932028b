/*
 * Marker interface with no members; the Event object implements it.
 */
package com.zentevia.asiaplay.commonlib.analytics

interface AnalyticsParams
