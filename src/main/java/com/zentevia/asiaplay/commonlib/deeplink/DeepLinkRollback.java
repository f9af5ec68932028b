/*
 * Holds one string key constant and the enum of fallback pages, from NONE through home, profile,
 * list and all-plan.
 */
package com.zentevia.asiaplay.commonlib.deeplink;

/**
 * 冷啟、熱啟深連結導流登入失敗後，登入後轉至之 fallback 頁面 Key
 */
public class DeepLinkRollback {
    public static final String ACTION_DEFAULT_KEY = "actionDefault";
    public enum RollbackPage {
        NONE,
        DIRECT_TO_HOME,
        DIRECT_TO_MY_PROFILE,
        DIRECT_TO_MY_LIST,
        DIRECT_TO_ALL_PLAN,
        ;
    }
}
