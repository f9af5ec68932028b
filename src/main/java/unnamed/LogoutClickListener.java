package unnamed;

import android.view.View;

import com.zentevia.asiaplay.dialog.UnavailableRegionDialog;
import com.zentevia.asiaplay.tool.LoginTool;

public final class LogoutClickListener implements View.OnClickListener
{
    public final UnavailableRegionDialog dialog;

    public LogoutClickListener(UnavailableRegionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // dismissAllowingStateLoss is not invoked here. It is passed by reference to the logout
        // confirmation dialog.
        LoginTool.showLogoutConfirmDialog(this.dialog.getActivity(), this.dialog::dismissAllowingStateLoss);
    }
}
