package com.zentevia.asiaplay.helper;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;

// 給 GenericProgramModel 用的繼續看 Helper
public class GenericContinueWatchHelper {
    /**
     * Always starts payment for the program, whatever the license flag or view mode.
     */
    public static void continueWatchForProgram(ActivityGettable context, GenericProgramModel program, boolean hasNoValidLicense, String viewMode) {
        payForProgram(context, program);
    }

    public static void payForProgram(ActivityGettable context, GenericProgramModel program) {
        // The info carries the program's id, type, title and orientation.
        new PaymentControl.Builder().build().execute(context.getActivity2(), PaymentExecuteInfo.fromProgramModel(program), null);
    }
}
