/*
 * Gives typed access to the views of the dialog_engineer layout. inflate builds the layout without
 * letting the inflater attach it, adds it to parent when asked, and passes the root to bind. bind
 * looks up 39 child views in alphabetical order of their ID names. If all exist, bind passes them
 * with the root to the constructor, which stores each in a public final field. A lookup that
 * returns null ends the search at once, and bind throws a NullPointerException naming that ID, so
 * no partly filled binding is ever returned from bind or inflate.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

/**
 * Holds 40 view references: the root plus one for each child ID looked up in bind. None of these
 * views is created here; all belong to the hierarchy that was bound.
 */
public final class DialogEngineerBinding implements ViewBinding {
    /**
     * Declared as AppCompatSpinner, so the view under billing_pause_option_spinner must be that
     * class or a subclass. A plain Spinner there makes the assignment in bind throw
     * ClassCastException.
     */
    public final AppCompatSpinner billingPauseOptionSpinner;
    /**
     * The view under block_auto_restore_bg must be a SwitchCompat or a subclass; another switch
     * class fails the cast in bind.
     */
    public final SwitchCompat blockAutoRestoreBg;
    /**
     * Typed only as View, so any widget class under bottom_navigation_bar passes. The same holds
     * for statusBar, and for these two only a missing view can make bind fail.
     */
    public final View bottomNavigationBar;
    /**
     * The text fields are CPTextView, so a plain TextView under any of their IDs fails the cast in
     * bind even though the ID exists.
     */
    public final CPTextView buildInfo;
    public final Button clearLivetvCache;
    public final Button clearPreference;
    public final CPTextView deviceId;
    public final CPTextView deviceInfo;
    public final Button disableLeakcanary;
    public final CPTextView drmPlugin;
    public final EditText editUrl;
    public final CPTextView envInfo;
    public final Button fakeNotify;
    /**
     * Typed as Spinner, which AppCompatSpinner extends, so these fields accept either class,
     * unlike billingPauseOptionSpinner and hamiFake, which require AppCompatSpinner.
     */
    public final Spinner fakeNotifyActionDefaultSpinner;
    public final Spinner fakeNotifyActionTypeSpinner;
    public final Spinner fakeNotifyActionValueSpinner;
    public final CPTextView fbId;
    public final CPTextView firebaseNotification;
    public final CPTextView geo;
    public final Button googleIap;
    public final AppCompatSpinner hamiFake;
    /**
     * CheckBox is required here, as for playerSecureIgnore and verticalDramaPipEnable; a
     * SwitchCompat under these IDs would not pass.
     */
    public final CheckBox iapDisable;
    public final Button jumpEnv;
    public final Button jumpLanguage;
    public final CPTextView language;
    public final Spinner languageSpinner;
    public final Button launchDeviceManager;
    public final Button launchTestPlayer;
    public final Button launchTestUi;
    public final Spinner mySpinner;
    public final CheckBox playerSecureIgnore;
    public final Spinner regionSpinner;
    public final Button resetEnv;
    /**
     * The root is never looked up by ID. bind casts the view it receives, so the layout's top
     * element must be a LinearLayout whatever ID it carries.
     */
    public final LinearLayout root;
    /**
     * findChildViewById searches nested groups at any depth, so how deeply a view sits inside
     * containers such as this ScrollView does not affect its lookup.
     */
    public final ScrollView scrollView;
    public final CPTextView special;
    public final View statusBar;
    public final CPTextView uniqueId;
    public final CPTextView version;
    public final CheckBox verticalDramaPipEnable;

