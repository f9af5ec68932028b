/*
 * Holds one cached Program with the epoch-millisecond time after which it is stale, and an expired
 * flag that lookups also honor.
 */
package com.zentevia.asiaplay.cache;

import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;

public class ProgramCache {

    public Program program;
    public long    expiresAt;
    public boolean expired;

    /**
     * A null program makes this constructor throw. The constructor never sets expired, so it
     * starts false.
     */
    public ProgramCache(Program program, long expiresAt) {
        ProgramModelUtils.getProgramId(program);
        String programType = program.programType;
        this.program = program;
        this.expiresAt = expiresAt;
    }
}
