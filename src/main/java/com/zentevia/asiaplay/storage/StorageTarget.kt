package com.zentevia.asiaplay.storage

/**
 * 指定这个 StorageKey 应该存入哪个 StorageFile
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class StorageTarget(
    val value: StorageFile
)
