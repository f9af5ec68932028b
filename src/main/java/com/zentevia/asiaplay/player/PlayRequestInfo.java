/*
 * Holds one program to play together with the premium and playable flags taken from it when the
 * object is built.
 */
package com.zentevia.asiaplay.player;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

public class PlayRequestInfo {

    public boolean isAvailable;
    public boolean isPremium;
    public boolean isPlayable;
    public GenericProgramModel program;
    public int position;
    public String playVideoId;
    public String extraInfo;

    public String programId;
    public String programType;

    /**
     * program must not be null, since its fields are read at once. isAvailable and position are
     * not set here, so they start as false and 0.
     */
    public PlayRequestInfo(GenericProgramModel program, String playVideoId) {

        this.programId = program.id;
        this.programType = program.type;

        isPremium = GenericModelUtils.isPremium(program);
        isPlayable = GenericModelUtils.isPlayable(program);

        this.program = program;
        // playVideoId comes from the program, while the constructor argument of the same name is
        // stored in extraInfo.
        this.playVideoId = program.playVideoId;
        this.extraInfo = playVideoId;
    }

}
