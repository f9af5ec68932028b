/*
 * Holds the nullable programId argument, and the empty companion object gives extensions a target.
 */
package com.zentevia.asiaplay.fragment

data class VerticalItemPageFragmentArgs(
    val programId: String?,
) {
    companion object
}
