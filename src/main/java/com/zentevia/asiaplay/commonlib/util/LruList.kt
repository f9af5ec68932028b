/*
 * Keeps a bounded most-recent-first list: adding an item removes its earlier copy, puts it at
 * index 0 and trims from the end while size exceeds maxSize. Every method is synchronized on the
 * instance, and both add overloads and removeItem ignore nulls.
 */
package com.zentevia.asiaplay.commonlib.util

/**
 * using when you want to add to top, and remove the last item
 *
 * */
class LruList<T>(private val maxSize: Int) {

    private val stack = ArrayList<T>()


    @Synchronized
    fun add(item: T?) {
        item?.let {
            stack.remove(item)
            stack.add(0, item)
            while (stack.size > maxSize && stack.isNotEmpty()) {
                stack.removeAt(stack.lastIndex)
            }
        }
    }
    @Synchronized
    fun add(items: List<T>?){
        items?.let {
            if(items.isNotEmpty()) {
                for(item in items){
                    item?.let {
                        stack.remove(it)
                    }
                }

                // Each item goes to index 0 in turn, so the last one ends on top: [a] plus [b, c]
                // becomes [c, b, a].
                for(item in items){
                    item?.let {
                        stack.add(0, item)
                    }
                }

                while (stack.size > maxSize && stack.isNotEmpty()) {
                    stack.removeAt(stack.lastIndex)
                }
            }
        }
    }


    @Synchronized
    fun setupTopToBottomList(items: ArrayList<T>?) {
        if (items != null && items.isNotEmpty()) {
            stack.clear()
            val newSubList = if (items.size <= maxSize) items
            else {
                items.subList(0, maxSize)
            }
            // Inserting the reversed prefix at index 0 keeps the given order, so [x, y, z] is
            // stored as [x, y, z]; null or empty input leaves the list as it was.
            for (item in newSubList.reversed()) {
                stack.add(0, item)
            }
        }
    }

    @Synchronized
    fun removeItem(item: T?) {
        item?.let {
            stack.remove(item)
        }
    }

    /**
     * action runs under the lock and must not add to or remove from this list, since
     * ArrayList.forEach throws on modification during iteration.
     */
    @Synchronized
    fun foreach(action: (T) -> Unit) {
        stack.forEach {
            action(it)
        }
    }

    @Synchronized
    private fun toIterable(): Iterable<T> {
        return stack
    }

    @Synchronized
    fun size(): Int {
        return stack.size
    }

    @Synchronized
    fun clear() {
        stack.clear()
    }


    @Synchronized
    fun isEmpty(): Boolean {
        return stack.isEmpty()
    }

    @Synchronized
    override fun toString(): String {
        return stack.toString()
    }
}
