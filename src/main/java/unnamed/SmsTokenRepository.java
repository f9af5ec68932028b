/*
 * Holds the context and Dispatchers2.Default for SMS token work, and maps server error code
 * strings to PinVerifyResult values.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class SmsTokenRepository {
   public final Context context;
   public final ContinuationDispatcher dispatcher;

   public SmsTokenRepository(Context context) {
      ContinuationDispatcher defaultDispatcher = Dispatchers2.Default;
      Intrinsics.checkNotNullParameter(defaultDispatcher, "dispatcher");
      this.context = context;
      this.dispatcher = defaultDispatcher;
   }

   public static PinVerifyResult toErrorCode(String code) {
      // The null check is needed because a switch on a null String throws NullPointerException.
      // Null and unknown codes both end as ERROR.
      if (code != null) {
         switch (code) {
            // Each listed code maps to one result, for example "sms-0002" gives INVALID_SMS_TOKEN.
            // "core-0003" gives ERROR explicitly, the same as the fallback.
            case "core-0003":
               return PinVerifyResult.ERROR;
            case "core-0009":
               return PinVerifyResult.CODE_BUSY_REQUEST;
            case "sms-0001":
               return PinVerifyResult.FAIL_TO_SEND_SMS_TOKEN;
            case "sms-0002":
               return PinVerifyResult.INVALID_SMS_TOKEN;
            case "user-0008":
               return PinVerifyResult.INVALID_RECEIVE_METHOD;
            case "user-0009":
               return PinVerifyResult.INVALID_USER_PASSWORD;
            case "user-preference-0007":
               return PinVerifyResult.INVALID_PIN_CODE;
            default:
               break;
         }
      }

      return PinVerifyResult.ERROR;
   }
}
