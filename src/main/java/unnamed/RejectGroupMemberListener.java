/*
 * Dialog click handler that reads the group member stored in the view's tag and, when one is
 * there, sends a GraphQL request to reject that member's account group. The request is built from
 * the membership query file and queued through Retrofit, and the result goes to a handler wrapping
 * the fragment's view model.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlGroupManagementApiService;
import com.zentevia.asiaplay.cloud.model.GroupMember;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.google.gson.Gson;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.JsonObject;

public final class RejectGroupMemberListener implements DialogInterface.OnClickListener {

    public final View view;

    public final GroupManagementFragment fragment;

    public final FragmentActivity activity;

    public RejectGroupMemberListener(View view, GroupManagementFragment groupManagementFragment, FragmentActivity fragmentActivity) {
        this.view = view;
        this.fragment = groupManagementFragment;
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        GroupMember groupMember = (GroupMember) this.view.getTag(R.id.tag_data);
        // With no member in the tag the click does nothing.
        if (groupMember != null) {
            GroupJoinViewModel groupJoinViewModel = this.fragment.mViewModel;
            if (groupJoinViewModel == null) {
                // The fragment's view model is a late-initialized property; reaching this point
                // before it is set throws.
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            String[] accountGroupIds = new String[1];
            // Fills the one-element id array and throws if the member's accountGroupId is null.
            Intrinsics.checkNotNullExpressionValue(accountGroupIds[0] = groupMember.accountGroupId, "accountGroupId");
            RejectMemberCallback rejectMemberCallback = new RejectMemberCallback(groupJoinViewModel);
            JsonObject variables = new JsonObject();
            JsonObject input = new JsonObject();
            // Gson turns the String array into a JSON array, giving variables of the form
            // {"input":{"accountGroupIds":[id]}}.
            input.add("accountGroupIds", new Gson().toJsonTree(accountGroupIds));
            Unit unit = Unit.INSTANCE;
            variables.add("input", input);
            ConfigManager configManager = ConfigManager.getInstance();
            GqlFileType fileType = GqlFileType.MEMBERSHIP;
            String query = configManager.getQuery(this.activity, fileType, "RejectGroupMemberByOwner.graphql");
            // Throws if the query file cannot be loaded, so no request is sent without query text.
            Intrinsics.checkNotNull(query);
            GqlBodyParam param = new GqlBodyParam.Builder().setQuery(query).setVariables(variables).build();
            Intrinsics.checkNotNullExpressionValue(param, "build(...)");
            Call rejectMember = ServiceGenerator.createService(GqlGroupManagementApiService.class).rejectMember(param);
            String paramQuery = param.query;
            // enqueue runs the call asynchronously; the handler gets the callback and the query
            // text.
            rejectMember.enqueue(new RejectMemberHandler(rejectMemberCallback, paramQuery));
        }
    }
}
