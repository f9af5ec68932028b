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
     * Equality compares programId only. It also matches a GenericProgramModel with the same id,
     * and any other type falls back to identity.
     */
    override fun equals(o: Any?): Boolean {
        if (o is GenericProgramDrawerEvent) {
            return programId == o.programId
        } else if (o is GenericProgramModel) {
            return programId == o.id
        }
        return super.equals(o)
    }

    override fun hashCode(): Int {
        return programId?.hashCode() ?: 0
    }
}
