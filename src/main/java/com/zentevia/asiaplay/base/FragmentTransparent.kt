package com.zentevia.asiaplay.base

/**
 * A Fragment that has a transparent background.
 */
interface FragmentTransparent {
}