    /**
     * The parameters list root first, then the 39 children in the same alphabetical order bind
     * uses. Fields are declared alphabetically with root between resetEnv and scrollView, so only
     * root's position differs. Nothing is null-checked here; only bind guarantees non-null values.
     */
    public DialogEngineerBinding(LinearLayout root, AppCompatSpinner billingPauseOptionSpinner, SwitchCompat blockAutoRestoreBg, View bottomNavigationBar, CPTextView buildInfo, Button clearLivetvCache, Button clearPreference, CPTextView deviceId, CPTextView deviceInfo, Button disableLeakcanary, CPTextView drmPlugin, EditText editUrl, CPTextView envInfo, Button fakeNotify, Spinner fakeNotifyActionDefaultSpinner, Spinner fakeNotifyActionTypeSpinner, Spinner fakeNotifyActionValueSpinner, CPTextView fbId, CPTextView firebaseNotification, CPTextView geo, Button googleIap, AppCompatSpinner hamiFake, CheckBox iapDisable, Button jumpEnv, Button jumpLanguage, CPTextView language, Spinner languageSpinner, Button launchDeviceManager, Button launchTestPlayer, Button launchTestUi, Spinner mySpinner, CheckBox playerSecureIgnore, Spinner regionSpinner, Button resetEnv, ScrollView scrollView, CPTextView special, View statusBar, CPTextView uniqueId, CPTextView version, CheckBox verticalDramaPipEnable) {
        // The assignment order has no effect, because each final field is written exactly once in
        // this constructor.
        this.root = root;
        this.billingPauseOptionSpinner = billingPauseOptionSpinner;
        this.blockAutoRestoreBg = blockAutoRestoreBg;
        this.bottomNavigationBar = bottomNavigationBar;
        this.buildInfo = buildInfo;
        this.clearLivetvCache = clearLivetvCache;
        this.clearPreference = clearPreference;
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.disableLeakcanary = disableLeakcanary;
        this.drmPlugin = drmPlugin;
        this.editUrl = editUrl;
        this.envInfo = envInfo;
        this.fakeNotify = fakeNotify;
        this.fakeNotifyActionDefaultSpinner = fakeNotifyActionDefaultSpinner;
        this.fakeNotifyActionTypeSpinner = fakeNotifyActionTypeSpinner;
        this.fakeNotifyActionValueSpinner = fakeNotifyActionValueSpinner;
        this.fbId = fbId;
        this.firebaseNotification = firebaseNotification;
        this.geo = geo;
        this.googleIap = googleIap;
        this.hamiFake = hamiFake;
        this.iapDisable = iapDisable;
        this.jumpEnv = jumpEnv;
        this.jumpLanguage = jumpLanguage;
        this.language = language;
        this.languageSpinner = languageSpinner;
        this.launchDeviceManager = launchDeviceManager;
        this.launchTestPlayer = launchTestPlayer;
        this.launchTestUi = launchTestUi;
        this.mySpinner = mySpinner;
        this.playerSecureIgnore = playerSecureIgnore;
        this.regionSpinner = regionSpinner;
        this.resetEnv = resetEnv;
        this.scrollView = scrollView;
        this.special = special;
        this.statusBar = statusBar;
        this.uniqueId = uniqueId;
        this.version = version;
        this.verticalDramaPipEnable = verticalDramaPipEnable;
    }

