/*
 * Carries an update action type and a list expected to be deleted; the type, the list and its
 * entries may all be null.
 */
package com.zentevia.asiaplay.event

class DeleteVideoActionEvent(
    type: UpdateProgramActionType?,
    expectDeletedProgramsWraps: List<String?>?
) {
    var actionType: UpdateProgramActionType? = null
    var expectDeletedPrograms: List<String?>? = null

    init {
        this.actionType = type
        this.expectDeletedPrograms = expectDeletedProgramsWraps
    }
}
