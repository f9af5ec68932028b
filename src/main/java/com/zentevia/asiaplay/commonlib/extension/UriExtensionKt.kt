/*
 * Converts a Uri's query parameters into maps keyed by parameter name, and parses strings into a
 * Uri or null.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.net.Uri

fun Uri.getParameterMap(): Map<String, String> {

    val params = mutableMapOf<String, String>()
    for (parameterName in this.queryParameterNames) {
        // Only the first value of a repeated key is kept; a key without a value maps to an empty
        // string.
        params[parameterName] = this.getQueryParameter(parameterName) ?: ""
    }

    return params
}

fun Uri.getParametersMap(): Map<String, List<String>> {

    val params = mutableMapOf<String, List<String>>()
    for (parameterName in this.queryParameterNames) {
        // Keeps every value of a repeated key in order, for example ?g=1&g=2 gives g to [1, 2].
        params[parameterName] = this.getQueryParameters(parameterName)?.map { value ->
            value ?: ""
        } ?: emptyList()
    }
    return params
}

fun String.toUriOrNull() = try {
    Uri.parse(this)
} catch (e: Exception) {
    null
}
