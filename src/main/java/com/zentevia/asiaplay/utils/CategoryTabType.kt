package com.zentevia.asiaplay.utils

/**
 * The kind of a category tab: the standard listing or the filtered one.
 */
enum class CategoryTabType {
    Standard,
    Filtered,
}
