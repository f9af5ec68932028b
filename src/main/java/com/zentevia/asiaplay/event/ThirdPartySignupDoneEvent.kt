/*
 * Holds a JSON signup result, which stays null until it is assigned.
 */
package com.zentevia.asiaplay.event

import org.json.JSONObject

class ThirdPartySignupDoneEvent {
    var signupResult: JSONObject? = null
}
