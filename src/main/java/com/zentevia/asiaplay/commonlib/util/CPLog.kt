/*
 * Wraps android.util.Log behind a numeric threshold. Every public entry point funnels into write
 * with one of three levels, and write drops the message unless LOG_LEVEL reaches that level.
 * Otherwise it maps the level to an Android priority and prints the message under the tag,
 * defaulting to CPLog, with an optional stack trace. The many short names are aliases that differ
 * only in the level they pass.
 */
package com.zentevia.asiaplay.commonlib.util

import android.util.Log

/**
 * The app's logger. LOG_LEVEL is the threshold: a message is written when LOG_LEVEL is at least the
 * message's level, so 0 writes nothing.
 */
public object CPLog {
    /**
     * Higher numbers are more verbose: with LOG_LEVEL 2, errors (1) and warnings (2) are written
     * and debug messages (3) are dropped.
     */
    public const val LEVEL_ERROR: Int = 1
    public const val LEVEL_WARN: Int = 2
    public const val LEVEL_DEBUG: Int = 3
    public const val TAG: String = "CPLog"

    /**
     * LOG_LEVEL
     */
    @JvmField
    public val LOG_LEVEL: Int = 0;

    /** LOG_LEVEL under the other names callers read it by. */
    @JvmField
    public val level: Int = LOG_LEVEL
    @JvmField
    public val logLevel: Int = LOG_LEVEL

    /**
     * True only when LOG_LEVEL is above zero, that is, when at least errors get written.
     */
    @JvmField
    public val enabled: Boolean = LOG_LEVEL > 0

    private fun write(level: Int, tag: String?, desc: Any?, tr: Throwable? = null) {
        if (LOG_LEVEL < level) return
        // Any level other than 1 or 2 maps to Log.DEBUG, so log(5, tag, msg) prints at debug
        // priority once LOG_LEVEL is 5 or more.
        val priority = when (level) {
            LEVEL_ERROR -> Log.ERROR
            LEVEL_WARN -> Log.WARN
            else -> Log.DEBUG
        }
        // A null desc prints as the text null, and the throwable's stack trace follows the message
        // on a new line.
        Log.println(priority, tag ?: TAG, desc.toString() + if (tr != null) "\n" + Log.getStackTraceString(tr) else "")
    }

    /**
     * log
     */
    @JvmStatic
    public fun log(tag: String?, desc: Any?) {
        write(LEVEL_DEBUG, tag, desc)
    }

    @JvmStatic public fun log(desc: String?) = write(LEVEL_DEBUG, null, desc)
    @JvmStatic public fun log(level: Int, tag: String?, desc: String?) = write(level, tag, desc)
    /**
     * The lambda runs only when debug output is on, so building an expensive message costs nothing
     * while logging is off.
     */
    @JvmStatic public fun logLazy(tag: String?, desc: () -> String) {
        if (LOG_LEVEL >= LEVEL_DEBUG) write(LEVEL_DEBUG, tag, desc())
    }

    @JvmStatic public fun d(desc: String?) = write(LEVEL_DEBUG, null, desc)
    @JvmStatic public fun d(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    @JvmStatic public fun debug(desc: String?) = write(LEVEL_DEBUG, null, desc)
    @JvmStatic public fun debug(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    @JvmStatic public fun v(desc: String?) = write(LEVEL_DEBUG, null, desc)
    @JvmStatic public fun v(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    @JvmStatic public fun verbose(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    /**
     * i and info, like b and g, log at debug priority, not Log.INFO.
     */
    @JvmStatic public fun i(desc: String?) = write(LEVEL_DEBUG, null, desc)
    @JvmStatic public fun i(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    @JvmStatic public fun info(desc: String?) = write(LEVEL_DEBUG, null, desc)
    @JvmStatic public fun info(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    @JvmStatic public fun b(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)
    @JvmStatic public fun g(tag: String?, desc: String?) = write(LEVEL_DEBUG, tag, desc)

    @JvmStatic public fun w(desc: String?) = write(LEVEL_WARN, null, desc)
    @JvmStatic public fun w(tag: String?, desc: String?) = write(LEVEL_WARN, tag, desc)
    @JvmStatic public fun w(tag: String?, desc: String?, tr: Throwable?) = write(LEVEL_WARN, tag, desc, tr)
    @JvmStatic public fun warning(tag: String?, desc: String?, tr: Throwable?) = write(LEVEL_WARN, tag, desc, tr)

    /**
     * e, error, exception and wtf all use the error level; wtf does not call Log.wtf.
     */
    @JvmStatic public fun e(desc: String?) = write(LEVEL_ERROR, null, desc)
    @JvmStatic public fun e(tag: String?, desc: String?) = write(LEVEL_ERROR, tag, desc)
    @JvmStatic public fun e(desc: String?, tr: Throwable?) = write(LEVEL_ERROR, null, desc, tr)
    @JvmStatic public fun e(tag: String?, desc: String?, tr: Throwable?) = write(LEVEL_ERROR, tag, desc, tr)
    @JvmStatic public fun error(desc: String?, tr: Throwable?) = write(LEVEL_ERROR, null, desc, tr)
    @JvmStatic public fun error(tag: String?, desc: String?, tr: Throwable?) = write(LEVEL_ERROR, tag, desc, tr)
    @JvmStatic public fun exception(desc: String?, tr: Throwable?) = write(LEVEL_ERROR, null, desc, tr)
    @JvmStatic public fun wtf(desc: String?) = write(LEVEL_ERROR, null, desc)
    @JvmStatic public fun wtf(tag: String?, desc: String?) = write(LEVEL_ERROR, tag, desc)
}
