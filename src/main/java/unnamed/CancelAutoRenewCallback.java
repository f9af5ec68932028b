package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to the plan page's cancel-auto-renew request: the loading dialog closes; once the
 * order is cancelled the page shows the confirmation message it chose and loads the order again
 * (which then carries its cancel date).
 */
public final class CancelAutoRenewCallback implements Callback<Void> {
    public final MyPlanDetailFragment fragment;
    public final String message;
    public final AccountDialogHolder loadingDialog;

    public CancelAutoRenewCallback(MyPlanDetailFragment fragment, String message, AccountDialogHolder loadingDialog) {
        this.fragment = fragment;
        this.message = message;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        loadingDialog.dismiss();
        FragmentActivity activity = fragment.getActivity();
        if (!response.isSuccessful() || PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        if (!message.isEmpty()) {
            new ActivityAlertDialogBuilder(activity).setMessage(message)
                    .setPositiveButton(R.string.word_button_ok, null).show();
        }
        fragment.fetchOrder();
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        loadingDialog.dismiss();
    }
}
