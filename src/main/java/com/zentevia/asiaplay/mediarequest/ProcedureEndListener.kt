/*
 * Single-method callback that is invoked when a procedure ends and receives its result info, which
 * may be null.
 */
package com.zentevia.asiaplay.mediarequest

interface ProcedureEndListener {
    fun onProcedureEnd(resultInfo: RequestMediaExecutionResultInfo?)
}
