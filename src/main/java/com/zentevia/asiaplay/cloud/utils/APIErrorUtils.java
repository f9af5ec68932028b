/*
 * Normalises server errors into APIError or GenericAPIError and answers code lookups on them. The
 * errors arrive as a flat object with code/message or error/error_description pairs, as a list of
 * endpoint errors, or as an ApiResponse. The parse methods read an OkHttp ResponseBody, which can
 * be read only once. They return null instead of throwing when the body cannot be read or parsed.
 */
package com.zentevia.asiaplay.cloud.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zentevia.asiaplay.cloud.GenericAPIError;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.APIErrorArguments;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.ErrorInfo;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlEndPointError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class APIErrorUtils {
    /**
     * Prefers code and falls back to error when code is null or empty, so either name for the id
     * works; a null error gives null.
     */
    public static String getErrorCode(APIError error) {
        if (error != null) {
            if (!TextUtils.isEmpty(error.code)) return error.code;
            else return error.error;
        } else return null;
    }

    /**
     * Same fallback for the text: message first, then error_description.
     */
    public static String getErrorMessage(APIError error) {
        if (error != null) {
            if (!TextUtils.isEmpty(error.message)) return error.message;
            else return error.error_description;
        } else return null;
    }

    /**
     * Collects every entry's code in order, null codes included; returns null, not an empty list,
     * when there is no errors list, so callers must check.
     */
    public static List<String> getErrorCodes(GqlBaseErrors gqlBaseErrors) {
        if (gqlBaseErrors != null && gqlBaseErrors.errors != null) {
            final List<String> list = new ArrayList<>();
            for (GqlEndPointError error : gqlBaseErrors.errors) {
                list.add(error.code);
            }
            return list;
        }
        return null;
    }

    public static APIError gqlErrorsToApiError(GqlBaseErrors gqlBaseErrors) {
        if (gqlBaseErrors != null) {
            // Copies only the top-level fields and info; the per-entry errors list is not carried
            // over.
            APIError error = new APIError();
            error.code = gqlBaseErrors.code;
            error.message = gqlBaseErrors.message;
            error.error = gqlBaseErrors.error;
            error.error_description = gqlBaseErrors.error_description;

            error.info = gqlBaseErrors.info;


            return error;
        }
        return null;

    }

    public static boolean matchesErrorCode(APIError error, String errorCode) {
        if (errorCode != null && error != null) {
            // Matches against both code and error, so an id sent under either name counts.
            return errorCode.equals(error.code) || errorCode.equals(error.error);
        } else {
            return false;
        }
    }

    public static boolean containsErrorCode(GqlBaseErrors gqlBaseErrors, String code) {
        if (gqlBaseErrors != null) {
            if (TextUtils.equals(gqlBaseErrors.error, code)) {
                return true;
            }
            if (TextUtils.equals(gqlBaseErrors.code, code)) {
                return true;
            }

            final List<String> codes = getErrorCodes(gqlBaseErrors);
            if (codes != null) {
                for (String c : codes) {
                    if (TextUtils.equals(c, code)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    public static boolean containsAnyErrorCode(GqlBaseErrors gqlBaseErrors, String... codesList) {
        if (gqlBaseErrors != null) {

            // True as soon as one code is found; an empty codes array gives false.
            for (String code : codesList) {
                if (containsErrorCode(gqlBaseErrors, code)) {
                    return true;
                }
            }


        }
        return false;
    }

    public static GenericAPIError toGenericAPIError(GqlBaseErrors gqlBaseErrors) {
        // Always returns an object, empty for null input. Id and message come from one source:
        // error with error_description, then code with message, then the first list entry.
        // {code:"x", errors:[{code:"y"}]} yields errorCode "x", and only the list path fills
        // maxDeviceCount and reason.
        GenericAPIError genericAPIError = new GenericAPIError();
        if (gqlBaseErrors != null) {
            if (gqlBaseErrors.error != null) {
                genericAPIError.errorCode = gqlBaseErrors.error;
                genericAPIError.errorMessage = gqlBaseErrors.error_description;
            } else if (gqlBaseErrors.code != null) {
                genericAPIError.errorCode = gqlBaseErrors.code;
                genericAPIError.errorMessage = gqlBaseErrors.message;
            } else {
                if (gqlBaseErrors.errors != null && gqlBaseErrors.errors.size() > 0) {

                    final GqlEndPointError gqlEndPointError = gqlBaseErrors.errors.get(0);
                    genericAPIError.errorCode = gqlEndPointError.code;
                    genericAPIError.errorMessage = gqlEndPointError.message;

                    final GqlEndPointError.ErrorArgument arguments = gqlEndPointError.arguments;
                    if (arguments != null) {
                        genericAPIError.maxDeviceCount = arguments.maxDeviceCount;
                        genericAPIError.reason = arguments.reason;
                    }


                }
            }

        }
        return genericAPIError;
    }

    public static APIError parseApiError(ResponseBody errorBody) {
        if (errorBody != null) {
            String body = null;
            try {

                // string() consumes the body, so it cannot be read again afterwards; a read
                // failure or a body that is not a JSON object is logged when logging is on and
                // yields null.
                body = errorBody.string();
                if (body != null) {
                    return parseApiErrorJson(new JSONObject(body));
                }
            } catch (IOException e) {
                if (ServiceGenerator.isLogEnabled()) {
                    Log.e("CPLog API_TAG", "APIErrorUtils parseAPIError", e);
                }
            } catch (JSONException e) {

                if (ServiceGenerator.isLogEnabled()) {

                    Log.d("CPLog API_TAG", "APIErrorUtils parseAPIError JSONException:body=> " + body);
                    Log.e("CPLog API_TAG", "APIErrorUtils parseAPIError", e);
                }
            }
        }
        return null;
    }


    public static APIError parseApiErrorJson(JSONObject jsonObject) {
        if (jsonObject != null) {

            APIError apiError = new APIError();
            // optString returns an empty string rather than null for a missing key, so code,
            // message and error are never null here.
            apiError.code = jsonObject.optString("code");
            apiError.message = jsonObject.optString("message");

            JSONObject infoJson = jsonObject.optJSONObject("info");
            if (infoJson != null) {
                apiError.deviceId = infoJson.optString("deviceId");
                apiError.deviceName = infoJson.optString("deviceName");
                apiError.clientLimit = infoJson.optString("clientLimit");
                // info is kept as three string fields and also as a full ErrorInfo; a Gson failure
                // leaves info null but keeps the string fields.
                try {
                    apiError.info = new Gson().fromJson(infoJson.toString(), ErrorInfo.class);
                } catch (Exception e) {

                }
            }

            JSONObject args = jsonObject.optJSONObject("arguments");
            if (args != null) {
                apiError.arguments = new APIErrorArguments();
                // optInt gives 0 when maxDeviceCount is missing or not a number.
                apiError.arguments.maxDeviceCount = args.optInt("maxDeviceCount");
            }


            apiError.error = jsonObject.optString("error");
            // When message is empty, error_description stands in for it while also being stored in
            // its own field.
            if (TextUtils.isEmpty(apiError.message)) {
                apiError.message = jsonObject.optString("error_description");
            }
            apiError.error_description = jsonObject.optString("error_description");
            return apiError;
        } else return null;
    }

    public static APIError apiResponseToApiError(ApiResponse response) {
        if (response != null) {
            APIError error = new APIError();
            // Copies the six identifying fields; arguments and info are left unset.
            error.code = response.code;
            error.deviceId = response.deviceId;
            error.deviceName = response.deviceName;
            error.error = response.error;
            error.message = response.message;
            error.error_description = response.error_description;
            return error;
        } else return null;
    }

    public static GqlBaseErrors parseGqlErrors(String jsonString) {
        if (jsonString != null) {

            try {
                // Returns null for null input or for JSON that Gson rejects as malformed.
                return new Gson().fromJson(jsonString, GqlBaseErrors.class);
            } catch (JsonSyntaxException e) {
                return null;
            }

        } else return null;
    }

    public static GqlBaseErrors parseGqlErrorsBody(ResponseBody errorBody) {
        // Like parseApiError this consumes the body; read and parse failures both give null.
        try {
            if (errorBody != null) {
                String json = errorBody.string();
                if (json != null) {
                    return parseGqlErrors(json);
                }
            }
        } catch (IOException e) {
            return null;

        } catch (JsonSyntaxException e) {
            return null;
        }
        return null;

    }


}
