/*
 * A category tab with an id and a type, plus two preset tabs that CategoryTabManager uses as its
 * defaults.
 */
package com.zentevia.asiaplay.utils

/**
 * Represents a category tab with its id and type
 */
class CategoryTab(val categoryId: String, val type: CategoryTabType) {
    companion object {
        // Default tabs configuration
        val standardTab = CategoryTab("100001", CategoryTabType.Standard)
        val filteredTab = CategoryTab("200001", CategoryTabType.Filtered)
    }

    /**
     * Equality and the hash use only categoryId, so CategoryTab("100001",
     * CategoryTabType.Filtered) equals standardTab, and the type is ignored in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryTab) return false
        return categoryId == other.categoryId
    }

    override fun hashCode(): Int {
        return categoryId.hashCode()
    }

    override fun toString(): String {
        return "CategoryTab(id='$categoryId', type=${type.name})"
    }
}
