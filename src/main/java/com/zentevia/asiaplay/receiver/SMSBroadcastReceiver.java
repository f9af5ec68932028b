/*
 * Listens for incoming SMS broadcasts and, when the first message body names zentevia, posts the
 * first four consecutive digits as an SMSEvent on the default EventBus. extractPinCode is public
 * and static, and it holds the matching rule apart from the broadcast handling.
 */
package com.zentevia.asiaplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.zentevia.asiaplay.event.SMSEvent;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SMSBroadcastReceiver extends BroadcastReceiver {


    /**
     * Returns the first four digits in a row from a message naming zentevia in any case, else an
     * empty string; "ZenteVia code 123456" gives "1234". Null input throws.
     */
    public static String extractPinCode(String padawan) {
        // Locale.US keeps the lowercasing independent of the device language.
        if (padawan.toLowerCase(Locale.US).contains("zentevia")) {
            Pattern pattern = Pattern.compile("[0-9]{4}");
            Matcher matcher = pattern.matcher(padawan);

            if (matcher.find()) {
                return matcher.group(0);
            }
        }
        return "";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

            BaseBundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            if (bundle != null) {
                // Each entry in the pdus extra is one raw message part, and the loop below turns
                // each one into an SmsMessage.
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                if (msgs.length > 0) {
                    // Only the body of the first part is searched for a code.
                    String texts = msgs[0].getMessageBody();
                    String code = extractPinCode(texts);
                    // An empty result means no code was found, so no event is posted.
                    if (!TextUtils.isEmpty(code)) {
                        EventBus.getDefault().post(new SMSEvent(code));
                    }
                }
            }
        }
    }
}
