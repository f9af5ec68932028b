package com.zentevia.asiaplay.commonlib.storage

/**
 * Names one storage file; clearStorageFile takes this to pick which file to clear.
 */
interface LocalStorageFile {
    /**
     * The name of the file.
     */
    val fileName: String
}
