/*
 * Wraps RecordTool.getUserAccountId as a zero-argument function reference, so each invoke reads
 * the current account id again.
 */
package com.zentevia.asiaplay.fragment.livetv

import com.zentevia.asiaplay.tool.RecordTool
import kotlin.jvm.internal.FunctionReferenceImpl

class AccountIdProvider(arity: Int, receiver: Any?, javaClass: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, javaClass, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        return RecordTool.getUserAccountId()
    }
}
