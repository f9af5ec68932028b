/*
 * Hook that row holders call when an item counts as shown.
 */
package com.zentevia.asiaplay.adapter

interface ItemListItemImpressionCallback {
    fun onImpression()
}
