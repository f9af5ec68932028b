/*
 * Runs two GraphQL lookups against the program service, one for a curation title and one for a
 * program type, and turns each outcome into an ApiResult. Each fetch builds a request body from a
 * bundled query file plus the resource id, executes the call, then reads the payload out of the
 * response data map under the query's name. A successful HTTP status without that entry gives a
 * GqlErrorResult with no errors, a failing status gives one built from the parsed error body, and
 * any thrown exception becomes an ErrorResult.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.model3.CurationTitleInfo;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class GqlRequests {
    public static ApiResult fetchCurationTitle(Context context, String resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        try {

            GqlBodyParam bodyParam = buildQueryParam(context, "GetCurationTitle.graphql", resourceId);
            GqlProgramApiService gqlProgramService = ServiceGenerator.createService(
                    GqlProgramApiService.class);
            final ApiResponse2<GqlBaseResponse<CurationTitleInfo>> response
                    = gqlProgramService.getGqlCurationTitle(bodyParam).execute();

            // A successful HTTP status alone does not mean success; the payload entry must also be
            // present.
            if (response.rawResponse.isSuccessful()) {
                GqlBaseResponse<CurationTitleInfo> body = response.body;
                if (body != null) {
                    Map<String, CurationTitleInfo> data = body.data;
                    if (data != null) {
                        // The data map is keyed by the operation name taken from the query text,
                        // with "" passed as the default and a null result also mapped to "".
                        String queryName = StringUtils3.getQueryName(bodyParam.query, "");
                        queryName = queryName != null ? queryName : "";
                        final CurationTitleInfo info = data.get(queryName);
                        if (info != null) {
                            return new ApiResult.SuccessResult<>(info);
                        }
                    }
                }

                // Reached when the body, its data map or the entry for the query name is missing
                // even though HTTP succeeded.
                return new ApiResult.GqlErrorResult(null, 6);
            } else {
                GqlBaseErrors errorResponse = null;
                // try-with-resources closes the error body after reading, including when parsing
                // throws; a missing body leaves errorResponse null.
                try (uh7 errorBody = response.errorBody) {
                    if (errorBody != null) {
                        errorResponse = ErrorParser.parseErrors(errorBody.g());
                    }
                }
                return new ApiResult.GqlErrorResult(errorResponse, 6);
            }
        } catch (Exception e) {
            // Any exception from loading the query, making the call or parsing errors is returned
            // as a result rather than thrown to the caller.
            return new ApiResult.ErrorResult(e);
        }
    }

    /**
     * Same flow as fetchCurationTitle, using the program-type query file and response model.
     */
    public static ApiResult fetchProgramType(Context context, String resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        try {

            GqlBodyParam bodyParam = buildQueryParam(context, "GetProgramType.graphql", resourceId);
            GqlProgramApiService gqlProgramService = ServiceGenerator.createService(
                    GqlProgramApiService.class);
            final ApiResponse2<GqlBaseResponse<ProgramTypeInfo>> response
                    = gqlProgramService.getGqlProgramType(bodyParam).execute();

            if (response.rawResponse.isSuccessful()) {
                GqlBaseResponse<ProgramTypeInfo> body = response.body;
                if (body != null) {
                    Map<String, ProgramTypeInfo> data = body.data;
                    if (data != null) {
                        String queryName = StringUtils3.getQueryName(bodyParam.query, "");
                        queryName = queryName != null ? queryName : "";
                        final ProgramTypeInfo info = data.get(queryName);
                        if (info != null) {
                            return new ApiResult.SuccessResult<>(info);
                        }
                    }
                }

                return new ApiResult.GqlErrorResult(null, 6);
            } else {
                GqlBaseErrors errorResponse = null;
                try (uh7 errorBody = response.errorBody) {
                    if (errorBody != null) {
                        errorResponse = ErrorParser.parseErrors(errorBody.g());
                    }
                }
                return new ApiResult.GqlErrorResult(errorResponse, 6);
            }
        } catch (Exception e) {
            return new ApiResult.ErrorResult(e);
        }
    }

    /**
     * Loads the query text for the given file name from the PROGRAM query set and pairs it with a
     * variables object in the request body.
     */
    public static GqlBodyParam buildQueryParam(Context context, String queryGraphqlFileUrl, String resourceId) {
        final String query = ConfigManager.getInstance().loadQuery(context, GqlFileType.PROGRAM, queryGraphqlFileUrl);
        final JsonObject variables = new JsonObject();
        // A null resource id leaves the variables object empty instead of adding a property.
        if (resourceId != null) {
            variables.addProperty("", resourceId);
        }
        final GqlBodyParam bodyParam = new GqlBodyParam.Builder()
                .setQuery(query)
                .setVariables(variables)
                .build();
        Intrinsics.checkNotNullExpressionValue(bodyParam, "build(...)");
        return bodyParam;
    }
}
