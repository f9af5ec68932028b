/*
 * Receives either a loaded ItemListResponse page or a bare failure signal.
 */
package com.zentevia.asiaplay.contract

interface ItemListResponseCallback<T> {

    fun onSuccess(response: ItemListResponse<T>)

    fun onFailure()

}