    /**
     * Each findChildViewById call returns a generic type inferred from the local variable it is
     * assigned to. A view of the wrong class under an ID therefore fails with ClassCastException
     * at that assignment, not with the NullPointerException below. The search covers only views
     * below view. If view is not a ViewGroup, the first lookup returns null and bind throws naming
     * billing_pause_option_spinner.
     */
    public static DialogEngineerBinding bind(View view) {
        // id is reassigned before each lookup, so on failure it still holds the ID that came back
        // null. For example, if every view before edit_url exists but edit_url is missing, id
        // equals R.id.edit_url. The message then ends with its resource name in
        // package:id/edit_url form.
        int id = R.id.billing_pause_option_spinner;
        // This is the first of 39 checks, ordered by ID name. When several views are missing, the
        // exception names the alphabetically first of them. For example, with both edit_url and
        // geo absent, the message names edit_url, and geo is never searched.
        AppCompatSpinner billingPauseOptionSpinner = ViewBindings.findChildViewById(view, R.id.billing_pause_option_spinner);
        if (billingPauseOptionSpinner != null) {
            id = R.id.block_auto_restore_bg;
            SwitchCompat blockAutoRestoreBg = ViewBindings.findChildViewById(view, R.id.block_auto_restore_bg);
            if (blockAutoRestoreBg != null) {
                id = R.id.bottom_navigation_bar;
                // Because the variable is a plain View, any class found under
                // bottom_navigation_bar is accepted.
                View bottomNavigationBar = ViewBindings.findChildViewById(view, R.id.bottom_navigation_bar);
                if (bottomNavigationBar != null) {
                    id = R.id.build_info;
                    CPTextView buildInfo = ViewBindings.findChildViewById(view, R.id.build_info);
                    if (buildInfo != null) {
                        id = R.id.clear_livetv_cache;
                        Button clearLivetvCache = ViewBindings.findChildViewById(view, R.id.clear_livetv_cache);
                        if (clearLivetvCache != null) {
                            id = R.id.clear_preference;
                            Button clearPreference = ViewBindings.findChildViewById(view, R.id.clear_preference);
                            if (clearPreference != null) {
                                id = R.id.deviceId;
                                CPTextView deviceId = ViewBindings.findChildViewById(view, R.id.deviceId);
                                if (deviceId != null) {
                                    id = R.id.device_info;
                                    CPTextView deviceInfo = ViewBindings.findChildViewById(view, R.id.device_info);
                                    if (deviceInfo != null) {
                                        id = R.id.disable_leakcanary;
                                        Button disableLeakcanary = ViewBindings.findChildViewById(view, R.id.disable_leakcanary);
                                        if (disableLeakcanary != null) {
                                            id = R.id.drm_plugin;
                                            CPTextView drmPlugin = ViewBindings.findChildViewById(view, R.id.drm_plugin);
                                            if (drmPlugin != null) {
                                                id = R.id.edit_url;
                                                // EditText is required; a subclass of EditText under
                                                // edit_url passes the cast as well.
                                                EditText editUrl = ViewBindings.findChildViewById(view, R.id.edit_url);
                                                if (editUrl != null) {
                                                    id = R.id.env_info;
                                                    CPTextView envInfo = ViewBindings.findChildViewById(view, R.id.env_info);
                                                    if (envInfo != null) {
                                                        id = R.id.fake_notify;
                                                        Button fakeNotify = ViewBindings.findChildViewById(view, R.id.fake_notify);
                                                        if (fakeNotify != null) {
                                                            id = R.id.fake_notify_action_default_spinner;
                                                            // These three spinner lookups run back to back, and
                                                            // each needs a Spinner or subclass. A missing action
                                                            // type spinner stops bind before the action value
                                                            // spinner is searched.
                                                            Spinner fakeNotifyActionDefaultSpinner = ViewBindings.findChildViewById(view, R.id.fake_notify_action_default_spinner);
                                                            if (fakeNotifyActionDefaultSpinner != null) {
                                                                id = R.id.fake_notify_action_type_spinner;
                                                                Spinner fakeNotifyActionTypeSpinner = ViewBindings.findChildViewById(view, R.id.fake_notify_action_type_spinner);
                                                                if (fakeNotifyActionTypeSpinner != null) {
                                                                    id = R.id.fake_notify_action_value_spinner;
                                                                    Spinner fakeNotifyActionValueSpinner = ViewBindings.findChildViewById(view, R.id.fake_notify_action_value_spinner);
                                                                    if (fakeNotifyActionValueSpinner != null) {
                                                                        id = R.id.fbId;
                                                                        CPTextView fbId = ViewBindings.findChildViewById(view, R.id.fbId);
                                                                        if (fbId != null) {
                                                                            id = R.id.firebase_notification;
                                                                            CPTextView firebaseNotification = ViewBindings.findChildViewById(view, R.id.firebase_notification);
                                                                            if (firebaseNotification != null) {
                                                                                id = R.id.geo;
                                                                                CPTextView geo = ViewBindings.findChildViewById(view, R.id.geo);
                                                                                if (geo != null) {
                                                                                    id = R.id.googleIap;
                                                                                    Button googleIap = ViewBindings.findChildViewById(view, R.id.googleIap);
                                                                                    if (googleIap != null) {
                                                                                        id = R.id.hami_fake;
                                                                                        // AppCompatSpinner again, so this check is stricter
                                                                                        // than the Spinner-typed lookups around it: a plain
                                                                                        // Spinner under hami_fake throws ClassCastException.
                                                                                        AppCompatSpinner hamiFake = ViewBindings.findChildViewById(view, R.id.hami_fake);
                                                                                        if (hamiFake != null) {
                                                                                            id = R.id.iap_disable;
                                                                                            CheckBox iapDisable = ViewBindings.findChildViewById(view, R.id.iap_disable);
                                                                                            if (iapDisable != null) {
                                                                                                id = R.id.jump_env;
                                                                                                Button jumpEnv = ViewBindings.findChildViewById(view, R.id.jump_env);
                                                                                                if (jumpEnv != null) {
                                                                                                    id = R.id.jump_language;
                                                                                                    Button jumpLanguage = ViewBindings.findChildViewById(view, R.id.jump_language);
                                                                                                    if (jumpLanguage != null) {
                                                                                                        id = R.id.language;
                                                                                                        CPTextView language = ViewBindings.findChildViewById(view, R.id.language);
                                                                                                        if (language != null) {
                                                                                                            id = R.id.language_spinner;
                                                                                                            // language_spinner is checked after language because
                                                                                                            // a shorter name that is a prefix of a longer one
                                                                                                            // sorts first, keeping the alphabetical order.
                                                                                                            Spinner languageSpinner = ViewBindings.findChildViewById(view, R.id.language_spinner);
                                                                                                            if (languageSpinner != null) {
                                                                                                                id = R.id.launch_device_manager;
                                                                                                                Button launchDeviceManager = ViewBindings.findChildViewById(view, R.id.launch_device_manager);
                                                                                                                if (launchDeviceManager != null) {
                                                                                                                    id = R.id.launch_test_player;
                                                                                                                    Button launchTestPlayer = ViewBindings.findChildViewById(view, R.id.launch_test_player);
                                                                                                                    if (launchTestPlayer != null) {
                                                                                                                        id = R.id.launch_test_ui;
                                                                                                                        Button launchTestUi = ViewBindings.findChildViewById(view, R.id.launch_test_ui);
                                                                                                                        if (launchTestUi != null) {
                                                                                                                            id = R.id.my_spinner;
                                                                                                                            Spinner mySpinner = ViewBindings.findChildViewById(view, R.id.my_spinner);
                                                                                                                            if (mySpinner != null) {
                                                                                                                                id = R.id.player_secure_ignore;
                                                                                                                                CheckBox playerSecureIgnore = ViewBindings.findChildViewById(view, R.id.player_secure_ignore);
                                                                                                                                if (playerSecureIgnore != null) {
                                                                                                                                    id = R.id.region_spinner;
                                                                                                                                    Spinner regionSpinner = ViewBindings.findChildViewById(view, R.id.region_spinner);
                                                                                                                                    if (regionSpinner != null) {
                                                                                                                                        id = R.id.reset_env;
                                                                                                                                        Button resetEnv = ViewBindings.findChildViewById(view, R.id.reset_env);
                                                                                                                                        if (resetEnv != null) {
                                                                                                                                            id = R.id.scroll_view;
                                                                                                                                            // A ScrollView or subclass is required under
                                                                                                                                            // scroll_view. Its presence is checked like any
                                                                                                                                            // other child, separately from the views it may
                                                                                                                                            // contain.
                                                                                                                                            ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                                                            if (scrollView != null) {
                                                                                                                                                id = R.id.special;
                                                                                                                                                CPTextView special = ViewBindings.findChildViewById(view, R.id.special);
                                                                                                                                                if (special != null) {
                                                                                                                                                    id = R.id.status_bar;
                                                                                                                                                    // Like bottomNavigationBar, this accepts any View
                                                                                                                                                    // class, so only absence of status_bar can fail
                                                                                                                                                    // here.
                                                                                                                                                    View statusBar = ViewBindings.findChildViewById(view, R.id.status_bar);
                                                                                                                                                    if (statusBar != null) {
                                                                                                                                                        id = R.id.uniqueId;
                                                                                                                                                        CPTextView uniqueId = ViewBindings.findChildViewById(view, R.id.uniqueId);
                                                                                                                                                        if (uniqueId != null) {
                                                                                                                                                            id = R.id.version;
                                                                                                                                                            CPTextView version = ViewBindings.findChildViewById(view, R.id.version);
                                                                                                                                                            if (version != null) {
                                                                                                                                                                id = R.id.vertical_drama_pip_enable;
                                                                                                                                                                // This is the last lookup. Its success is the only
                                                                                                                                                                // path to the constructor; every earlier null falls
                                                                                                                                                                // through the closing braces to the throw.
                                                                                                                                                                CheckBox verticalDramaPipEnable = ViewBindings.findChildViewById(view, R.id.vertical_drama_pip_enable);
                                                                                                                                                                if (verticalDramaPipEnable != null) {
                                                                                                                                                                    // The LinearLayout cast runs only after all 39
                                                                                                                                                                    // lookups succeed. If the root is another type and a
                                                                                                                                                                    // child is also missing, the missing-view exception
                                                                                                                                                                    // comes first.
                                                                                                                                                                    return new DialogEngineerBinding((LinearLayout) view, billingPauseOptionSpinner, blockAutoRestoreBg, bottomNavigationBar, buildInfo, clearLivetvCache, clearPreference, deviceId, deviceInfo, disableLeakcanary, drmPlugin, editUrl, envInfo, fakeNotify, fakeNotifyActionDefaultSpinner, fakeNotifyActionTypeSpinner, fakeNotifyActionValueSpinner, fbId, firebaseNotification, geo, googleIap, hamiFake, iapDisable, jumpEnv, jumpLanguage, language, languageSpinner, launchDeviceManager, launchTestPlayer, launchTestUi, mySpinner, playerSecureIgnore, regionSpinner, resetEnv, scrollView, special, statusBar, uniqueId, version, verticalDramaPipEnable);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // bind throws rather than returning null, so callers of bind and inflate either receive a
        // binding whose 40 fields are all non-null or get no binding. getResourceName resolves id
        // through the Resources of the view that was passed in.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToParent plays the role of LayoutInflater's attachToRoot. When attachToParent is true,
     * parent must be non-null, or addView throws NullPointerException.
     */
    public static DialogEngineerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still
        // supplies LayoutParams. With a null parent, the root's own layout_ attributes are
        // dropped.
        View root = inflater.inflate(R.layout.dialog_engineer, parent, false);
        // When attachToParent is false, the returned root has no parent, and the caller must add
        // getRoot() to a container itself.
        if (attachToParent) {
            // The view is attached before bind runs, so if bind throws, the inflated view stays
            // inside parent.
            parent.addView(root);
        }
        // bind receives the top element of the inflated dialog_engineer layout, so its casts and
        // lookups apply to that view. Any exception from bind propagates out of inflate unchanged.
        return bind(root);
    }

    /**
     * This overrides ViewBinding.getRoot, narrowing the return type from View to LinearLayout. It
     * returns the same instance bind received, not a copy.
     */
    public LinearLayout getRoot() {
        return this.root;
    }
}
