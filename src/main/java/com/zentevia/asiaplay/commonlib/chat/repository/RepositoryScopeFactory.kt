/*
 * Builds a main-thread coroutine scope whose children fail independently and run at once when
 * already on main.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun createRepositoryScope(): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
