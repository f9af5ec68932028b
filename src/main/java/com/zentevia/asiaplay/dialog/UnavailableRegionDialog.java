/*
 * Shows a full-screen notice that the app is not available in the current region. It can also
 * offer a logout button. onCreate reads the region from the "new_geo" argument. onCreateView
 * inflates and wires the views, and onViewCreated then passes the region to updateRegionMessage.
 * updateRegionMessage shows the logout button and comment only for a logged-in user whose region
 * differs from the account's territory. Closing the dialog finishes the host activity.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.view.CPTextView;

import unnamed.LogoutClickListener;
import androidx.viewbinding.ViewBindings;
import org.greenrobot.eventbus.EventBus;

public class UnavailableRegionDialog extends SpringDialogFragment2 {

    public CPTextView cancelButton;
    public CPTextView warningText;
    public CPTextView commentText;
    public CPTextView logoutButton;

    /**
     * Region code taken from the "new_geo" argument and replaced on each updateRegionMessage call.
     * It is null when there were no arguments.
     */
    public String geoTerritory;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateRegionMessage(geoTerritory);
    }

    @Override
    public final void onCloseRequested() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final SpringDialogFragment2.AnimationType animationType() {
        return SpringDialogFragment2.AnimationType.NONE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.full_windows_screen_dialog);
        // Without arguments geoTerritory stays null, so updateRegionMessage later hides the logout
        // button and comment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean needFileTerritoryEvent = bundle.getBoolean("needFileTerritoryEvent", false);
            geoTerritory = bundle.getString("new_geo");
        }

        EventBus.getDefault();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_unavailable_region, container, false);

        int missingId = R.id.button_logout;
        CPTextView logoutView = (CPTextView) ViewBindings.findChildViewById(view, R.id.button_logout);
        if (logoutView != null) {
            missingId = R.id.cancel_button;
            CPTextView cancelView = (CPTextView) ViewBindings.findChildViewById(view, R.id.cancel_button);
            if (cancelView != null) {
                missingId = R.id.logout_comment;
                CPTextView commentView = (CPTextView) ViewBindings.findChildViewById(view, R.id.logout_comment);
                if (commentView != null) {
                    missingId = R.id.main_page_warning;
                    CPTextView warningView = (CPTextView) ViewBindings.findChildViewById(view, R.id.main_page_warning);
                    if (warningView != null) {
                        missingId = R.id.no_wifi_img;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.no_wifi_img) != null) {
                            LinearLayout root = (LinearLayout) view;
                            cancelButton = cancelView;
                            warningText = warningView;
                            commentText = commentView;
                            logoutButton = logoutView;

                            logoutButton.setOnClickListener(new LogoutClickListener(this));
                            // The cancel button starts hidden, but its click handler is still set
                            // so it works if the button is shown.
                            cancelButton.setVisibility(View.GONE);
                            warningText.setText(R.string.Region_Not_Available);
                            cancelButton.setOnClickListener(v -> onCloseRequested());

                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 更新區域不支援訊息
     *
     * @param geo 區域代碼
     */
    public final void updateRegionMessage(String geo) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        Context context = getContext();

        if (context == null) {
            return;
        }

        geoTerritory = geo;
        // A null geo counts as local. Example: geo "B" with account territory "A" gives true; geo
        // "A" gives false.
        boolean geoNotLocal = (geo != null && !TextUtils.equals(geo, RecordTool.getAccountTerritory()));
        // 帳戶是否登入
        boolean hasLogin = LoginTool.isLogin();
        String accountTerritory = RecordTool.getAccountTerritory();
        Resources res = context.getResources();
        String message = res.getString(R.string.Region_Not_Available);
        // 顯示不支援領域訊息
        warningText.setText(message);
        boolean canDisplayLogoutInfo = hasLogin && geoNotLocal;
        // A null account territory also hides the logout button and comment. Example: a logged-in
        // user, geo "B" and account "A" see both views; a logged-out user never does.
        if (canDisplayLogoutInfo && accountTerritory != null && geoTerritory != null) {
            logoutButton.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.VISIBLE);
            commentText.setText(R.string.Region_Account_Not_Support);
        } else {
            logoutButton.setVisibility(View.GONE);
            commentText.setVisibility(View.GONE);
        }
    }
}
