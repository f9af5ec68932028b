/*
 * Immutable value pairing an image URL with its alternative text.
 */
package com.clevertap.android.pushtemplates

data class ImageData(val url: String, val altText: String)
