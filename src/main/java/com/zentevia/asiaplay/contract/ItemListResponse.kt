/*
 * Holds one page of items plus a total count, which stays -1 unless the two-argument constructor
 * sets it.
 */
package com.zentevia.asiaplay.contract

class ItemListResponse<T> {

    var totalCount: Long = -1

    var items = ArrayList<T>()

    constructor()

    constructor(count: Long, list: List<T>?) {
        this.totalCount = count
        if (list != null) {
            this.items.addAll(list)
        }
    }

    constructor(list: List<T>?) {
        if (list != null) {
            this.items.addAll(list)
        }
    }

}
