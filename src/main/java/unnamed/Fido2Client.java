/*
 * Holds one static API descriptor, created at class load under the name "Fido.FIDO2_API" from an
 * ApiClientFactory and a new client key. Its constructor passes context, activity, api, options
 * and settings unchanged to its superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class Fido2Client extends com.google.android.gms.common.api.b<com.google.android.gms.common.api.a.d.c> {
   public static final com.google.android.gms.common.api.a API;

   static {
      com.google.android.gms.common.api.a.g clientKey = new com.google.android.gms.common.api.a.g<>();
      API = new com.google.android.gms.common.api.a<>("Fido.FIDO2_API", new ApiClientFactory(), clientKey);
   }

   public Fido2Client(Context context, Activity activity, com.google.android.gms.common.api.a api,
         com.google.android.gms.common.api.a.d options, com.google.android.gms.common.api.b.a settings) {
      super(context, activity, api, options, settings);
   }
}
