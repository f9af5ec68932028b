/*
 * Looks up a page of results by keys and reports it through ItemListResponseCallback.
 */
package com.zentevia.asiaplay.contract

interface ItemListResponseGettable<T> {

    fun fetch(keys: List<String>, offset: Int, limit: Int, callback: ItemListResponseCallback<T>)

}
