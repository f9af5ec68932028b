/*
 * Adapts a program list response to a callback that receives only its program list.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramListResponse;

import java.util.List;

public abstract class AbstractProgramListResponseToProgramItemListCallback extends CompatibleApiResponseCallback<ProgramListResponse> {
    @Override
    public void onSuccess(ProgramListResponse resp) {
        // A null response reaches onProgramList as null. Otherwise the response's own list is
        // passed on, not a copy.
        List<Program> programs = resp != null ? resp.programs : null;
        onProgramList(programs);
    }

    public abstract void onProgramList(List<Program> programs);
}
