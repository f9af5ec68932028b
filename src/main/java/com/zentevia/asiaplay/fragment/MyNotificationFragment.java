/*
 * Shows the user's notifications in a list and marks unread ones as read. onCreateView inflates
 * the layout, binds views with ButterKnife and attaches the adapter; onActivityCreated then gets
 * the view model, observes its notification LiveData with the view lifecycle, and requests a first
 * load with false. Each emission goes through showNotifications. That method fills the adapter and
 * toggles the empty text. When unread items are present, it posts a one-second delayed
 * MarkReadDoneRunnable and asks the view model to load again with true. onDestroyView releases the
 * bindings.
 */
package com.zentevia.asiaplay.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.NotificationRecyclerAdapter;
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService;
import com.zentevia.asiaplay.model.notification.CpNotification;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.viewmodel.CpNotificationItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationFragment extends BaseFragment implements AnalyticsScreenHandle {
    public Unbinder unbinder;
    @BindView(R.id.nav_back)
    public View mNavBack;
    @BindView(R.id.nav_title)
    public TextView mNavTitle;
    @BindView(R.id.notificationRecyclerView)
    public RecyclerView mNotificationRecyclerView;
    @BindView(R.id.navigation_bar)
    public RelativeLayout mNavigationBar;
    @BindView(R.id.emptyText)
    public View mEmpty;

    /**
     * Bound to the looper of the thread that constructs the fragment; it only carries the delayed
     * mark-read task.
     */
    public Handler handler = new Handler();
    public NotificationRecyclerAdapter adapter;
    /**
     * Scoped to this fragment by ViewModelProvider(this), so it survives view recreation but not
     * the fragment itself.
     */
    public CpNotificationItemViewModel viewModel;

    private void onNotificationsChanged(List<CpNotification> data){
        this.showNotifications(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CpNotificationItemViewModel.class);
        // Observing with getViewLifecycleOwner stops delivery when the view is destroyed, so
        // onNotificationsChanged does not run against views that unbind has cleared.
        viewModel.getNotifications().observe(getViewLifecycleOwner(), this::onNotificationsChanged);
        // The first load uses false; the reload that follows marking items read uses true.
        viewModel.loadNotifications(false);
    }

    public MyNotificationFragment() {
        // Required empty public constructor
    }


    public static MyNotificationFragment newInstance(boolean useTabletLayout) {
        Bundle args = new Bundle();
        MyNotificationFragment fragment = new MyNotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.nav_back)
    public void NavBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_notification, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Returning 300 makes the layout manager lay out 300 pixels beyond the visible area, so
        // rows just off screen are prepared before they scroll in.
        mNotificationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        });
        adapter = new NotificationRecyclerAdapter(getActivity());
        mNotificationRecyclerView.setAdapter(adapter);
        mNavBack.setVisibility(View.VISIBLE);
        mNavTitle.setText(R.string.Sidemenu_Notification);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean isScreenTrackable() {
        return true;
    }

    @Override
    public String getScreenName() {
        return "MyAccountNotificationPage";
    }

    @Override
    public Bundle getScreenParams() {
        return null;
    }

    public void showNotifications(List<CpNotification> data) {
        // Returns early when PageLifeUtils reports the fragment destroyed, so a late emission
        // touches no views.
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        if (data != null && data.size() > 0) {
            // The adapter gets a copy, so later changes to the emitted list do not alter what is
            // shown.
            setNotificationItems(data != null ? new ArrayList<>(data) : new ArrayList<>());
            // Mark all notification as read
            ArrayList<String> messageIdList = new ArrayList<>(10);
            // Null entries and already-read ones are skipped. For example, three items where only
            // the second is unread yield a list holding just that id. With none unread, no request
            // and no reload are made.
            for (CpNotification notification : data) {
                if (null != notification && notification.getUnread()) {
                    messageIdList.add(notification.getId());
                }
            }
            if (messageIdList.size() > 0) {
                Activity activity = getActivity();
                MarkReadDoneRunnable runnable = new MarkReadDoneRunnable(activity.getApplication(), messageIdList);
                // Runs the mark-read request 1000 ms later on handler; the runnable holds the
                // Application rather than the activity.
                handler.postDelayed(runnable, 1000 * 1);
                // The reload is requested at once, before the delayed runnable has sent its
                // request; its result arrives back through showNotifications.
                viewModel.loadNotifications(true);
            }
        } else {
            // Passing null clears the adapter and shows the empty text.
            setNotificationItems(null);
        }
    }

    public void setNotificationItems(ArrayList<CpNotification> notificationArrayList) {
        // Skipped when the fragment is detached or before onCreateView has created the adapter and
        // bound mEmpty.
        if (!isAdded() || adapter == null) {
            return;
        }
        adapter.setNotifications(notificationArrayList);
        boolean isEmpty = notificationArrayList == null || notificationArrayList.isEmpty();
        mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Being a static nested class, the queued task keeps no reference to the fragment, only the
     * context and the id list.
     */
    public static class MarkReadDoneRunnable implements Runnable {
        public Context context;
        public ArrayList<String> messageIds;

        public MarkReadDoneRunnable(Context context, ArrayList<String> messageIds) {
            this.context = context;
            this.messageIds = messageIds;
        }

        public final void markNotificationsRead(Context context, List<String> messageIds) {
            // Passes null as the third argument, so the outcome of the request is not handled in
            // this class.
            DeviceNotificationAPIService.markNotificationsRead(context, messageIds, null);
        }

        @Override
        public void run() {
            markNotificationsRead(context, messageIds);
        }
    }
}
