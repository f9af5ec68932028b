package com.zentevia.asiaplay.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Provides a singleton [Gson] instance for use throughout the application.
 */
object GsonProvider {
    /**
     * Built on the first getGson call. lazy's default mode is synchronized, so all threads share
     * one instance.
     */
    private val gsonLazy = lazy { createGson() }
    /**
     * Retrieves the initialized [Gson] instance.
     *
     * @return The shared [Gson] instance.
     */
    fun getGson(): Gson = gsonLazy.value

    /**
     * Each call builds a new Gson, separate from the shared one.
     */
    fun createGson(): Gson = GsonBuilder().create()
}
