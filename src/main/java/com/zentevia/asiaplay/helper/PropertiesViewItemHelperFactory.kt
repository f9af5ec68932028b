package com.zentevia.asiaplay.helper

/**
 * Factory for creating and managing the PropertiesViewItemHelper instance.
 */
object PropertiesViewItemHelperFactory {

    /**
     * Starts with an empty set, so no tag types are excluded until setHelper is called.
     */
    private var helper = PropertiesViewItemHelper(emptySet())

    @JvmStatic
    fun getHelper(): PropertiesViewItemHelper = helper

    @JvmStatic
    fun setHelper(tags: List<String>) {
        // Replaces the shared instance, and duplicate names collapse. Helpers fetched earlier keep
        // their old exclusion set.
        helper = PropertiesViewItemHelper(tags.toSet())
    }
}
