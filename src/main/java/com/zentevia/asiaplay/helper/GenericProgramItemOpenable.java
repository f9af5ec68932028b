/*
 * Callback for opening a program item, given the view that triggered the request.
 */
package com.zentevia.asiaplay.helper;

import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

public interface GenericProgramItemOpenable {
    void openProgramItem(View eventSource, GenericProgramModel programModel);
}
