/*
 * A thin subclass of SeeAllProgramFragment.ProgramPageCallback whose constructor and onSuccess
 * only defer to the parent, so all behaviour comes from there.
 */
package com.zentevia.asiaplay.fragment;

import java.util.List;

public final class SeeAllProgramCallback extends SeeAllProgramFragment.ProgramPageCallback {
    @Override
    // com.zentevia.asiaplay.fragment.SeeAllProgramFragment.ProgramPageCallback
    public void onSuccess(List arg) {
        super.onSuccess(arg);
    }

    public SeeAllProgramCallback(SeeAllProgramFragment ref, boolean searchContext) {
        super(ref, searchContext);
    }
}
