/*
 * Reads the parental-control user profile and prepares updates to it over GraphQL. Both methods
 * load a query file through ConfigManager and turn variables plus that query into a GqlBodyParam
 * with GqlBodyBuilder. fetchParentalControlProfile also sends the request through
 * GqlMembershipApiService, while buildUpdateParentalControlParam only returns the body for the
 * caller to send.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile;
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType;
import com.zentevia.asiaplay.cloud.model3.type.UsePreferenceActionType;
import retrofit2.Call;
import com.google.gson.JsonObject;

public final class ParentalControlRepository {

    /**
     * Result hook for fetchParentalControlProfile; onError receives only the GraphQL errors, not
     * the Throwable.
     */
    public interface Callback {
        void onSuccess(GqlParentalControlUserProfile profile);

        void onError(GqlBaseErrors errors);
    }

    /**
     * Returns without calling back when context is null or the body cannot be built, so callers
     * get no callback in those cases.
     */
    public static final void fetchParentalControlProfile(Context context, final Callback callback) {
        if (context == null) return;

        JsonObject variables = new JsonObject();
        String query = ConfigManager.getInstance().getFileContent(context, GqlFileType.MEMBERSHIP, "GetProfile.graphql");
        GqlBodyParam bodyParam = GqlBodyBuilder.build(variables, query);
        if (bodyParam == null) return;

        GqlMembershipApiService service = ServiceGenerator.createService(GqlMembershipApiService.class);
        Call apiCall = service.getParentalControlUserProfile(bodyParam);
        // The query text is handed to BaseCallback, and onSuccess casts the returned data to
        // GqlParentalControlUserProfile.
        apiCall.enqueue(new BaseCallback(bodyParam.query) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess((GqlParentalControlUserProfile) data);
            }

            @Override
            public void onFailure(Throwable thr, GqlBaseErrors gqlBaseErrors) {
                callback.onError(gqlBaseErrors);
            }
        });
    }
    /**
     * action must be non-null, because its name is read unconditionally; every other argument is
     * optional, and its key is left out when the argument is null. The parameter names differ from
     * the keys: code is sent as token, token as verifyContent and method as receiveMethod, all
     * nested under input.
     */
    public static GqlBodyParam buildUpdateParentalControlParam(Context context, UsePreferenceActionType action,
                                                               String oldPinCode, String newPinCode,
                                                               String cellPhone, String code,
                                                               GqlUserProfileVerificationMethodType method,
                                                               String token) {
        JsonObject variables = new JsonObject();
        JsonObject inputVariables = new JsonObject();
        inputVariables.addProperty("action", action.name());
        if (oldPinCode != null) {
            inputVariables.addProperty("oldPinCode", oldPinCode);
        }
        if (newPinCode != null) {
            inputVariables.addProperty("newPinCode", newPinCode);
        }
        if (cellPhone != null) {
            inputVariables.addProperty("cellPhone", cellPhone);
        }
        if (code != null) {
            inputVariables.addProperty("token", code);
        }
        if (method != null) {
            inputVariables.addProperty("receiveMethod", method.name());
        }
        if (token != null) {
            inputVariables.addProperty("verifyContent", token);
        }
        variables.add("input", inputVariables);
        String query = ConfigManager.getInstance().getFileContent(context, GqlFileType.MEMBERSHIP, "UpdateParentalControl.graphql");
        // Returns whatever GqlBodyBuilder builds, which fetchParentalControlProfile treats as
        // possibly null.
        return GqlBodyBuilder.build(variables, query);
    }
}
