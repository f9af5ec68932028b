package unnamed

import androidx.datastore.core.CorruptionException

/**
 * Reads the stored data and its version; when the data is corrupt, the last
 * value in [storage] is written back and the resulting version is kept.
 */
internal class DataStoreReadCorruptionCoroutine(
    private val storage: ic7<Any?>,
    private val dataStoreCore: qp1<Any?>,
    private val versionHolder: gc7
) {
    suspend fun run() {
        try {
            storage.v = dataStoreCore.i()
            // i() must succeed before the version is read, so a corrupt read leaves storage.v at
            // its earlier value for the write-back.
            versionHolder.v = dataStoreCore.g().getVersion()
        } catch (corruptionException: CorruptionException) {
            versionHolder.v = dataStoreCore.j(storage.v, true)
        }
    }
}
