/*
 * Delegates to fileStore's invoke operator and returns its result unchanged.
 */
package unnamed

internal suspend inline fun doWithWriteFileLockCoroutine(fileStore: DataStoreReadCorruptionCoroutine): Any? {
    return fileStore.invoke()
}
