/*
 * Static helpers shared across the player kit: time and timestamp formatting, hex decoding, bitmap
 * decode options and release, DRM engine and network-type lookup, stream reading, and lenient
 * reads from a String-to-Object property map. The methods keep no state. getConnectionDetector
 * delegates to ConnectionDetector, and getConvertTime uses the private padding helper.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.content.Context;
import android.drm.DrmManagerClient;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CommonUtil {

    /**
     * Pads only single digits, so every field has at least two characters; an hour count of 100
     * stays "100".
     */
    private static String ConvertTimePad(int time) {
        String result;
        if (time < 10) {
            result = "0" + time;
        } else {
            result = "" + time;
        }
        return result;
    }

    /**
     * Returns null for a null context and an empty string when no engines are reported. The client
     * is released right after the query, since only the returned array is needed.
     */
    public static String getClientDrmManager(Context context) {
        String result = "";
        if (context != null) {
            DrmManagerClient dmc = new DrmManagerClient(context);
            String[] drmSchemeArray = dmc.getAvailableDrmEngines();
            dmc.release();
            for (String drm : drmSchemeArray) {
                result += "[ " + drm + " ]  ";
            }
            return result;
        } else {
            return null;
        }
    }

    public static String getConnectionDetector(Context context) {
        ConnectionDetector cd = new ConnectionDetector(context);

        // return connection detector name
        return cd.getNetName();

    }

    /**
     * For example, 3725 gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds,
     * so "01:02:05". Zero or negative input keeps every field at "00".
     */
    public static String getConvertTime(int seconds) {
        String result = "";
        String hour = "00";
        String min = "00";
        String second = "00";
        if (seconds > 0) {
            int hourFloor = seconds / (60 * 60);
            int minFloor = (seconds % (60 * 60)) / 60;
            int minRemain = (seconds % (60 * 60)) % 60;

            hour = ConvertTimePad(hourFloor);
            min = ConvertTimePad(minFloor);
            second = ConvertTimePad(minRemain);

        }
        result = hour + ":" + min + ":" + second;
        return result;
    }

    public static BitmapFactory.Options getDownScaleBitmapOption(boolean inPurgeable, boolean inInputShareable, boolean inScaled, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = inPurgeable;
        options.inInputShareable = inInputShareable;// inPurgeable 為true才有意義
        options.inScaled = inScaled;
        options.inSampleSize = inSampleSize;
        // RGB_565 stores two bytes per pixel with no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    public static NumberFormat getNumberFormat(){
        // Locale.US makes the decimal separator a dot, so Float.parseFloat can read the text back;
        // for example, 2.6666 is formatted as "2.67".
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat;
    }

    public static String getStringFromInputStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        String line;

        BufferedReader br = null;
        try {

            br = new BufferedReader(new InputStreamReader(inputStream));
            // readLine drops line terminators, so "a\nb" comes back as "ab". On an IOException,
            // the text read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static String getTimeStamp(){
        // 'Z' is literal text, so the fields are written in UTC to match it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date localTime = new Date();
        return simpleDateFormat.format(localTime);
    }

    public static byte[] hexStringToByteArray(String s) {
        byte[] bytes = null;
        if(s != null && s.length() > 0) {
            int len = s.length();
            bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                // The first character of each pair gives the high four bits and the second the low
                // four, so "1f" yields the byte 0x1F. Null or empty input returns null, not an
                // empty array.
                bytes[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i + 1), 16));
            }
        }
        return bytes;
    }

    public static <T> ArrayList<T> newArrayList(Collection<T> list){
        // Always a new list, empty for null input, so changing it never touches the source
        // collection.
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }


    public static int obtainPropertyAsInt(Map<String, Object> prop, String key, int defaultInt) {
        if (prop != null && key != null) {
            Object value = prop.get(key);
            if (value != null) {
                // Only Number values convert, and intValue truncates, so 3.9 gives 3. A String
                // such as "5" falls back to defaultInt.
                Number number = (value instanceof Number) ? (Number) value : null;
                if (number != null) {
                    return number.intValue();
                }
            }
        }
        return defaultInt;
    }


    public static String obtainPropertyAsString(Map<String, Object> prop, String key) {
        if (prop != null && key != null) {
            Object value = prop.get(key);
            if (value != null) {
                // Any other type goes through toString, so an Integer 7 gives "7".
                return (value instanceof String) ? (String) value : value.toString();
            }
        }
        return null;
    }

    public static <T> T obtainPropertyFromPropertyMap(Map<String, Object> prop, String key) {
        // The cast is unchecked, so a value of another type fails only where the caller uses it as
        // T.
        return (T)prop.get(key);
    }

    /**
     * 釋放記憶體
     * @param targetView
     */
    public static void recycleImageView(View targetView){
        if(targetView == null){
            return;
        }
        if(targetView instanceof ImageView){
            ImageView imageView = (ImageView) targetView;
            Drawable drawable = imageView.getDrawable();
            if(drawable instanceof BitmapDrawable){
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                if(bitmap !=null && !bitmap.isRecycled()){
                    // The view is cleared before the bitmap is recycled so it never draws a
                    // recycled bitmap.
                    imageView.setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }
}
