package com.zentevia.asiaplay.adapter

//update item position
interface IAdapterItemMovable {
    /**
     * Implementations move the item at fromPosition to toPosition and report the outcome as a
     * Boolean.
     */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean
}
