/*
 * Adapts a program list response for a CompatibleItemListCallback of ProgramWrap, wrapping the
 * programs on success and forwarding failures unchanged.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.model2.ProgramListResponse;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProgramListResponseToProgramWrapItemListCallback extends CompatibleApiResponseCallback<ProgramListResponse> {

    /**
     * Must be non-null, because both outcomes are forwarded to it.
     */
    public CompatibleItemListCallback<ProgramWrap> delegate;

    public ProgramListResponseToProgramWrapItemListCallback(CompatibleItemListCallback<ProgramWrap> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(ProgramListResponse resp) {
        List<Program> programList = null;
        // A null response becomes a null list handed to wrapPrograms. A non-null response must
        // carry a non-null programs list, which is copied into a fresh ArrayList before wrapping.
        if (resp != null) {
            programList = new ArrayList<>();
            for (Program program : resp.programs) {
                programList.add(program);
            }
        }
        List<ProgramWrap> programWrapList = ProgramModelUtils.wrapPrograms(programList);
        delegate.onSuccess(programWrapList);
    }

    @Override
    public void onFailure(int statusCode, JSONObject errorBody, String message, Throwable t) {
        delegate.onFailure(statusCode, errorBody, message, t);
    }
}
