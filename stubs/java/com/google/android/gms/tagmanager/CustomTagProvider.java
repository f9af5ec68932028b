// Stand-in for play-services-tagmanager's CustomTagProvider (no registry serves tagmanager): the
// type a Tag Manager function-call tag implements. No container runs here to call it.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
