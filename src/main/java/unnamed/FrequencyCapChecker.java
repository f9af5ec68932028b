/*
 * Decides whether a campaign may still be shown under its frequency limits. invoke takes a limits
 * JSON object and a campaign id, turns each JSONObject entry of its "frequencyLimits" array into a
 * FrequencyLimit, then asks the owning SdkCore's campaign repository frequency-cap store whether
 * the campaign is capped and returns the negation as a Boolean.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class FrequencyCapChecker implements Function2 {
    public final SdkCore owner;

    public FrequencyCapChecker(SdkCore sdkCore) {
        this.owner = sdkCore;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        try {
            JSONObject limitJSON = (JSONObject) p0;
            String campaignId = (String) p1;
            Intrinsics.checkNotNullParameter(limitJSON, "limitJSON");
            JSONArray limitArray = limitJSON.optJSONArray("frequencyLimits");
            // optJSONArray gives null when the key is missing or not an array; an empty array then
            // leads to a check with no limits.
            if (limitArray == null) {
                limitArray = new JSONArray();
            }

            ArrayList limitObjects = new ArrayList();
            int n = limitArray.length();
            for (int i = 0; i < n; i++) {
                Object obj = limitArray.get(i);
                // Non-object entries are skipped, so [{...}, 5, "x"] yields exactly one
                // FrequencyLimit.
                if (obj instanceof JSONObject) {
                    limitObjects.add(obj);
                }
            }

            ArrayList frequencyLimits = new ArrayList(CollectionMapper.sizeOrDefault(limitObjects, 10));
            Iterator it = limitObjects.iterator();

            while (it.hasNext()) {
                frequencyLimits.add(new FrequencyLimit((JSONObject) it.next()));
            }

            List list = CollectionsKt.toCollection(frequencyLimits, new ArrayList());
            CampaignRepository campaignRepository = this.owner.campaignRepository;
            campaignRepository.getClass();
            Intrinsics.checkNotNullParameter(campaignId, "campaignId");
            // True means the campaign is not capped and may be shown.
            return Boolean.valueOf(!campaignRepository.frequencyCapStore.isCapped(campaignId, list));
        } catch (Throwable throwable) {
            // Casting errors, a null argument or a checked JSONException from get all propagate
            // unwrapped to the caller.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
