package com.zentevia.asiaplay.cloud.configmodel;

import unnamed.bt7;

/**
 * Call-to-action entry whose title text is given per locale through ActionTitle.
 */
public class Cta {
    @bt7("action")
    public String action;
    @bt7("actionTitle")
    public ActionTitle actionTitle;
    @bt7("actionUrl")
    public String actionUrl;
}
