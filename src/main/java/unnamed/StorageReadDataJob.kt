/*
 * Returns whatever the storage handler's handle call produces, possibly null.
 */
package unnamed

class StorageReadDataJob(private val storage: ResultHandler) {
    suspend fun run(): Any? {
        return storage.handle()
    }
}
