/*
 * Validation that passes only when the feedback actions array is non-null and non-empty, and logs
 * the fixed message when it fails.
 */
package unnamed;

import org.json.JSONArray;

public final class FeedbackEmptyCheck extends ValidationCheck<JSONArray> {
    public final JSONArray actions;
    public final String message;

    public FeedbackEmptyCheck(JSONArray actions) {
        this.actions = actions;
        this.message = "Feedback Text or Actions is missing or empty";
    }

    @Override
    public final boolean check() {
        boolean validationFailed;
        // E.g. an empty array has length 0, so the failure is logged and check returns false,
        // meaning the notification is not shown.
        if (this.actions == null || this.actions.length() == 0) {
            validationFailed = true;
        } else {
            validationFailed = false;
        }
        if (validationFailed) {
            PtLogger.verbose(this.message + ". Not showing notification");
        }
        return !validationFailed;
    }
}
