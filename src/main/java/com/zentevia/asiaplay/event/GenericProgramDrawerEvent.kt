/*
 * Carries a program id, a program type and an added flag.
 */
package com.zentevia.asiaplay.event

import com.zentevia.asiaplay.cloud.models.GenericProgramModel

class GenericProgramDrawerEvent(programId: String?, programType: String?, isAdded: Boolean) {
    var programId: String? = null
    var programType: String? = null
    var added: Boolean = false

    init {
        this.programId = programId
        this.programType = programType
        this.added = isAdded
    }

    /**
     * Equal to another event or to a GenericProgramModel that has the same id; the type and the
     * added flag are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GenericProgramDrawerEvent) {
            return programId == other.programId
        } else if (other is GenericProgramModel) {
            return programId == other.id
        }
        return super.equals(other)
    }

    /**
     * Hashes only programId, matching equals between two events; a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return programId?.hashCode() ?: 0
    }
}
