package com.zentevia.asiaplay.widget.thematic

/**
 * Receives a widget once its data has been loaded and bound.
 */
interface ThematicWidgetResultCallback {
    /**
     * Called when a widget's data is initialized.
     * @param widget the widget being initialized
     */
    fun onWidgetInitialized(widget: ThematicWidget?)

    /**
     * This covers the whole set, separate from the per-widget notice.
     */
    fun onAllInitialized()
}
