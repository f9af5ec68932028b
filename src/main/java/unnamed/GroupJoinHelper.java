/*
 * Joins a group by invite code and shows the matching failure dialog. joinGroup checks the code,
 * shows a progress holder and builds a GraphQL request from the JoinMainGroup.graphql query. It
 * enqueues that request asynchronously, and the response goes to a JoinMainGroupCallback bound to
 * the view model. showErrorDialog maps an error type and the failed action to a title, message and
 * button text. It then shows an alert on a live activity and logs a GroupDialog event tagged with
 * the outcome.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlGroupManagementApiService;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.JsonObject;

public final class GroupJoinHelper {
    
    public final GroupJoinViewModel mViewModel;
    /**
     * Application context from the constructor; string lookups and analytics use it, while dialogs
     * are built on the activity passed in.
     */
    public final Context appContext;
    /**
     * Progress holder of the latest join request, set after it is shown.
     */
    public AccountDialogHolder joinDialog;
    /**
     * Latest error alert, replaced each time a dialog is shown.
     */
    public androidx.appcompat.app.d alertDialog;

    
    public GroupJoinHelper(Context context, GroupJoinViewModel mViewModel) {
        Intrinsics.checkNotNullParameter(mViewModel, "mViewModel");
        this.mViewModel = mViewModel;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
    }

    
    public final void showErrorDialog(FragmentActivity activity, GroupJoinViewModel.ErrorType errorType, GroupJoinViewModel.JoinAction action) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        // A destroyed or finishing activity is dropped, so no dialog is built on a dead window.
        if (!(!activity.isDestroyed() && !activity.isFinishing())) {
            activity = null;
        }
        if (activity != null) {
            // str, charSequence and str2 hold the message, button text and title; str2 stays null
            // on branches that show no dialog.
            String str = "";
            CharSequence charSequence = "";
            CharSequence str2 = null;
            // Ordinal 0 leaves str2 null, so that error type shows nothing.
            int i = errorType.ordinal();
            // Analytics tag for the dialog, overwritten with exist or fail on some branches.
            String str3 = "error";
            Context ctx = this.appContext;
            if (i != 0) {
                if (i == 2) {
                    CharSequence string = ctx.getString(R.string.Group_join_failed_title);
                    String string2 = ctx.getString(R.string.Group_join_failed_msg1);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    CharSequence string3 = ctx.getString(R.string.Group_join_failed_confirm);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    str2 = string;
                    charSequence = string3;
                    str = string2;
                } else if (i != 3) {
                    if ((GroupJoinViewModel.JoinAction.CHECK_INVITE == action)) {
                        CharSequence lazy = ctx.getString(R.string.Group_join_failed_title);
                        String lazy2 = ctx.getString(R.string.Group_join_failed_msg1);
                        Intrinsics.checkNotNullExpressionValue(lazy2, "getString(...)");
                        CharSequence lazy3 = ctx.getString(R.string.Group_join_failed_confirm);
                        Intrinsics.checkNotNullExpressionValue(lazy3, "getString(...)");
                        str2 = lazy;
                        charSequence = lazy3;
                        str = lazy2;
                    } else {
                        if ((GroupJoinViewModel.JoinAction.GET_GROUP == action)) {
                            // A failed group fetch is reported to AppLifecycleDispatcher instead
                            // of showing a dialog; str2 stays null.
                            AppLifecycleDispatcher.getInstance().onGroupFetchFailed(ctx.getApplicationContext(), null);
                            charSequence = "";
                        } else {
                            CharSequence lazy4 = ctx.getString(R.string.Group_join_error_title);
                            String lazy5 = ctx.getString(R.string.Group_join_error_msg1);
                            Intrinsics.checkNotNullExpressionValue(lazy5, "getString(...)");
                            CharSequence lazy6 = ctx.getString(R.string.Group_join_error_confirm);
                            Intrinsics.checkNotNullExpressionValue(lazy6, "getString(...)");
                            str2 = lazy4;
                            charSequence = lazy6;
                            str = lazy5;
                            str3 = "fail";
                        }
                    }
                } else {
                    CharSequence string4 = ctx.getString(R.string.Group_been_joined_title);
                    String string5 = ctx.getString(R.string.Group_been_joined_msg1);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    CharSequence string6 = ctx.getString(R.string.Group_been_joined_confirm);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    str2 = string4;
                    charSequence = string6;
                    str = string5;
                    str3 = "exist";
                }
            }
            // Only branches that set a title reach the builder, and the event is sent only when an
            // alert is built.
            if (str2 != null) {
                androidx.appcompat.app.d.a title = new ActivityAlertDialogBuilder(activity).setTitle(str2);
                title.c(charSequence, null);
                title.a.g = str;
                androidx.appcompat.app.d e = title.e();
                this.alertDialog = e;
                EventBundleBuilder event = new EventBundleBuilder();
                event.setCtaDescription(str3);
                event.sendEvent(ctx, "GroupDialog");
            }
        }
    }

    
    /**
     * Does nothing for a null activity; a null or empty code shows the DEFAULT error with no
     * action instead of calling the server.
     */
    public final void joinGroup(FragmentActivity activity, String str) {
        if (activity != null) {
            if (!(str == null || str.length() == 0)) {
                AccountDialogHolder holder = new AccountDialogHolder();
                DialogHelper.show(activity, holder, true, 15000, false);
                this.joinDialog = holder;
                GroupJoinViewModel viewModel = this.mViewModel;
                viewModel.getClass();
                JoinMainGroupCallback callback = new JoinMainGroupCallback(viewModel);
                JsonObject variables = new JsonObject();
                JsonObject joinOne = new JsonObject();
                joinOne.addProperty("code", str);
                Unit unit = Unit.INSTANCE;
                // Variables end up as {"input": {"code": str}}; for example, code ABC gives
                // {"input":{"code":"ABC"}}.
                variables.add("input", joinOne);
                Context fileType = activity;
                ConfigManager instance = ConfigManager.getInstance();
                GqlFileType folder = GqlFileType.MEMBERSHIP;
                String str2 = "JoinMainGroup.graphql";
                String fileName = instance.loadQuery(fileType, folder, str2);
                // Throws when loadQuery returns null; the progress holder has already been shown
                // by then.
                Intrinsics.checkNotNull(fileName);
                GqlBodyParam gqlBodyParam = new GqlBodyParam.Builder().setQuery(fileName).setVariables(variables).build();
                Intrinsics.checkNotNullExpressionValue(gqlBodyParam, "build(...)");
                Call joinMainGroup = ServiceGenerator.createService(GqlGroupManagementApiService.class).joinMainGroup(gqlBodyParam);
                String query = gqlBodyParam.query;
                // The call is enqueued, not executed, so this returns at once. The callback,
                // wrapped with the query text, gets the result later.
                joinMainGroup.enqueue(new GqlResultCallbackDecorator(callback, query));
                return;
            }
            showErrorDialog(activity, GroupJoinViewModel.ErrorType.DEFAULT, null);
        }
    }
}
