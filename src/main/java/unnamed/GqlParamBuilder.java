/*
 * Builds GraphQL request bodies by putting a JSON variables object together with query text that
 * ConfigManager loads for the given file type and query name in str. Both builders hand the pair
 * to BodyParamFactory and throw if it returns null.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class GqlParamBuilder {

    public final Context context;

    public GqlParamBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The input object is added only when non-null, but offset and limit are always written:
     * Gson's addProperty stores a null Number as JSON null, so a null num still yields "offset":
     * null.
     */
    public final GqlBodyParam buildMembershipParams(String str, Integer num, Integer num2, JsonObject jsonObjectMap2) {
        JsonObject jsonObjectMap22 = new JsonObject();
        if (jsonObjectMap2 != null) {
            jsonObjectMap22.add("input", jsonObjectMap2);
        }
        jsonObjectMap22.addProperty("offset", num);
        jsonObjectMap22.addProperty("limit", num2);
        GqlBodyParam param = BodyParamFactory.createBodyParams(jsonObjectMap22, ConfigManager.getInstance().getQuery(this.context, GqlFileType.MEMBERSHIP_PROGRAM, str));
        Intrinsics.checkNotNullExpressionValue(param, "createBodyParams(...)");
        return param;
    }

    /**
     * Unlike the membership builder, null offset or limit is left out of the variables entirely;
     * list must be non-null, since iterating it would throw, and an empty list gives an empty ids
     * array.
     */
    public final GqlBodyParam buildProgramParams(String str, List<String> list, Integer num, Integer num2) {
        JsonArrayList jsonArrayList = new JsonArrayList();
        for (String str2 : list) {
            jsonArrayList.add(str2);
        }
        JsonObject jsonObjectMap2 = new JsonObject();
        jsonObjectMap2.add("ids", jsonArrayList);
        if (num != null) {
            jsonObjectMap2.addProperty("offset", num);
        }
        if (num2 != null) {
            jsonObjectMap2.addProperty("limit", num2);
        }
        GqlBodyParam param = BodyParamFactory.createBodyParams(jsonObjectMap2, ConfigManager.getInstance().getQuery(this.context, GqlFileType.PROGRAM, str));
        Intrinsics.checkNotNullExpressionValue(param, "createBodyParams(...)");
        return param;
    }
}
