/*
 * Lets an adapter report its header count and which positions are headers.
 */
package com.zentevia.asiaplay.adapter

interface HeaderViewAcceptableAdapter {
    fun getHeaderCount(): Int
    fun isHeaderPosition(position: Int): Boolean
}
