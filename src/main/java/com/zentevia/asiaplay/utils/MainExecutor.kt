/*
 * Lazily builds one Executor that posts each command to the main looper through a shared Handler.
 * mainHandler is created only inside getMainExecutor, so postToMainThread drops commands until
 * getMainExecutor has been called once.
 */
package com.zentevia.asiaplay.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object MainExecutor {
    private var mainExecutor: Executor? = null

    @JvmStatic
    fun getMainExecutor(): Executor {
        if (mainExecutor == null) {
            mainHandler = Handler(Looper.getMainLooper())
            mainExecutor = Executor { command -> postToMainThread(command) }
        }
        return mainExecutor!!
    }

    private var mainHandler: Handler? = null

    @JvmStatic
    fun postToMainThread(command: Runnable?) {
        // Null commands are ignored.
        if (command != null && mainHandler != null) {
            mainHandler!!.post(command)
        }
    }
}
