package com.zentevia.asiaplay;

import com.zentevia.asiaplay.helper.TokenHelper;
import com.zentevia.asiaplay.storage.StorageManager;
import com.zentevia.asiaplay.tool.RecordTool;

/**
 * The app's Application for the tests (robolectric.properties names it). All tests share one
 * process, so the storage and token singletons would otherwise keep the first test's application
 * and the users signed in by earlier tests; each test's application starts from none, as the app
 * does when its process starts.
 */
public class TestCPApplication extends CPApplication {
    @Override
    public void onCreate() {
        try {
            forget(StorageManager.class, "instance");
            forget(RecordTool.class, "storageManager");
            TokenHelper.instance = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void forget(Class<?> owner, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field singleton = owner.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
