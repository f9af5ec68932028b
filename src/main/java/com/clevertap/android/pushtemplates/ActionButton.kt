/*
 * Immutable value holding a button's id, label and integer icon.
 */
package com.clevertap.android.pushtemplates

data class ActionButton(val id: String, val label: String, val icon: Int)
