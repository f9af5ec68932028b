/*
 * Lookups of a program inside DramaPrograms. Two resolve a key to a season id through
 * seasonIdByKey and scan the seasons, one reads programsById directly, and one scans the seasons
 * by id. Each returns null for a null key or when no season matches.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlProgram;

import java.util.Iterator;
import com.zentevia.asiaplay.model.player.DramaPrograms;

public final class ProgramLookupKt {
    public static final GqlProgram findProgramByKey(DramaPrograms dramaPrograms, String str) {
        Checks.checkNotNull("<this>", dramaPrograms);

        if (str == null) return null;

        Iterator<GqlProgram> iterator = dramaPrograms.seasons.iterator();
        while (iterator.hasNext()) {
            GqlProgram program = iterator.next();
            // Example: with seasonIdByKey mapping "s2" to "p7" and seasons p5 and p7, key "s2"
            // returns p7, while findById with "s2" returns null.
            if (Checks.areEqual(program.id, dramaPrograms.seasonIdByKey.get(str))) {
                return program;
            }
        }
        return null;
    }

    /**
     * Unlike findProgramByKey, a DramaPrograms without seasons answers with mainProgram for any
     * non-null key.
     */
    public static final GqlProgram findProgram(DramaPrograms dramaPrograms, String str) {
        if (str == null) return null;

        // Without seasons the single main program is the answer
        if (!dramaPrograms.hasSeasons) return dramaPrograms.mainProgram;

        Iterator<GqlProgram> iterator = dramaPrograms.seasons.iterator();
        while (iterator.hasNext()) {
            GqlProgram program = iterator.next();
            if (Checks.areEqual(program.id, dramaPrograms.seasonIdByKey.get(str))) {
                return program;
            }
        }
        return null;
    }

    public static final GqlProgram getCachedProgram(DramaPrograms dramaPrograms, String str) {
        GqlProgram gqlProgram;
        // A key missing from programsById gives null, the same as a null key.
        return (str == null || (gqlProgram = dramaPrograms.programsById.get(str)) == null) ? null : gqlProgram;
    }

    public static final GqlProgram findById(DramaPrograms dramaPrograms, String str) {
        Checks.checkNotNull("<this>", dramaPrograms);

        if (str == null) return null;

        Iterator<GqlProgram> iterator = dramaPrograms.seasons.iterator();
        while (iterator.hasNext()) {
            GqlProgram program = iterator.next();
            if (Checks.areEqual(program.id, str)) {
                return program;
            }
        }
        return null;
    }

}
