package com.zentevia.asiaplay.adapter

/**
 * The directions in which [PlaylistEditItemTouchHelperCallback] lets an item be dragged: along a
 * horizontal or a vertical list, or either way in a grid.
 */
enum class DragAllowedOrientation {
    Horizontal,
    Vertical,
    HorizontalGrid,
    VerticalGrid
}
