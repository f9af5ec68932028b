/*
 * Connects EngineerModeFragment to its layout. It assigns each view field by id and wires six
 * clickable views to fragment methods through debouncing listeners. Each clickable view is also
 * kept in a field of this binding, so unbind can remove its listener after clearing the fragment's
 * fields. Required lookups throw when an id is absent, while optional lookups leave the field null
 * for layouts that lack that view.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class EngineerModeFragment_ViewBinding implements Unbinder {
  public EngineerModeFragment target;

  /**
   * Kept so unbind can detach the click listener; the same applies to the five view fields below.
   */
  public View leakCanaryView;

  public View idTerritoryView;

  public View jumpEnvView;

  public View revokeTokenView;

  public View launchQuestionView;

  public View clearDownTaskView;

  public EngineerModeFragment_ViewBinding(final EngineerModeFragment target, View source) {
    this.target = target;

    // A single local is reused for each view that needs both a field and a click handler.
    View view;
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mEnv = Utils.findRequiredViewAsType(source, R.id.env_info, "field 'mEnv'", TextView.class);
    target.mSpecial = Utils.findRequiredViewAsType(source, R.id.special, "field 'mSpecial'", TextView.class);
    target.mGeoCode = Utils.findRequiredViewAsType(source, R.id.geo, "field 'mGeoCode'", TextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.language, "field 'mRegion'", TextView.class);
    target.mBuildInfo = Utils.findRequiredViewAsType(source, R.id.build_info, "field 'mBuildInfo'", TextView.class);
    target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'mDeviceId'", TextView.class);
    target.mUniqueId = Utils.findRequiredViewAsType(source, R.id.uniqueId, "field 'mUniqueId'", TextView.class);
    target.mFbId = Utils.findRequiredViewAsType(source, R.id.fbId, "field 'mFbId'", TextView.class);
    target.mClearPreference = Utils.findRequiredView(source, R.id.clear_preference, "field 'mClearPreference'");
    target.mNotify = Utils.findRequiredView(source, R.id.fake_notify, "field 'mNotify'");
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.edit_url, "field 'mEditor'", EditText.class);
    target.mResetEnv = Utils.findRequiredView(source, R.id.reset_env, "field 'mResetEnv'");
    // The description names both the field and the method so that a missing-view error points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.disable_leakcanary, "field 'mLeakCanary' and method 'disableLeakCanary'");
    // castView throws when the view found under this id is not a Button.
    target.mLeakCanary = Utils.castView(view, R.id.disable_leakcanary, "field 'mLeakCanary'", Button.class);
    leakCanaryView = view;
    // The debouncing listener drops repeat clicks until ButterKnife re-enables clicks on a later
    // main-thread post, so a quick double tap runs disableLeakCanary once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableLeakCanary();
      }
    });
    target.mLaunchTestPlay = Utils.findRequiredViewAsType(source, R.id.launch_test_player, "field 'mLaunchTestPlay'", Button.class);
    // Optional lookup: mCheckBox and mStetho are null when the inflated layout has no such id, so
    // the fragment must check them before use.
    target.mCheckBox = Utils.findOptionalViewAsType(source, R.id.TestRating, "field 'mCheckBox'", CheckBox.class);
    target.mStetho = Utils.findOptionalViewAsType(source, R.id.stetho, "field 'mStetho'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_territory, "field 'mEnableIDTerritoryButton' and method 'onClickControlIDTerritory'");
    target.mEnableIDTerritoryButton = Utils.castView(view, R.id.id_territory, "field 'mEnableIDTerritoryButton'", Button.class);
    idTerritoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControlIDTerritory();
      }
    });
    target.playerSDKVersion = Utils.findRequiredViewAsType(source, R.id.player_version, "field 'playerSDKVersion'", TextView.class);
    // Also optional; drmPluginVIew is null in layouts without the drm_plugin view.
    target.drmPluginVIew = Utils.findOptionalViewAsType(source, R.id.drm_plugin, "field 'drmPluginVIew'", TextView.class);
    target.mRegionSpinner = Utils.findRequiredViewAsType(source, R.id.locale_spinner, "field 'mRegionSpinner'", Spinner.class);
    // This view gets only a click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.jump_env, "method 'jumpToEnv'");
    jumpEnvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToEnv();
      }
    });
    view = Utils.findRequiredView(source, R.id.revoke_token, "method 'revokeToken'");
    revokeTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revokeToken();
      }
    });
    view = Utils.findRequiredView(source, R.id.launch_question, "method 'launchQuestion'");
    launchQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_dtw_task, "method 'clearDownTask'");
    clearDownTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDownTask();
      }
    });
  }

  @Override
  public void unbind() {
    EngineerModeFragment target = this.target;
    // A second unbind throws because target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mEnv = null;
    target.mSpecial = null;
    target.mGeoCode = null;
    target.mRegion = null;
    target.mBuildInfo = null;
    target.mDeviceId = null;
    target.mUniqueId = null;
    target.mFbId = null;
    target.mClearPreference = null;
    target.mNotify = null;
    target.mEditor = null;
    target.mResetEnv = null;
    target.mLeakCanary = null;
    target.mLaunchTestPlay = null;
    target.mCheckBox = null;
    target.mStetho = null;
    target.mEnableIDTerritoryButton = null;
    target.playerSDKVersion = null;
    target.drmPluginVIew = null;
    target.mRegionSpinner = null;

    // Removing the listeners stops these views from holding references to the fragment through the
    // anonymous classes.
    leakCanaryView.setOnClickListener(null);
    leakCanaryView = null;
    idTerritoryView.setOnClickListener(null);
    idTerritoryView = null;
    jumpEnvView.setOnClickListener(null);
    jumpEnvView = null;
    revokeTokenView.setOnClickListener(null);
    revokeTokenView = null;
    launchQuestionView.setOnClickListener(null);
    launchQuestionView = null;
    clearDownTaskView.setOnClickListener(null);
    clearDownTaskView = null;
  }
}
