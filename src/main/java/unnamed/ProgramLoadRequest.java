package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

/**
 * A program the player page is about to play: the program, and whether playback starts over
 * from the beginning instead of resuming.
 */
public final class ProgramLoadRequest {
    public final GenericProgramModel program;
    public boolean isRestart;

    public ProgramLoadRequest(GenericProgramModel program) {
        this.program = program;
    }
}
