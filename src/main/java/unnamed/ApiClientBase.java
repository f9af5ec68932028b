/*
 * Thin subclass of com.google.android.gms.common.api.b that forwards all five constructor
 * arguments unchanged to the parent constructor and adds no behavior.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class ApiClientBase extends com.google.android.gms.common.api.b<com.google.android.gms.common.api.a.d.c> {

    public ApiClientBase(Context context, Activity activity, com.google.android.gms.common.api.a api,
            com.google.android.gms.common.api.a.d options, com.google.android.gms.common.api.b.a settings) {
        super(context, activity, api, options, settings);
    }
}
