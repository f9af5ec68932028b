/*
 * Shows a device-management screen, full-screen on phones and as a sized dialog window on tablets,
 * listing devices fetched from DeviceNotificationAPIService under a row for the current device's
 * manufacturer and model. Tapping a listed device opens a logout confirmation; a confirmed delete
 * calls the service, tags and recolors the add button, resets the delete state and reloads the
 * list. The add button's tag gates both the add button and back navigation: only once it is set do
 * they finish the screen and post AddDeviceEvent. Two rebound springs exist: starting the open
 * spring first invokes the dialog listener, which builds the close spring that fades and scales
 * the alert, so setupCloseSpring must run before setupOpenSpring. Async callbacks return early
 * once the activity is destroyed, because onDestroy clears the binding.
 */
package com.zentevia.asiaplay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.databinding.DialogDeviceBinding;
import com.zentevia.asiaplay.event.AddDeviceEvent;
import com.zentevia.asiaplay.event.CloseRegisterDialogEvent;
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import unnamed.ActivityAlertDialogBuilder;
import com.zentevia.asiaplay.utils.DimensionUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceManagerDialogActivity extends AppCompatActivity {
    public boolean supportActivate;
    public TextView titleView;
    public TextView descriptionView;
    public TextView addButton;
    public RecyclerView deviceList;
    public DieviceItemAdater adapter;
    /**
     * Null on a fresh instance; each successful load replaces it with a new copy, and the adapter
     * then holds this same list object.
     */
    public ArrayList<GqlDevice> devices;
    public View overlayView;
    public View contentView;
    public View scaleView;
    /**
     * Defaults to 5 and is overwritten by the LIMIT extra; it is only used to format the
     * description text.
     */
    public int limit = 5;
    public Spring openSpring;
    /**
     * When true, back falls through to the default behaviour instead of the tag and delete-dialog
     * checks.
     */
    public boolean debug = false;

    /**
     * Device awaiting delete confirmation; null both for the current device and after a cancel.
     */
    public GqlDevice pendingDevice;
    /**
     * True from showDeleteConfirm until resetDeleteDialog runs; while set, back cancels the
     * pending delete instead of leaving.
     */
    public boolean deleteDialogShown;
    /**
     * Adapter position of the tapped device, or -1 when none is selected.
     */
    public int selectedPosition = -1;
    /**
     * Installed by setupCloseSpring; the open spring forwards its callbacks here.
     */
    public DialogListener listener;
    /**
     * Created inside the listener's onBeginAnimation, so it stays null until setupOpenSpring has
     * run; resetDeleteDialog dereferences it.
     */
    public Spring closeSpring;

    public DialogDeviceBinding binding;

    public static void launch(Context context, int limit) {
        launchWithOptions(context, limit, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen, and
     * FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second copy on top of one already shown.
     * isSupportActivate is always false here, so finishAndAddDevice takes the tag-gated path.
     */
    public static void launchWithOptions(Context context, int limit, boolean debug) {
        Intent intent = new Intent();
        intent.putExtra("isSupportActivate", false);
        intent.putExtra("LIMIT", limit);
        intent.putExtra("DEBUG", debug);
        intent.setClass(context, DeviceManagerDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent, null);
    }

    /**
     * Theme, window feature and window setup come before setContentView; view wiring and springs
     * follow, then the device list is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isTabletLayout = ScreenUtils.isTabletDevice(this);
        if (isTabletLayout) {
            // The dialog theme must be set before super.onCreate so the window is created with it.
            setTheme(R.style.CPDialogTheme);
        }
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which happens below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isTabletLayout) {
            ScreenUtils.makeStatusBarTransparent(this);
        } else {
            ScreenUtils.setDialogWindowSize(getWindow());
        }
        // Missing extras keep the field defaults: no activation support, a limit of 5 and debug
        // off.
        if (getIntent().getExtras() != null) {
            supportActivate = getIntent().getExtras().getBoolean("isSupportActivate", false);
            limit = getIntent().getExtras().getInt("LIMIT", 5);
            debug = getIntent().getExtras().getBoolean("DEBUG", false);
        }

        binding = DialogDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        descriptionView = binding.warning;
        addButton = binding.buttonDone;
        overlayView = binding.logoutLayout;
        contentView = binding.logoutBackground;
        scaleView = binding.logoutAlert;
        titleView = binding.logoutInfo;
        deviceList = binding.otherDeviceList;

        // The current-device row's action button opens the logout confirmation, not the delete
        // dialog used for other devices.
        binding.localDevice.itemDeviceAction.setOnClickListener(this::onLogOutClick);
        binding.buttonLogoutCancel.setOnClickListener(this::onCancelClick);
        binding.buttonLogout.setOnClickListener(this::onCloseClick);
        binding.buttonDone.setOnClickListener(this::onAddClick);

        View root = binding.getRoot();
        // Order matters: the close spring's listener must exist before setupOpenSpring calls
        // onBeginAnimation, or closeSpring is never built.
        setupCloseSpring(root);
        setupOpenSpring();

        adapter = new DieviceItemAdater();
        deviceList.setAdapter(adapter);
        // Vertical, non-reversed list; the divider decoration below spaces the rows.
        deviceList.setLayoutManager(new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false));

        deviceList.addItemDecoration(new VerticalDividerItemDecoration(this, R.drawable.shape_rectangle_list_device_divider, DimensionUtils.dpToPx(this, 20), DimensionUtils.dpToPx(this, 13), R.color.item_device_interval_bg, R.dimen.download_list_divider_margin));

        // device limit description from the limit input value
        descriptionView.setText(getResources().getString(R.string.DeviceManagement_Description, limit));

        if (openSpring != null) {
            // Moving the end value from 0 to 1 starts the open spring, firing onSpringActivate on
            // its listener.
            openSpring.setEndValue(1.0);
        }
        // Replaces the tension 50 / friction 5 config set in setupOpenSpring with 40 / 7, and
        // clamping stops the value overshooting 1.
        updateOpenSpringConfig(40, 7);
        if (openSpring != null) {
            openSpring.setOvershootClampingEnabled(true);
        }

        // set build model and manufacturer information
        View localDevice = findViewById(R.id.local_device);
        // This row is filled from Build.MANUFACTURER and Build.MODEL of the running device, not
        // from service data.
        if (localDevice != null) {
            TextView deviceInfo = localDevice.findViewById(R.id.item_device_info_title);
            if (deviceInfo != null) {
                deviceInfo.setText(Build.MANUFACTURER);
            }

            TextView modelText = localDevice.findViewById(R.id.item_device_info_subtitle);
            if (modelText != null) {
                modelText.setText(Build.MODEL);
            }
        }

        // devices is still null on a fresh instance, so this normally takes the load path; the
        // adapter keeps its own empty list until the load returns.
        if (devices != null) {
            showDevices(devices);
        } else {
            devices = new ArrayList<>();
            loadDevices();
        }

        // On tablets the status-bar spacer is hidden and taps outside the dialog window do not
        // close it.
        if (isTabletLayout) {
            View statusBarView = root.findViewById(R.id.status_bar);
            if (statusBarView != null) {
                statusBarView.setVisibility(View.GONE);
            }
            setFinishOnTouchOutside(false);
        }

    }

    public final void onLogOutClick(View v) {
        logOutAndFinish();
    }

    public final void onCancelClick(View v) {
        cancelPendingDelete();
    }

    public final void onCloseClick(View v) {
        onLoginClick();
    }

    public final void onAddClick(View v) {
        finishAndAddDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released here. Async callbacks check isActivityDestroyed before touching
        // views.
        binding = null;
    }

    /**
     * A null list is ignored, so the adapter keeps whatever it showed before.
     */
    public void showDevices(List<GqlDevice> devices) {
        if (devices == null) {
            return;
        }
        this.adapter.setDevices(devices);
    }

    public boolean isSpringAtZero(Spring spring) {
        // An exact comparison works because end values are only set to the literals 0 or 1.
        return spring.getEndValue() == 0;
    }

    /**
     * Both flags must be set; a decor view with only SYSTEM_UI_FLAG_LAYOUT_STABLE returns false,
     * and a null window also gives false.
     */
    public boolean isFullscreenLayout() {
        Window window = getWindow();

        if (window != null) {
            int flags = window.getDecorView().getSystemUiVisibility();
            return (flags & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0 && (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        }

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // DisplayCutout exists only from API 28, and root window insets are available once the
        // window is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyDisplayCutoutPadding();
        }
    }

    @Override
    public void onBackPressed() {
        if (debug) {
            super.onBackPressed();
        } else {
            if (deleteDialogShown) {
                cancelPendingDelete();
            } else {
                // The tag is only set after a successful delete, so until then the user cannot
                // leave by back.
                if (addButton.getTag() != null) {
                    finish();
                    EventBus.getDefault()
                            .post(new AddDeviceEvent());
                }
            }
        }
    }

    /**
     * Sizes the status-bar spacer to the cutout's safe top inset, only when content is laid out
     * behind the status bar. Any missing view, inset or cutout, or a zero top inset, leaves the
     * layout unchanged.
     */
    public void applyDisplayCutoutPadding() {
        View rootViewContainer = findViewById(R.id.root_view);

        if (rootViewContainer != null) {
            View decorRootView = rootViewContainer.getRootView();
            if (decorRootView != null) {
                WindowInsets windowInsets = decorRootView.getRootWindowInsets();

                if (windowInsets != null) {
                    DisplayCutout cutout = windowInsets.getDisplayCutout();

                    if (cutout != null) {
                        if (cutout.getSafeInsetTop() > 0) {
                            View statusBarHolder = rootViewContainer.findViewById(R.id.status_bar);

                            if (statusBarHolder != null) {
                                if (isFullscreenLayout()) {
                                    ViewGroup.LayoutParams params = statusBarHolder.getLayoutParams();

                                    if (params != null) {
                                        // For example, a safe inset top of 96 px makes the spacer
                                        // 96 px tall so the content starts below the notch.
                                        params.height = cutout.getSafeInsetTop();
                                        statusBarHolder.requestLayout();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracking and finishing happen only in the confirm callback passed to LoginTool.
     */
    public void logOutAndFinish() {
        LoginTool.showLogoutConfirmDialog(this, new Runnable() {
            @Override
            public void run() {
                new UserTrackEvent()
                        .track(DeviceManagerDialogActivity.this, "LogOutEvent");
                finish();
            }
        });
        // Reset right after the dialog is requested, not when the user confirms.
        selectedPosition = -1;
    }

    public void finishAndAddDevice() {
        // With activation support the screen just closes, with no tag check and no AddDeviceEvent.
        if (supportActivate) {
            finish();
        } else {
            if (addButton.getTag() != null) {
                finish();
                EventBus.getDefault()
                        .post(new AddDeviceEvent());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background on tablets so only the dialog content is drawn.
        if (ScreenUtils.isTabletDevice(this)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Notifies the listener before the spring exists; with the listener from setupCloseSpring this
     * is where closeSpring gets built.
     */
    public void setupOpenSpring() {
        if (listener != null) {
            listener.onBeginAnimation();
        }
        Activity activity = this;
        // Each callback first checks destruction, since the spring system can still deliver
        // updates after onDestroy has cleared the binding.
        openSpring = SpringSystem.create().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 5)).addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                if (PageLifeUtils.isActivityDestroyed(activity)) {
                    return;
                }
                if (DeviceManagerDialogActivity.this.listener != null) {
                    DeviceManagerDialogActivity.this.listener.onSpringUpdate(spring);
                }
            }

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
                if (PageLifeUtils.isActivityDestroyed(activity)) {
                    return;
                }
                if (DeviceManagerDialogActivity.this.listener != null) {
                    listener.onSpringActivate(spring);
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                if (PageLifeUtils.isActivityDestroyed(activity)) {
                    return;
                }
                if (DeviceManagerDialogActivity.this.listener != null) {
                    listener.onSpringAtRest(spring);
                }
                // Only reacts when the spring has come to rest at an end value of 0.
                if (DeviceManagerDialogActivity.this.isSpringAtZero(spring)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                return;
                            }
                        }
                    }, 10);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault()
                        .post(new CloseRegisterDialogEvent());
            }
        }, 1000);
    }

    /**
     * Fetches the device list from the service; the result replaces devices and the adapter
     * contents, and is dropped if the activity is gone.
     */
    public void loadDevices() {
        Activity activity = this;
        DeviceNotificationAPIService.getDevices(this, new DeviceNotificationAPIService.DeviceListResultCallback() {
            // A failed load leaves the current list on screen unchanged.
            @Override
            public void onError() {
            }

            @Override
            public void onDevicesLoaded(List<? extends GqlDevice> devices) {
                if (PageLifeUtils.isActivityDestroyed(activity)) {
                    return;
                }
                if (devices != null) {
                    // The callback hands over a List<? extends GqlDevice>, which cannot be stored
                    // as ArrayList<GqlDevice>, so it is copied into a new list.
                    DeviceManagerDialogActivity.this.devices = new ArrayList<>(devices);
                    showDevices(DeviceManagerDialogActivity.this.devices);
                }
            }
        });
    }

    /**
     * Mirrors the rebound spring callbacks plus onBeginAnimation, which setupOpenSpring calls
     * before creating its spring.
     */
    public interface DialogListener {
        void onSpringUpdate(Spring spring);

        void onSpringActivate(Spring spring);

        void onSpringAtRest(Spring spring);

        void onBeginAnimation();
    }

    /**
     * The listener's spring callbacks do nothing; its onBeginAnimation creates closeSpring, which
     * drives the alert's alpha, scale and overlay visibility.
     */
    public final void setupCloseSpring(View root) {
        setDialogListener(new DialogListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {

            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onBeginAnimation() {
                // Tension 40 and friction 6, independent of the open spring's config.
                closeSpring = SpringSystem.create().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 6)).addListener(new SimpleSpringListener() {
                    @Override
                    public void onSpringUpdate(Spring spring) {
                        // The spring value drives both fade and scale: at 0.5 the background is
                        // half transparent and the alert is drawn at half size.
                        double currentValue = spring.getCurrentValue();
                        contentView.setAlpha((float) currentValue);
                        scaleView.setScaleX((float) currentValue);
                        scaleView.setScaleY((float) currentValue);
                    }

                    @Override
                    public void onSpringActivate(Spring spring) {
                        super.onSpringActivate(spring);
                        // The overlay is made visible on activation only when getEndValue() is exactly 1,
                        // and hidden at rest only when it is exactly 0.
                        if (spring.getEndValue() == 1) {
                            overlayView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSpringAtRest(Spring spring) {
                        super.onSpringAtRest(spring);
                        if (spring.getEndValue() == 0) {
                            overlayView.setVisibility(View.GONE);
                        }
                    }
                });
            }

        });
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before setupOpenSpring has created the spring.
     */
    public void updateOpenSpringConfig(double tension, double friction) {
        if (openSpring != null) {
            openSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
        }
    }

    /**
     * Parses a color selector from an XML resource and applies it; a parse failure is printed and
     * the text color stays unchanged, and a null context does nothing.
     */
    public void setTextColorFromXml(Context context, TextView textView, int resid) {
        if (context != null) {
            try {
                ColorStateList color = ColorStateList.createFromXml(context.getResources(), context.getResources().getXml(resid));
                textView.setTextColor(color);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the device and opens a logout confirmation whose positive button deletes it; the
     * negative button and a back or outside cancel both clear the pending state.
     */
    public void showDeleteConfirm(GqlDevice device) {
        pendingDevice = device;
        int stringId;

        // A null device selects the current-device hint text, any other device the other-device
        // hint.
        if (device == null) {
            stringId = R.string.DeviceManagement_Current_LogOut_DeleteDTW_Hint;
        } else {
            stringId = R.string.DeviceManagement_Others_LogOut_DeleteDTW_Hint;
        }

        new ActivityAlertDialogBuilder(DeviceManagerDialogActivity.this)
                .setMessage(stringId)
                .setPositiveButton(R.string.button_logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDeleteFor(DeviceManagerDialogActivity.this, device);
                    }
                })
                .setNegativeButton(R.string.word_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelPendingDelete();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelPendingDelete();
                    }
                })
                .show();

        // Set after show so back handling here knows a delete is pending.
        deleteDialogShown = true;
    }

    /**
     * Static bridge used by the dialog's positive button; it simply forwards to deleteDevice.
     */
    public static void confirmDeleteFor(DeviceManagerDialogActivity activity, GqlDevice device) {
        activity.deleteDevice(device);
    }

    /**
     * Reads device.id, then handles the three service outcomes; every outcome resets the delete
     * state and reloads the list, but only success enables leaving.
     */
    public final void deleteDevice(GqlDevice device) {
        DeviceNotificationAPIService.deleteDevice(this, null, device.id, new DeviceNotificationAPIService.DeletionCallback() {
            @Override
            public void onSuccess(String deviceId) {
                if (PageLifeUtils.isActivityDestroyed(DeviceManagerDialogActivity.this)) {
                    return;
                }
                // Success switches the add button to the white-text selector and gives it a
                // non-null tag, which unlocks finishing by back or the add button.
                setTextColorFromXml(DeviceManagerDialogActivity.this, addButton, R.drawable.selector_white_text);
                //Clear add button tag
                addButton.setTag("");
                resetDeleteDialog();
                loadDevices();
            }

            // A missing device is handled like an error: reset and reload, with the add button
            // left untagged.
            @Override
            public void onNotFound() {
                onError();
            }

            @Override
            public void onError() {
                if (PageLifeUtils.isActivityDestroyed(DeviceManagerDialogActivity.this)) {
                    return;
                }
                resetDeleteDialog();
                loadDevices();
            }
        });
    }

    /**
     * Tracks the same "LogOutEvent" as logOutAndFinish.
     */
    public void onLoginClick() {
        LoginTool.showLogoutConfirmDialog(this, new Runnable() {
            @Override
            public void run() {
                new UserTrackEvent()
                        .track(DeviceManagerDialogActivity.this, "LogOutEvent");
                finish();
            }
        });
    }

    /**
     * Clears the pending device and returns the alert to its hidden state.
     */
    public void cancelPendingDelete() {
        pendingDevice = null;
        resetDeleteDialog();
    }

    /**
     * Shared by cancel, delete success and delete error paths, so all three leave selection at -1
     * and the dialog flag cleared.
     */
    public void resetDeleteDialog() {
        selectedPosition = -1;
        // Animating to 0 fades and shrinks the alert, and the close spring's at-rest callback then
        // hides the overlay; clamping keeps alpha and scale from overshooting below 0.
        closeSpring.setOvershootClampingEnabled(true).setEndValue(0);
        deleteDialogShown = false;
    }

    /**
     * Shows the service's name and model fields; the local row uses the same two view ids.
     */
    public void bindDeviceInfo(GqlDevice device, TextView nameView, TextView modelView) {
        nameView.setText(device.name);
        modelView.setText(device.model);
    }

    /**
     * Inner class so the item views can call back into the activity's delete dialog and selection
     * state.
     */
    public class DieviceItemAdater extends RecyclerView.Adapter<DieviceItemAdater.DeviceViewHolder> {
        /**
         * Starts as an empty list so getItemCount is 0 before the first load; setDevices then
         * stores the caller's list without copying it.
         */
        public List<GqlDevice> devices = new ArrayList<>();

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
            return new DeviceViewHolder(v);
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            // Reads by the holder's adapter position rather than the bind position argument.
            GqlDevice device = devices.get(holder.getAdapterPosition());
            bindDeviceInfo(device, holder.nameView, holder.modelView);
            // The click lambda captures the device bound now, so a later click targets this device
            // even if the list is replaced before a rebind.
            holder.actionView.setOnClickListener(v -> onDeviceActionClick(device, holder, v));
        }

        public final void onDeviceActionClick(GqlDevice device, DeviceViewHolder holder, View view) {
            showDeleteConfirm(device);
            // Stored after the dialog is opened; getAdapterPosition can return -1 if the item has
            // no position.
            selectedPosition = holder.getAdapterPosition();
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list.
            return devices != null ? devices.size() : 0;
        }

        public void setDevices(List<GqlDevice> devices) {
            this.devices = devices;
            // Refreshes every row, since the whole list is replaced at once.
            this.notifyDataSetChanged();
        }

        /**
         * Caches the title, subtitle and action views of one item_device row.
         */
        public class DeviceViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView modelView;
            public View actionView;

            public DeviceViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.item_device_info_title);
                modelView = v.findViewById(R.id.item_device_info_subtitle);
                actionView = v.findViewById(R.id.item_device_action);
            }
        }
    }
}
