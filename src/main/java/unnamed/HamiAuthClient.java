/*
 * Talks to a HamiPass authentication endpoint and a partner API. fetchUserInfo and
 * updateInactiveFlag enqueue calls on services built by ServiceGenerator, while sendAuthRequest
 * posts a form and turns the XML reply into an AuthResult through parseResult. The HTTP client is
 * created once on first use under double-checked locking on lock, then shared by every later
 * request through the volatile httpClient field. Synchronous requests parse and deliver the result
 * on the calling thread; asynchronous ones hand the callback and client to
 * ResponseCallbackWrapper.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.model.HamiUserInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import okhttp3.Response;

public final class HamiAuthClient
{
    /**
     * Set lazily in sendAuthRequest; volatile so the unsynchronized first null check sees a fully
     * built client.
     */
    public static volatile CacheWriter httpClient;
    /**
     * Empty array used only as the monitor while creating httpClient.
     */
    public static final Object[] lock;
    
    static {
        lock = new Object[0];
    }
    
    /**
     * Returns at once; the outcome reaches the callback later through HamiUserInfoResponseHandler.
     */
    public static void fetchUserInfo(final UserInfoCallback userInfoCallback) {
        ServiceGenerator.createService(PartnerApiService.class).getHamiUserInfo().enqueue(new HamiUserInfoResponseHandler(userInfoCallback));
    }
    
    /**
     * Copies the text of known elements into a fresh result; fields for absent elements keep their
     * defaults of null strings and false flags.
     */
    public static AuthResult parseResult(final String s) throws XmlPullParserException, IOException {
        final AuthResult authResult = new AuthResult();
        try {
            final XmlPullParserFactory instance = XmlPullParserFactory.newInstance();
            instance.setNamespaceAware(true);
            final XmlPullParser pullParser = instance.newPullParser();
            pullParser.setInput(new StringReader(s));
            // In XmlPullParser, event 1 is END_DOCUMENT and 2 is START_TAG; all other events are
            // passed over.
            for (int eventType = pullParser.getEventType(); eventType != 1; eventType = pullParser.next()) {
                if (eventType == 2) {
                    final String name = pullParser.getName();
                    if (name != null && name.equals("result")) {
                        final String nextText = pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                        // True only when the text equals "success" exactly, so "SUCCESS" or an
                        // empty element gives false.
                        authResult.isSuccess = TextUtils.equals(nextText, "success");
                    }
                    else if (name != null && name.equals("nop")) {
                        // nop and mac are read only to move the parser past their text; their
                        // values are not kept.
                        pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                    }
                    else if (name != null && name.equals("subNo")) {
                        final String nextText3 = pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                        authResult.subNo = nextText3;
                    }
                    else if (name != null && name.equals("transId")) {
                        final String nextText4 = pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                        authResult.transId = nextText4;
                    }
                    else if (name != null && name.equals("sac")) {
                        final String nextText5 = pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                        authResult.sac = nextText5;
                    }
                    else if (name != null && name.equals("mac")) {
                        pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                    }
                    else if (name != null && name.equals("message")) {
                        final String nextText7 = pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                        authResult.message = nextText7;
                    }
                    else {
                        // Unknown elements are skipped; continue still runs the loop's next()
                        // step.
                        if (name == null || !name.equals("subType")) {
                            continue;
                        }
                        final String nextText8 = pullParser.nextText();
                        final int logLevel = CPLog.LOG_LEVEL;
                        authResult.subType = nextText8;
                    }
                }
            }
            final String subNo = authResult.subNo;
            // A masked subscriber number means the user is not a Hami subscriber
            if (subNo != null) {
                // Example: subNo "12*34" gives isHami false, "1234" gives true, and a missing
                // subNo gives false.
                if (!subNo.contains("*")) {
                    authResult.isHami = true;
                    return authResult;
                }
            }
            authResult.isHami = false;
            return authResult;
        }
        catch (Exception ex) {
            return authResult;
        }
    }
    
    /**
     * When synchronous is true the calling thread blocks until the response arrives, and an
     * IOException from execute propagates to the caller.
     */
    public static void sendAuthRequest(final boolean synchronous, final AuthCallback authCallback) throws IOException {
        final FormData.Builder formBuilder = new FormData.Builder();
        formBuilder.add("serviceId", "YOUR_SERVICE_ID");
        formBuilder.add("appId", "YOUR_APP_ID");
        formBuilder.add("os", "Android");
        final String model = Build.MODEL;
        String s = model;
        // A null model would otherwise be added to the form; the empty string is sent instead.
        if (model == null) {
            s = "";
        }
        formBuilder.add("device", s);
        final HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder();
        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.header("charset", "utf-8");
        requestBuilder.url("https://hamifans.cht.com.tw/HamiPass/AuthCS");
        requestBuilder.method("POST", new FormData(formBuilder.names, formBuilder.values));
        // Second null check inside the lock stops two racing threads from each building a client.
        if (HamiAuthClient.httpClient == null) {
            synchronized (HamiAuthClient.lock) {
                if (HamiAuthClient.httpClient == null) {
                    final CacheWriter.Builder builder = new CacheWriter.Builder();
                    final TimeUnit seconds = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(seconds, "unit");
                    // The seconds unit is only passed to the null checks; each timeout takes the
                    // value checkDuration returns for 60.
                    builder.connectTimeout = TimeoutChecks.checkDuration(60L);
                    Intrinsics.checkNotNullParameter(seconds, "unit");
                    builder.readTimeout = TimeoutChecks.checkDuration(60L);
                    Intrinsics.checkNotNullParameter(seconds, "unit");
                    builder.writeTimeout = TimeoutChecks.checkDuration(60L);
                    HamiAuthClient.httpClient = new CacheWriter(builder);
                }
            }
        }
        final CacheWriter httpClient = HamiAuthClient.httpClient;
        final RealHttpCall call = (RealHttpCall)httpClient.newCall(requestBuilder.build());
        if (synchronous) {
            final Response execute = call.execute();
            // With a null callback the body is still read and closed, but nothing is parsed.
            if (execute.isSuccessful()) {
                final ResponseBody body = execute.body;
                if (body != null) {
                    final String string = body.string();
                    final int logLevel = CPLog.LOG_LEVEL;
                    if (authCallback != null) {
                        try {
                            authCallback.onResult(parseResult(string));
                        }
                        catch (XmlPullParserException ex) {
                            ex.printStackTrace();
                        }
                    }
                    body.close();
                }
            }
            else if (authCallback != null) {
                // A non-successful status still reaches the callback, as a default result with
                // isSuccess and isHami false and null strings.
                authCallback.onResult(new AuthResult());
            }
            // Closes the body of a failed response, which the branch above never touches.
            if (!execute.isSuccessful() && execute.body != null) {
                execute.body.close();
            }
            try {
                // After every synchronous call the shared client's cache is closed if one is set;
                // failures are only printed.
                final RoomTransaction cache = httpClient.cache;
                if (cache != null) {
                    cache.close();
                }
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        else {
            // Asynchronous path returns immediately; result delivery depends on
            // ResponseCallbackWrapper.
            call.enqueue(new ResponseCallbackWrapper(authCallback, httpClient));
        }
    }
    
    public static void updateInactiveFlag(final boolean inactive) {
        final int logLevel = CPLog.LOG_LEVEL;
        // The flag is sent as the string "1" for true or "0" for false.
        ServiceGenerator.createService(PartnerApiService.class).updateHamiPassInactiveFlag(Integer.toString(inactive ? 1 : 0)).enqueue(new LoggingResponseHandler(14));
    }
    
    public interface AuthCallback
    {
        void onResult(final AuthResult p0);
    }
    
    /**
     * Public, mutable fields filled by parseResult or left at defaults when a request fails.
     */
    public static final class AuthResult
    {
        public boolean isHami;
        public String subNo;
        public String subType;
        public String sac;
        public String transId;
        public boolean isSuccess;
        public String message;
        
        @Override
        public final String toString() {
            // Only isHami, isSuccess and message appear; subNo, subType, sac and transId are left
            // out of the text.
            return TranslationYUpdater.concat(new StringBuilder("[isHami: ").append(this.isHami).append(" isSuccess: ").append(this.isSuccess).append(" message: "), this.message, "]");
        }
    }
    
    public interface UserInfoCallback
    {
        void onFailure();
        
        void onSuccess(final HamiUserInfo p0);
    }
}
