/*
 * Static helpers that turn server error payloads into APIError or GqlBaseErrors objects and query
 * them. JSON text goes through g, and HTTP bodies through e into f. a and d choose which code and
 * text to show, and b and c test an error for given codes. Most methods return null, false or an
 * empty StringPair on null input rather than throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMiscAPIService;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.APIErrorArguments;
import com.zentevia.asiaplay.cloud.model.ErrorInfo;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.reflect.TypeToken;

public final class ErrorParser
{
    /**
     * Prefers code and falls back to error when code is null or empty; with f's output,
     * {"error":"x"} yields "x", since the missing code became "".
     */
    public static String a(APIError aPIError)
    {
        if(aPIError != null)
        {
            if(!TextUtils.isEmpty(aPIError.code))
            {
                return aPIError.code;
            } else
            {
                return aPIError.error;
            }
        } else
        {
            return null;
        }
    }

    /**
     * Matches s against error, code and every nested error's code. TextUtils.equals counts two
     * nulls as equal, so a null s matches when error is null.
     */
    public static boolean b(GqlBaseErrors gqlbaseerrors, String s)
    {
        if(gqlbaseerrors != null)
        {
            if(TextUtils.equals(gqlbaseerrors.error, s))
                return true;
            if(TextUtils.equals(gqlbaseerrors.code, s))
                return true;
            ArrayList arraylist;
            if(gqlbaseerrors.errors != null)
            {
                arraylist = new ArrayList();
                // Codes are gathered into a list first and then scanned; a nested null code makes
                // b true for a null s.
                for(Iterator iterator = gqlbaseerrors.errors.iterator(); iterator.hasNext(); arraylist.add(((GqlEndPointError)iterator.next()).code));
            } else
            {
                arraylist = null;
            }
            if(arraylist != null)
            {
                for(Iterator iterator1 = arraylist.iterator(); iterator1.hasNext();)
                {
                    if(TextUtils.equals((String)iterator1.next(), s))
                        return true;
                }

            }
        }
        return false;
    }

    /**
     * Returns true if any given code matches through b; no codes means false.
     */
    public static boolean c(GqlBaseErrors gqlbaseerrors, String... as)
    {
        if(gqlbaseerrors != null)
        {
            String as1[] = as;
            int i = as1.length;
            for(int j = 0; j < i; j++)
                if(b(gqlbaseerrors, as1[j]))
                    return true;

        }
        return false;
    }

    /**
     * Picks one code and text in priority order: error with error_description, then code with
     * message, then the first nested error's code and message. If none is present, the pair's
     * fields stay as StringPair leaves them.
     */
    public static StringPair d(GqlBaseErrors gqlbaseerrors)
    {
        StringPair stringpair = new StringPair();
        if(gqlbaseerrors != null)
            if(gqlbaseerrors.error != null)
            {
                stringpair.first = gqlbaseerrors.error;
                stringpair.second = gqlbaseerrors.error_description;
            } else
            if(gqlbaseerrors.code != null)
            {
                stringpair.first = gqlbaseerrors.code;
                stringpair.second = gqlbaseerrors.message;
            } else
            if(gqlbaseerrors.errors != null && gqlbaseerrors.errors.size() > 0)
            {
                GqlEndPointError gqlendpointerror = (GqlEndPointError)gqlbaseerrors.errors.get(0);
                stringpair.first = gqlendpointerror.code;
                stringpair.second = gqlendpointerror.message;
                if(gqlendpointerror.arguments != null)
                {
                    int i = gqlendpointerror.arguments.maxDeviceCount;
                    String s = gqlendpointerror.arguments.reason;
                }
            }
        return stringpair;
    }

    /**
     * Reads the whole body as a string and parses it as a JSON object for f. A read or JSON
     * failure gives null, and so does a null body.
     */
    public static APIError e(HttpResponseBody responsebody)
    {
        if(responsebody != null)
            try
            {
                String as[] = new String[1];
                as[0] = responsebody.readString();
                APIError aPIError = f(new JSONObject(as[0]));
                return aPIError;
            }
            catch(IOException ioexception)
            {
                GqlMiscAPIService miscService = ServiceGenerator.miscService;
                return null;
            }
            catch(JSONException jsonexception)
            {
                GqlMiscAPIService miscService = ServiceGenerator.miscService;
                return null;
            }
        return null;
    }

    /**
     * optString gives "" for missing keys, so string fields end up empty rather than null.
     * Example: {"error":"x","error_description":"y"} gives code "", message "y", error "x" and
     * error_description "y".
     */
    public static APIError f(JSONObject jsonobject)
    {
        if(jsonobject != null)
        {
            APIError aPIError = new APIError();
            aPIError.code = jsonobject.optString("code");
            aPIError.message = jsonobject.optString("message");
            JSONObject jsonobject1 = jsonobject.optJSONObject("info");
            if(jsonobject1 != null)
            {
                aPIError.deviceId = jsonobject1.optString("deviceId");
                aPIError.deviceName = jsonobject1.optString("deviceName");
                aPIError.clientLimit = jsonobject1.optString("clientLimit");
                try
                {
                    // The whole info object is also converted into ErrorInfo. Any conversion
                    // failure is swallowed and leaves info unset, while the three device fields
                    // above are kept.
                    aPIError.info = new JsonConverter().fromJson(jsonobject1.toString(), TypeToken.get(ErrorInfo.class));
                }
                catch(Exception exception) { }
            }
            JSONObject jsonobject2 = jsonobject.optJSONObject("arguments");
            if(jsonobject2 != null)
            {
                aPIError.arguments = new APIErrorArguments();
                // optInt gives 0 when maxDeviceCount is absent.
                aPIError.arguments.maxDeviceCount = jsonobject2.optInt("maxDeviceCount");
            }
            aPIError.error = jsonobject.optString("error");
            if(TextUtils.isEmpty(aPIError.message))
                aPIError.message = jsonobject.optString("error_description");
            aPIError.error_description = jsonobject.optString("error_description");
            return aPIError;
        } else
        {
            return null;
        }
    }

    /**
     * Converts JSON text to GqlBaseErrors. Null text or a JsonSyntaxException yields null; other
     * exceptions from the converter propagate.
     */
    public static GqlBaseErrors g(String s)
    {
        if(s != null)
            try
            {
                GqlBaseErrors gqlbaseerrors = new JsonConverter().fromJson(s, TypeToken.get(GqlBaseErrors.class));
                return gqlbaseerrors;
            }
            catch(JsonSyntaxException jsonsyntaxexception) { }
        return null;
    }
}
