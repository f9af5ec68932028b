/*
 * Passes a write message together with its store to DataStoreImpl.c.
 */
package unnamed

class DataStoreWriteActorCoroutine(private val store: DataStoreImpl<Any>) {
    suspend fun writeActor(item: StoreMessage.WriteItem) {
        DataStoreImpl.c(store, item)
    }

}
