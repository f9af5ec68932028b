/*
 * Names the four corners of a rectangle, one constant each.
 */
package com.zentevia.asiaplay.commonlib.widget

enum class CornerType {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
