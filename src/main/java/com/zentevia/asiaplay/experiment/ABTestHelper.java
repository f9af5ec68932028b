/*
 * Works out which experiment group the user falls into and publishes the current A/B test
 * configuration. refreshExperiments is the entry point. It drops any sticky ExperimentConfigEvent,
 * then either fetches a fresh ABTestModel through fetchConfig, when no config is stored or the
 * stored one is older than 12 hours, or reuses the copy from getCachedConfig. Either way,
 * buildGAExperimentDimension turns the model into a comma-separated expId+groupId string, which is
 * handed to GoogleTool and followed by a sticky event. The static cachedModel and the two Hawk
 * keys for the model and its save time are the state these methods share.
 */
package com.zentevia.asiaplay.experiment;

import android.content.Context;

import com.zentevia.asiaplay.cloud.GenericServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.ABTestService;
import com.zentevia.asiaplay.cloud.model.expmodel.ABTestModel;
import com.zentevia.asiaplay.cloud.model.expmodel.Experiment;
import com.zentevia.asiaplay.cloud.model.expmodel.Group;
import com.zentevia.asiaplay.event.ExperimentConfigEvent;
import com.zentevia.asiaplay.experiment.items.TryMeTicketIncrementExp;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ABTestHelper {

    public interface OnAbTestModelReadyCallback {
        void onModelReady(ABTestModel model);
    }

    /**
     * Filled lazily from Hawk by getCachedConfig and replaced by each successful fetch.
     */
    public static ABTestModel cachedModel;

    /**
     * Maps a campaign key to the simple class names of its experiments; the static block registers
     * TryMeTicketIncrementExp under campaign_1.
     */
    public static HashMap<String, List<String>> campaignExperiments = new HashMap<>();

    static {
        List<String> campaign1ExperimentLists = new ArrayList<>();

        campaign1ExperimentLists.add(TryMeTicketIncrementExp.class.getSimpleName());

        campaignExperiments.put("campaign_1", campaign1ExperimentLists);
    }

    /**
     * Writes the model together with the current time in milliseconds, because isCacheExpired
     * measures age from that timestamp; storage errors are printed, not rethrown.
     */
    public static void saveConfig(ABTestModel config) {
        try {
            Hawk.put("KEY_AB_TEST_CONFIG", config);
            Hawk.put("ABTEST_CACHE_TIME", new Date().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the old sticky event first keeps late subscribers from receiving a config from an
     * earlier refresh.
     */
    public static void removeStickyConfigEvent() {
        EventBus.getDefault().removeStickyEvent(ExperimentConfigEvent.class);
    }

    /**
     * Reads storage only while cachedModel is null, so with nothing stored each call retries the
     * read and returns null.
     */
    public static ABTestModel getCachedConfig() {
        if (cachedModel == null) {
            try {
                cachedModel = Hawk.get("KEY_AB_TEST_CONFIG", null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cachedModel;
    }

    /**
     * Builds one expId+groupId token per enabled experiment, joined by commas. Example: e1 stored
     * as "0.3" matching group A and e2 stored as "0.8" matching group B give "e1A,e2B". A null
     * model or null experiment list gives "".
     */
    public static String buildGAExperimentDimension(ABTestModel model) {
        StringBuilder result = new StringBuilder();

        if (model != null) {
            List<Experiment> experiments = model.getExperiments();

            if (experiments != null) {

                for (Experiment e : experiments) {

                    if (e.isEnabled()) {

                        String expId = e.getExpId();
                        // The user's assignment is a number saved as a string under the experiment
                        // id; experiments with no stored value are skipped.
                        String myExp = Hawk.get(e.getExpId(), null);

                        if (myExp != null) {

                            try {
                                double myExpNum = Double.parseDouble(myExp);
                                // An unparseable value, or no matching group (group is then null),
                                // throws here or on the next line; the catch logs it and that
                                // experiment is left out.
                                Group group = findMatchingGroup(myExpNum, e);

                                String groupId = group.getGroupId();

                                if (expId != null && groupId != null) {
                                    result.append(expId);
                                    result.append(groupId);
                                    result.append(",");
                                }
                            } catch (Exception ex) {
                                CPLog.error("ABTestHelper", "getGAExperimentDimension", ex);
                            }
                        }
                    }
                }

                // Removes the trailing comma, e.g. "e1A,e2B," becomes "e1A,e2B".
                if (result.length() > 0)
                    result.deleteCharAt(result.length() - 1);
            }
        }

        return result.toString();
    }


    /**
     * Returns the enabled group whose (start, end] range contains myExpNum, or null.
     */
    public static Group findMatchingGroup(double myExpNum, Experiment e) {
        try {

            // A null group list throws here; the catch prints it and null is returned.
            for (Group g : e.getGroups()) {
                if (g.isEnabled()) {
                    double groupStartPosition = g.getGroupStartPosition();
                    double groupEndPosition = g.getGroupEndPosition();

                    CPLog.debug("ABTestHelper", "groupStartPosition: " + groupStartPosition);
                    CPLog.debug("ABTestHelper", "groupEndPosition: " + groupEndPosition);
                    CPLog.debug("ABTestHelper", "---myExpNum: " + myExpNum);

                    // The first enabled group in list order wins. Example: with groups (0, 0.5]
                    // and (0.5, 1], 0.5 picks the first, 0.7 the second and 0 neither.
                    if (myExpNum > groupStartPosition && myExpNum <= groupEndPosition) {
                        return g;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    public static boolean isCacheExpired() {
        boolean result = false;

        try {
            // A missing timestamp reads as 0 and counts as expired; a read failure falls through
            // to false, meaning not expired.
            long time = Hawk.get("ABTEST_CACHE_TIME", 0l);

            if (time == 0l)
                return true;

            Date now = new Date();

            // 1000 * 3600 * 12 = 43,200,000 ms, which fits in an int; a save 13 hours old is
            // 46,800,000 ms and therefore expired.
            if (now.getTime() - time > 1000 * 3600 * 12)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Constant false, so fetchConfig always requests the non-test config file.
     */
    public static boolean useTestConfigUrl() {
        return false;
    }

    /**
     * Returns true for any context, so the disabled branch of refreshExperiments is never taken.
     */
    public static boolean isAbTestEnabled(Context context) {
        return true;
    }

    /**
     * Enqueues the request and returns at once; the result reaches readyCallback only
     * asynchronously, and a null callback is allowed.
     */
    public static void fetchConfig(Context context, final OnAbTestModelReadyCallback readyCallback) {

        ABTestService service = GenericServiceGenerator.createService(ABTestService.class, "https://appupdates.service.example");
        Call<ABTestModel> call = null;

        if (useTestConfigUrl()) {
            call = service.downloadABTestConfigFileTest();
        } else {
            call = service.downloadABTestConfigFile();
        }

        call.enqueue(new Callback<ABTestModel>() {
            @Override
            public void onFailure(Call<ABTestModel> call, Throwable throwable) {
                // A failed call reports null and leaves cachedModel and the stored copy unchanged.
                if (readyCallback != null) {
                    readyCallback.onModelReady(null);
                }
            }

            @Override
            public void onResponse(Call<ABTestModel> call, Response<ABTestModel> response) {
                ABTestModel model = null;

                // Only a successful response replaces cachedModel and is saved with a fresh
                // timestamp; any other response reports null.
                if (response.isSuccessful()) {
                    model = response.body();
                    cachedModel = model;
                    saveConfig(model);
                }

                if (readyCallback != null) {
                    readyCallback.onModelReady(model);
                }
            }
        });
    }

    public static void refreshExperiments(final Context context) {

        // A null context returns before the sticky event is removed, so subscribers keep the
        // previous config.
        if (context == null)
            return;

        final EventBus eventBus = EventBus.getDefault();

        removeStickyConfigEvent();

        if (isAbTestEnabled(context)) {

            ABTestModel model = null;

            // After a fetch the event is posted later from the callback, carrying null if the
            // fetch failed rather than the older stored copy.
            if (ABTestHelper.isCacheExpired() || ABTestHelper.getCachedConfig() == null) {

                fetchConfig(context, new OnAbTestModelReadyCallback() {
                    @Override
                    public void onModelReady(ABTestModel model) {

                        String experimentConfig = buildGAExperimentDimension(model);

                        GoogleTool.setExperimentDimension(experimentConfig);

                        eventBus.postSticky(new ExperimentConfigEvent(model));

                        CPLog.info("ABTestHelper", "experimentConfig: " + experimentConfig);
                    }
                });

            } else {
                // On a cache hit the dimension and the event are produced synchronously on the
                // caller's thread.
                model = ABTestHelper.getCachedConfig();
                String experimentConfig = buildGAExperimentDimension(model);
                GoogleTool.setExperimentDimension(experimentConfig);
                eventBus.postSticky(new ExperimentConfigEvent(model));

                CPLog.info("ABTestHelper", "experimentConfig: " + experimentConfig);
            }

        } else {

            // Even with experiments disabled a sticky event carrying null is posted, so waiting
            // subscribers still get one.
            eventBus.postSticky(new ExperimentConfigEvent(null));
        }
    }
}
