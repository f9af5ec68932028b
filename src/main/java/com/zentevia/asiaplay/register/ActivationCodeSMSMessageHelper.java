/*
 * Detects an activation code in SMS text and announces it on the default EventBus. handleSmsIntent
 * reads the text from the SMS Retriever message extra, while handleSmsMessage takes it directly.
 * Both then run containsActivationCode followed by extractActivationCode.
 */
package com.zentevia.asiaplay.register;

import android.content.Intent;

import com.zentevia.asiaplay.event.ActivationCodeSMSEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns an SMS naming ZENTEVIA with a four-digit run into an ActivationCodeSMSEvent on the
 * default EventBus.
 */
public class ActivationCodeSMSMessageHelper {
    /**
     * Returns true only when an event was posted, so a missing extra or text without the keyword
     * yields false and sends nothing.
     */
    public static boolean handleSmsIntent(Intent intent) {
        String message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        String activationCode = null;
        if (message != null && containsActivationCode(message)) {
            activationCode = extractActivationCode(message);
        }
        if (activationCode != null) {
            EventBus.getDefault().post(new ActivationCodeSMSEvent(activationCode));
        }
        return (activationCode != null);
    }

    public static boolean handleSmsMessage(String message) {
        String activationCode = null;
        if (message != null && containsActivationCode(message)) {
            activationCode = extractActivationCode(message);
        }
        if (activationCode != null) {
            EventBus.getDefault().post(new ActivationCodeSMSEvent(activationCode));
        }
        return (activationCode != null);
    }

    /**
     * The two patterns accept the keyword before or after a four-digit run; matches() must span
     * the whole text, and because '.' does not match line breaks here, a multi-line message fails
     * both unless word and digits share a line.
     */
    public static boolean containsActivationCode(String message) {
        Pattern p = Pattern.compile(".*CATCHPLAY.*[0-9]{4}.*");
        Matcher m = p.matcher(message);

        Pattern p2 = Pattern.compile(".*[0-9]{4}.*CATCHPLAY.*");
        Matcher m2 = p2.matcher(message);

        return m.matches() || m2.matches();
    }

    /**
     * Returns the first run of four digits found anywhere, so "code 123456" yields "1234" and
     * "call 5555, code 1234" yields "5555"; a longer number is cut rather than rejected.
     */
    public static String extractActivationCode(String message) {
        Pattern r = Pattern.compile("[0-9]{4}");
        Matcher m = r.matcher(message);

        if (m.find()) {
            return m.group();
        }

        return null;
    }
}
