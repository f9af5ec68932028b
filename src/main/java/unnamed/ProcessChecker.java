/*
 * Reports whether the app runs in its main process, and turns a comma-separated id list from uta.u
 * into a set of integers. The id set is reparsed only when the source string differs from the last
 * one parsed. The process answer is worked out once under double-checked locking on a volatile
 * field, then reused.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class ProcessChecker {
    public final cfa config;
    public String cachedIdList;
    public HashSet cachedIds;
    public volatile Boolean isMainProcess;

    public ProcessChecker(cfa config) {
        this.config = config;
    }

    public final Set getIds() {
        String string = (String) uta.u.b();
        if (cachedIds == null || cachedIdList == null || !cachedIdList.equals(string)) {
            // Example: "3,x,7" gives {3, 7}. Parts that are not plain integers, including ones
            // with spaces such as " 7", are skipped.
            String[] parts = TextUtils.split(string, ",");
            HashSet hashSet = new HashSet();
            for (String str : parts) {
                try {
                    hashSet.add(Integer.parseInt(str));
                } catch (NumberFormatException unused) {
                }
            }
            cachedIdList = string;
            cachedIds = hashSet;
        }
        return cachedIds;
    }

    public final boolean isMainProcess() {
        if (isMainProcess == null) {
            synchronized (this) {
                if (isMainProcess == null) {
                    cfa service = config;
                    ApplicationInfo applicationInfo = service.a.getApplicationInfo();
                    String currentProcess = mv6.a();
                    if (applicationInfo != null) {
                        String processName = applicationInfo.processName;
                        // True only when the app's processName equals the name that mv6.a()
                        // returns.
                        isMainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcess));
                    }
                    // The process named com.google.android.gms.analytics also counts as the main
                    // process.
                    if ((isMainProcess == null || !isMainProcess.booleanValue()) && "com.google.android.gms.analytics".equals(currentProcess)) {
                        isMainProcess = Boolean.TRUE;
                    }
                    // Still unknown only when applicationInfo was null and no rule matched. In
                    // that case it defaults to true and a message goes to service.e.
                    if (isMainProcess == null) {
                        isMainProcess = Boolean.TRUE;
                        cfa.c(service.e);
                        service.e.h("My process not in the list of running processes");
                    }
                }
            }
        }
        return isMainProcess.booleanValue();
    }
}
