package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramListResponse;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;

import java.util.List;

public abstract class AbstractProgramListResponseToProgramWrapItemListCallback extends CompatibleApiResponseCallback<ProgramListResponse> {
    @Override
    public void onSuccess(ProgramListResponse resp) {
        List<Program> programs = resp != null ? resp.programs : null;
        // A null response is passed to wrapPrograms as a null list. Subclasses receive
        // whatever it returns for that case.
        List<ProgramWrap> programWraps = ProgramModelUtils.wrapPrograms(programs);
        onProgramWrapList(programWraps);
    }

    public abstract void onProgramWrapList(List<ProgramWrap> programWraps);
}
