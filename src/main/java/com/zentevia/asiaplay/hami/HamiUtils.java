/*
 * Checks whether the device's user is a Hami pass member and keeps that pass's server-side state
 * in step. doTouchHamiUser posts a form to an authentication endpoint through one lazily built
 * OkHttpClient, either blocking or queued, and parseTouchResult turns the XML reply into a
 * HamiTouchResult for a HamiTouchListener. The credit, activation and flag methods go through
 * PartnerApiService from ServiceGenerator, and the credit changes first read the user info and
 * then write a value derived from it. A local repass-remaining counter lives in RecordTool behind
 * the class lock, and isChtMobileNetwork matches the SIM operator code against two fixed values.
 */
package com.zentevia.asiaplay.hami;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleResponseBodyToJsonObjectCallback;
import com.zentevia.asiaplay.cloud.callback.EmptyCallback;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.cloud.utils.RequestBodyResponseBodyProcessor;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.manager.CPNetworkManager;
import com.zentevia.asiaplay.tool.RecordTool;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HamiUtils {
    /**
     * Volatile so that the double-checked locking in getHttpClient hands other threads a fully
     * built client; stays null until the first getHttpClient call.
     */
    public static volatile OkHttpClient httpClient;
    /**
     * Zero-length array used only as the monitor for building httpClient.
     */
    public static final Object[] lock = new Object[0];

    /**
     * Filled field by field by parseTouchResult; every failure path hands the listener a freshly
     * constructed instance, so isHami and isSuccess both false can mean "no answer" as well as
     * "not a member".
     */
    public static class HamiTouchResult {
        public boolean isHami;
        public boolean isSuccess;
        public String nop;
        public String subNo;
        public String transId;
        public String sac;
        public String mac;
        public String message;
        public String subType;

        @Override
        public String toString() {
            // Only three flags and the message are printed; the identifier fields such as subNo,
            // sac and mac are left out of the text.
            return "[" + "isHami" + ": " + this.isHami
                    + " " + "isSuccess" + ": " + this.isSuccess
                    + " " + "message" + ": " + this.message + "]";
        }
    }

    /**
     * In queued mode onResult is called on OkHttp's callback thread, not on the thread that
     * started the request.
     */
    public interface HamiTouchListener {
        void onResult(HamiTouchResult result);
    }

    /**
     * Shared by several calls; obtainHamiUserInfo calls onFailure on a request failure, while the
     * activate and deactivate calls only log their failures and do not call it.
     */
    public interface HamiPassStatusAndCreditListener {
        void onSuccess(HamiUserInfo hamiUserInfo);
        void onFailure();
    }

    public static void logMessage(String msg) {
        CPLog.v("HamiProcessor " + msg);
    }

    /**
     * The outer null check avoids locking once the client exists, and the inner check stops two
     * threads that both saw null from each building a client. Connect, read and write timeouts are
     * 60 seconds each.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (lock) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(60L, TimeUnit.SECONDS)
                            .readTimeout(60L, TimeUnit.SECONDS)
                            .writeTimeout(60L, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }

    /**
     * With isSync true the request runs on the calling thread and the listener is called before
     * this method returns; with isSync false it is queued and the method returns at once. Either
     * way idle pooled connections are evicted after the reply.
     */
    public static void doTouchHamiUser(Context context, boolean isSync, HamiTouchListener listener) throws IOException {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("serviceId", "YOUR_SERVICE_ID");
        formBodyBuilder.add("appId", "YOUR_APP_ID");
        formBodyBuilder.add("os", "Android");
        // Build.MODEL is checked for null so that the form always carries a device field, sent as
        // an empty string when the model is unknown.
        String deviceName = Build.MODEL;
        if (deviceName == null) {
            deviceName = "";
        }
        formBodyBuilder.add("device", deviceName);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("charset", "utf-8");
        requestBuilder.url(ApiHostEnvironment.resolveHost("https://hamifans.cht.com.tw/HamiPass/AuthCS"));
        requestBuilder.post(formBodyBuilder.build());

        OkHttpClient client = getHttpClient();
        Call call = client.newCall(requestBuilder.build());
        if (isSync) {
            Response response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body into memory at once, which is fine for a short
                    // XML reply.
                    String xmlString = body.string();
                    CPLog.d("HamiProcessor", "touchHamiUser= " + xmlString);
                    if (listener != null) {
                        try {
                            // parseTouchResult catches all exceptions itself, so malformed XML
                            // reaches the listener as a result with isHami false rather than
                            // through this catch.
                            listener.onResult(parseTouchResult(xmlString));
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                    }
                    body.close();
                }
            } else {
                // A non-2xx status closes the response and reports an empty result, so the
                // listener learns of the failure in the same way as of a non-member.
                response.close();
                if (listener != null) {
                    listener.onResult(new HamiTouchResult());
                }
            }
            try {
                // evictAll closes the idle connections of the shared client, so the next request
                // from any caller opens a fresh connection instead of reusing a pooled one.
                ConnectionPool pool = client.connectionPool();
                if (pool != null) {
                    pool.evictAll();
                    return;
                }
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        // Queued path: exactly one of onFailure or onResponse runs once the call ends.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts land here; the listener gets an empty result, just
                // as for an HTTP error status.
                if (listener != null) {
                    listener.onResult(new HamiTouchResult());
                }
                try {
                    ConnectionPool pool = client.connectionPool();
                    if (pool != null) {
                        pool.evictAll();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String xmlString = body.string();
                        try {
                            if (listener != null) {
                                listener.onResult(HamiUtils.parseTouchResult(xmlString));
                            }
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                    }
                    body.close();
                } else {
                    response.close();
                    if (listener != null) {
                        listener.onResult(new HamiTouchResult());
                    }
                }
                try {
                    ConnectionPool pool = client.connectionPool();
                    if (pool != null) {
                        pool.evictAll();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks the XML events, and for each start tag whose name is one of the eight known ones reads
     * its text with nextText; if a tag repeats, the last occurrence wins, and unknown tags are
     * skipped. With namespace awareness on, getName returns the local name, so a prefixed tag
     * still matches.
     */
    public static HamiTouchResult parseTouchResult(String xmlString) throws XmlPullParserException, IOException {
        HamiTouchResult hamiTouchResult = new HamiTouchResult();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlString));
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName != null && tagName.equals("result")) {
                        String resultValue = parser.nextText();
                        CPLog.v(tagName + " : " + resultValue);
                        // Exact, case-sensitive comparison: "success" sets isSuccess true, while
                        // "SUCCESS" or " success" leave it false.
                        hamiTouchResult.isSuccess = TextUtils.equals(resultValue, "success");
                    } else if (tagName != null && tagName.equals("nop")) {
                        String nopValue = parser.nextText();
                        CPLog.v(tagName + " : " + nopValue);
                        hamiTouchResult.nop = nopValue;
                    } else if (tagName != null && tagName.equals("subNo")) {
                        String subNoValue = parser.nextText();
                        CPLog.v(tagName + " : " + subNoValue);
                        hamiTouchResult.subNo = subNoValue;
                    } else if (tagName != null && tagName.equals("transId")) {
                        String transIdValue = parser.nextText();
                        CPLog.v(tagName + " : " + transIdValue);
                        hamiTouchResult.transId = transIdValue;
                    } else if (tagName != null && tagName.equals("sac")) {
                        String sacValue = parser.nextText();
                        CPLog.v(tagName + " : " + sacValue);
                        hamiTouchResult.sac = sacValue;
                    } else if (tagName != null && tagName.equals("mac")) {
                        String macValue = parser.nextText();
                        CPLog.v(tagName + " : " + macValue);
                        hamiTouchResult.mac = macValue;
                    } else if (tagName != null && tagName.equals("message")) {
                        String messageValue = parser.nextText();
                        CPLog.v(tagName + " : " + messageValue);
                        hamiTouchResult.message = messageValue;
                    } else if (tagName != null && tagName.equals("subType")) {
                        String subTypeValue = parser.nextText();
                        CPLog.v(tagName + " : " + subTypeValue);
                        hamiTouchResult.subType = subTypeValue;
                    }
                }
            }
            // A masked subscriber number means the user is not a Hami user
            if (hamiTouchResult.subNo == null || hamiTouchResult.subNo.contains("*")) {
                // For example a subNo of "12**34" gives false, and so does a reply with no subNo
                // tag at all, even when result says success.
                hamiTouchResult.isHami = false;
                return hamiTouchResult;
            }
            hamiTouchResult.isHami = true;
            return hamiTouchResult;
        } catch (Exception e) {
            hamiTouchResult.isHami = false;
            return hamiTouchResult;
        }
    }

    /**
     * Only the blocking path can throw IOException out of doTouchHamiUser; here it is turned into
     * an empty result, so the listener gets a callback instead of an exception.
     */
    public static void touchHamiUser(Context context, boolean isSync, HamiTouchListener listener) {
        try {
            doTouchHamiUser(context, isSync, listener);
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new HamiTouchResult());
            }
        }
    }

    /**
     * If the reply is null or lacks a "data" object, neither listener method is called; onFailure
     * runs only when the request itself fails.
     */
    public static void obtainHamiUserInfo(Context context, HamiPassStatusAndCreditListener listener) {
        ServiceGenerator.createService(PartnerApiService.class).getHamiUserInfo().enqueue(new CompatibleResponseBodyToJsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject dataObject = response.optJSONObject("data");
                    logMessage(" obtainHamiUserInfo: onSuccess: " + dataObject);
                    if (dataObject != null) {
                        HamiUserInfo hamiPassInfo = HamiUserInfo.parseJsonData(dataObject);
                        if (listener != null) {
                            listener.onSuccess(hamiPassInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
                logMessage(" obtainHamiUserInfo: onFailure: " + errorJson);
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Fetches the current user info, then writes back the credit value plus one as a separate
     * request. The listener parameter is not passed to either callback.
     */
    public static void increaseHamiCreditCount(Context context, HamiPassStatusAndCreditListener listener) {
        logMessage(" increaseHamiCreditCount");
        ServiceGenerator.createService(PartnerApiService.class).getHamiUserInfo().enqueue(new CompatibleResponseBodyToJsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject dataObject = response.optJSONObject("data");
                    if (dataObject != null) {
                        // For example a stored credit of 4 sends "5"; EmptyCallback is used, so
                        // the outcome of the update is neither logged nor reported.
                        int hamiCreditCount = HamiUserInfo.parseJsonData(dataObject).hamiPassCredit + 1;
                        PartnerApiService apiService = ServiceGenerator.createService(PartnerApiService.class);
                        apiService.updateHamiPassCredit(Integer.toString(hamiCreditCount)).enqueue(EmptyCallback.getInstance());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
            }
        });
    }

    public static void decreaseHamiCreditCount(Context context) {
        logMessage(" decreaseHamiCreditCount: decreaseHamiCreditCount");
        // The same service instance serves both the read and the later update inside the callback,
        // hence the final local.
        final PartnerApiService apiService = ServiceGenerator.createService(PartnerApiService.class);
        apiService.getHamiUserInfo().enqueue(new CompatibleResponseBodyToJsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject dataObject = response.optJSONObject("data");
                    if (dataObject != null) {
                        int hamiCreditCount = HamiUserInfo.parseJsonData(dataObject).hamiPassCredit - 1;
                        logMessage(" decreaseHamiCreditCount as " + hamiCreditCount);
                        // Keeps the stored credit from going below zero: a credit of 1 sends "0",
                        // while a credit of 0 gives -1 and no update is sent.
                        if (hamiCreditCount >= 0) {
                            apiService.updateHamiPassCredit(Integer.toString(hamiCreditCount)).enqueue(new CompatibleCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    logMessage(" updateHamiPassCredit onSuccess");
                                }

                                @Override
                                public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
                                    logMessage(" updateHamiPassCredit onFailure ");
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
                logMessage(" getHamiUserInfo onFailure " + errorJson);
            }
        });
    }

    /**
     * The boolean travels as "1" for true and "0" for false.
     */
    public static void updateHamiInactivatedFlag(Context context, boolean isInactived) {
        logMessage("updateHamiInactivatedFlag: " + isInactived);
        ServiceGenerator.createService(PartnerApiService.class).updateHamiPassInactiveFlag(Integer.toString(isInactived ? 1 : 0)).enqueue(new CompatibleCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                logMessage("updateHamiInactivatedFlag: onSuccess");
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
                logMessage("updateHamiInactivatedFlag: onFailure: " + errorJson);
            }
        });
    }

    public static void activateHamiPass2(Context context, String transId, String subType, String subNo, String sac, final HamiPassStatusAndCreditListener listener) {
        logMessage("activateHamiPass");
        // Fields go in as a flat array of alternating names and values, so each value must sit
        // right after its name.
        RequestBody body = RequestBodyResponseBodyProcessor.buildJsonRequestBody(new String[]{"transId", transId, "subType", subType, "subNo", subNo, "sac", sac});
        // The listener hears only of a success that carries a "data" object; a failure is only
        // logged.
        ServiceGenerator.createService(PartnerApiService.class).activateHamiPass(body).enqueue(new CompatibleResponseBodyToJsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject dataObject = response.optJSONObject("data");
                    logMessage("activateHamiPass onSuccess: " + dataObject);
                    if (dataObject != null) {
                        HamiUserInfo hamiPassInfo = HamiUserInfo.parseJsonData(dataObject);
                        if (listener != null) {
                            listener.onSuccess(hamiPassInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
                logMessage("activateHamiPass onFailure: " + errorJson);
            }
        });
    }

    public static void deactivateHamiPass2(Context context, String transId, String subType, String subNo, String sac, final HamiPassStatusAndCreditListener listener) {
        logMessage("deactivateHamiPass");
        RequestBody body = RequestBodyResponseBodyProcessor.buildJsonRequestBody(new String[]{"transId", transId, "subType", subType, "subNo", subNo, "sac", sac});
        // Mirrors activateHamiPass2 with the same four fields and callback rules, calling the
        // deactivate endpoint instead.
        ServiceGenerator.createService(PartnerApiService.class).deactivateHamiPass(body).enqueue(new CompatibleResponseBodyToJsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject dataObject = response.optJSONObject("data");
                    logMessage("deactivateHamiPass: onSuccess: " + dataObject);
                    if (dataObject != null) {
                        HamiUserInfo hamiPassInfo = HamiUserInfo.parseJsonData(dataObject);
                        if (listener != null) {
                            listener.onSuccess(hamiPassInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
                logMessage("deactivateHamiPass: onFailure: " + errorJson);
            }
        });
    }

    public static void increaseHamiPassCount2(Context context, int cnt) {
        // cnt is sent as a decimal string, and both outcomes are ignored.
        ServiceGenerator.createService(PartnerApiService.class).increaseHamiPassCount(Integer.toString(cnt)).enqueue(new CompatibleCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
            }

            @Override
            public void onFailure(int errorCode, JSONObject errorJson, String errorMessage, Throwable throwable) {
            }
        });
    }

    /**
     * Static synchronized methods share the HamiUtils class lock, so this read-then-write cannot
     * interleave with addRepassRemain inside one process. The count bottoms out at zero: 0 stays
     * 0, and 3 becomes 2.
     */
    public static synchronized void decrementRepassRemain(Context context) {
        int remain = RecordTool.getCurrentRepassRemain();
        if (remain > 0) {
            RecordTool.setCurrentRepassRemain(remain - 1);
        }
    }

    public static synchronized void addRepassRemain(Context context, int detal) {
        // Unlike decrementRepassRemain there is no floor, so a negative detal can push the count
        // below zero: 2 with detal -5 becomes -3.
        RecordTool.setCurrentRepassRemain(RecordTool.getCurrentRepassRemain() + detal);
    }

    /**
     * Case-sensitive mapping: "active" gives 0, "inactive" gives 1, and anything else, including
     * null or "Active", gives 2.
     */
    public static int statusToCode(String status) {
        if (TextUtils.equals(status, "active")) {
            return 0;
        }
        return TextUtils.equals(status, "inactive") ? 1 : 2;
    }

    /**
     * Returns true only when a cellular connection is up and the SIM operator code equals one of
     * the two listed codes exactly; without cellular the code is treated as empty, so the result
     * is false.
     */
    public static boolean isChtMobileNetwork(Context context) {
        String simOperator;
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        boolean isCellularConnected = CPNetworkManager.INSTANCE.isCellularConnected();
        if (isCellularConnected) {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration != null) {
                // MCC/MNC from the configuration is built but not used; the SIM operator decides
                int mcc = configuration.mcc;
                String mccValue = mcc + "";
                int mnc = configuration.mnc;
                // Pads small MNC values to two digits, so 5 becomes "05" and 12 stays "12".
                Object mncValue = mnc < 9 ? "0" + configuration.mnc : Integer.valueOf(mnc);
                String mccMnc = mccValue + mncValue;
            }
            simOperator = telephonyManager.getSimOperator();
        } else {
            simOperator = "";
        }

        logMessage("checkNetworkIsCHTMobileNetwork: isCellularConnected=" + isCellularConnected + " mccmnc=" + simOperator);
        return TextUtils.equals(simOperator, "46692") || TextUtils.equals(simOperator, "46611");
    }
}
