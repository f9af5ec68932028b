// Stand-in for play-services-tagmanager's CustomVariableProvider (no registry serves tagmanager):
// the type a Tag Manager function-call variable implements. No container runs here to call it.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
