/*
 * Empty marker event whose type alone tells subscribers to act.
 */
package com.zentevia.asiaplay.event

class MyListRefreshEvent
