/*
 * Builds a developer settings screen. onCreateView inflates the binding, fills read-only info
 * fields (build, version, device, environment, DRM, notification state) and wires spinners,
 * switches and buttons whose handlers store flags through DeveloperHelper, BackEndEvn or
 * AppCompatDelegate. Spinner listeners write the chosen position into the index fields, or the
 * chosen label into groupType, pageName and planUrl, and button handlers read those fields later.
 * Every button and switch goes through the static EngineerModeFragmentClickListeners object, which
 * forwards to fragment methods or helpers. Changing the backend environment or resetting the
 * region clears stored preferences, shows a toast and then kills the process after a delay.
 */
package com.zentevia.asiaplay.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import com.zentevia.asiaplay.API
import com.zentevia.asiaplay.BackEndEvn
import com.zentevia.asiaplay.activity.DeviceManagerDialogActivity
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkRollback
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.DialogEngineerBinding
import com.zentevia.asiaplay.helper.NotificationHelper
import com.zentevia.asiaplay.payment.GpBillingPauseStateManager.PauseState
import com.zentevia.asiaplay.player.LiveTVPreviewRecordModule
import com.zentevia.asiaplay.tool.DeveloperHelper
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector
import com.facebook.AccessToken
import com.google.firebase.FirebaseApp

class EngineerModeFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; because it is lateinit, any method that reaches it before the
     * view is created throws UninitializedPropertyAccessException.
     */
    lateinit var dialogEngineerBinding: DialogEngineerBinding
    /**
     * Holds the two enum entry lists in one place; as a Kotlin object it is initialized on first
     * access, which here is onCreate or setupSpinners.
     */
    private object EntriesMappings {
        val sunEnvEntries = BackEndEvn.SunEnv.entries
        val rollbackPageEntries = DeepLinkRollback.RollbackPage.entries
    }
    /**
     * Filled in onCreate from SunEnv entries in declaration order; the environment spinner is
     * built from the same array, so spinner position i always means mSunEnvs[i].
     */
    lateinit var mSunEnvs: Array<BackEndEvn.SunEnv>
    /**
     * Position in mSunEnvs chosen in the environment spinner; -1 means nothing is selected, and
     * jumpToEnv indexes mSunEnvs with it unchecked.
     */
    var sunEnvIndex = -1
    /**
     * Stays -1 when the current app locale tags equal none of the entries in locales; for example,
     * "zh-TW,en-US" (two tags joined by a comma) matches nothing.
     */
    var languageIndex = -1
    /**
     * Position in regionItems, where 0 is "Not Set" and means no region is stored.
     */
    var regionIndex = 0
    /**
     * Last billing-pause spinner position; reset to 0 when the spinner reports nothing selected.
     */
    var billingPauseIndex = 0
    /**
     * The next three fields hold the label last chosen in the three setupSpinners spinners; each
     * starts at position 0, which is the literal string "null".
     */
    var groupType = ""
    var pageName = ""
    var planUrl = ""
    /**
     * Language tags offered in the language spinner; matching against the app locale is exact
     * string equality, so "en-us" would not match "en-US".
     */
    val locales = arrayOf("zh-TW", "en-US", "id-ID")

    /**
     * Called by jumpToEnv, applyLanguage and the delayed step of onClearRegionClick, each time
     * after the new setting has been stored.
     */
    fun clearPreferences() {
        RecordTool.cleanAllPreferenceForEngineer()
    }

    /**
     * Reads the stored flag, writes its opposite, then reads it again for the label, so the button
     * text shows what was actually stored rather than the assumed flip.
     */
    fun toggleLeakCanary() {
        val enabled = DeveloperHelper.isLeakCanaryEnabled(requireContext())
        DeveloperHelper.setLeakCanaryEnabled(requireActivity(), !enabled)
        dialogEngineerBinding.disableLeakcanary.setText(
            if (DeveloperHelper.isLeakCanaryEnabled(requireContext())) "Disable LeakCanary"
            else "Enable LeakCanary"
        )
    }

    /**
     * Stores the environment at sunEnvIndex, clears preferences, shows the toast and kills the
     * process 5000 ms later; with sunEnvIndex at -1 the array access throws before anything is
     * saved.
     */
    fun jumpToEnv() {
        val context: Context = requireContext()
        CPLog.v("Jump To " + mSunEnvs[sunEnvIndex])
        BackEndEvn.saveEnv(context, mSunEnvs[sunEnvIndex])
        clearPreferences()
        showDoneToast(context)
        // The kill is posted to the main looper, so the long toast queued just before gets up to
        // 5000 ms on screen first.
        killAfterDelay(5000)
    }

    /**
     * Returns without launching when PageLifeUtils reports the host activity as destroyed.
     */
    fun showDeviceManager() {
        val activity = getActivity()
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        // The device-limit page in its debug form, which back closes.
        DeviceManagerDialogActivity.launchWithOptions(activity!!, 5, true)
    }

    object EngineerModeFragmentClickListeners {

        @JvmStatic
        fun onJumpToEnvClick(fragment: EngineerModeFragment, view: View?) {
            fragment.jumpToEnv()
        }

        @JvmStatic
        fun onNoOpClick(fragment: EngineerModeFragment, view: View?) {
            fragment.noOp()
        }

        @JvmStatic
        fun onIgnoredClick(fragment: EngineerModeFragment, view: View?) {
        }

        @JvmStatic
        fun onDeviceManagerClick(fragment: EngineerModeFragment, view: View?) {
            fragment.showDeviceManager()
        }

        /**
         * Stores the switch state through DeveloperHelper; the IAP and vertical-drama handlers
         * below take no fragment and pass only the boolean.
         */
        @JvmStatic
        fun onPlayerSecureToggled(
            fragment: EngineerModeFragment,
            button: CompoundButton?,
            isChecked: Boolean
        ) {
            DeveloperHelper.setPlayerSecureIgnore(fragment.requireContext(), isChecked)
        }

        @JvmStatic
        fun onIapToggled(button: CompoundButton?, isChecked: Boolean) {
            DeveloperHelper.setIapDisabled(isChecked)
        }

        @JvmStatic
        fun onVerticalDramaPipToggled(button: CompoundButton?, isChecked: Boolean) {
            DeveloperHelper.setVerticalDramaPIPEnabled(isChecked)
        }

        /**
         * Starts the player capability screen by class name with the application context;
         * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
         * context, and startActivity throws ActivityNotFoundException if that class is absent from
         * the app.
         */
        @JvmStatic
        fun openPlayerCapability(fragment: EngineerModeFragment, view: View?) {
            val appContext = fragment.requireActivity().applicationContext
            val intent = Intent()
            intent.setClassName(
                appContext,
                "com.zentevia.asiaplay.dev.PlayerCapabilityActivity"
            )
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }

        @JvmStatic
        fun onBillingToolClick(fragment: EngineerModeFragment, view: View?) {
            fragment.openBillingTool()
        }

        @JvmStatic
        fun onAutoRestoreToggled(
            fragment: EngineerModeFragment,
            button: CompoundButton?,
            isChecked: Boolean
        ) {
            DeveloperHelper.blockAutoRestore(fragment.requireContext(), isChecked)
        }

        /**
         * Clears the region config at once, then after 3000 ms clears preferences, shows the toast
         * and schedules a kill 5000 ms later, so the process ends about 8000 ms after the click.
         */
        @JvmStatic
        fun onClearRegionClick(
            fragment: EngineerModeFragment,
            context: Context,
            view: View?
        ) {
            DeveloperHelper.clearRegionConfig(fragment.requireContext())
            // The delayed block runs on the main looper even if the fragment has left the screen;
            // it uses the context captured when the listener was bound, not the fragment's current
            // one.
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.clearPreferences()
                EngineerModeFragment.showDoneToast(context)
                EngineerModeFragment.killAfterDelay(5000)
            }, 3000)
        }

        /**
         * The toast appears as soon as the reset event is posted, whether or not it has been
         * handled yet.
         */
        @JvmStatic
        fun clearLiveTvCache(context: Context, view: View?) {
            LiveTVPreviewRecordModule.postResetEvent()
            Toast.makeText(context, "Clear LiveTV Cache", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onApplyLanguageClick(fragment: EngineerModeFragment, view: View?) {
            fragment.applyLanguage()
        }

        @JvmStatic
        fun onLeakCanaryClick(fragment: EngineerModeFragment, view: View?) {
            fragment.toggleLeakCanary()
        }
    }

    /**
     * These helpers need no fragment instance, so both jumpToEnv and the delayed block in
     * onClearRegionClick can call them.
     */
    companion object {
        fun showDoneToast(context: Context) {
            Toast.makeText(context, "Done and please kill process", Toast.LENGTH_LONG).show()
        }

        /**
         * The delay is in milliseconds and widened to Long for postDelayed; posting to the main
         * looper means the kill runs on the UI thread even after this fragment is gone.
         */
        fun killAfterDelay(delayed: Int) {
            Handler(Looper.getMainLooper()).postDelayed({ killProcess() }, delayed.toLong())
        }

        /**
         * Killing our own pid normally ends the process at once; System.exit(0) runs only if that
         * call returns.
         */
        fun killProcess() {
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }

    /**
     * Like openPlayerCapability, but resolves the class against the fragment context and starts it
     * from the host activity, with FLAG_ACTIVITY_NEW_TASK added to any existing flags.
     */
    fun openBillingTool() {
        val intent = Intent()
        intent.setClassName(
            requireContext(),
            "com.zentevia.asiaplay.dev.DevBillingToolActivity"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }

    fun noOp() {
    }

    /**
     * Sets the per-app locale through AppCompatDelegate, which applies it to running AppCompat
     * activities, then clears preferences; unlike jumpToEnv it does not kill the process, and it
     * throws when languageIndex is -1.
     */
    fun applyLanguage() {
        getActivity()
        CPLog.v("Set language To " + locales[languageIndex])
        // A single tag such as "id-ID" yields a list holding one locale.
        val localeList: LocaleListCompat =
            LocaleListCompat.forLanguageTags(locales[languageIndex])

        AppCompatDelegate.setApplicationLocales(localeList)

        clearPreferences()
    }

    fun checkView(view: View) {
    }

    /**
     * Fragment lifecycle runs onCreate before onCreateView, so mSunEnvs is ready when the
     * environment spinner is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSunEnvs = EntriesMappings.sunEnvEntries.toTypedArray()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        dialogEngineerBinding = DialogEngineerBinding.inflate(inflater, container, false)
        var root = dialogEngineerBinding.getRoot()
        val context: Context = requireContext()

        checkView(dialogEngineerBinding.clearPreference)

        dialogEngineerBinding.editUrl.setText("streamapp://www.streamapp.example/COW1Yq5N-JbBU-UUoe-QEA0-LeFvied1Gj78")
        // The LeakCanary button is hidden, though its label is still set and its click listener
        // bound below.
        dialogEngineerBinding.disableLeakcanary.setVisibility(View.GONE)

        bindClickListeners()

        // spinner and adapter
        val sunEnvNames = Array<String>(mSunEnvs.size, init = { mSunEnvs[it].name })
        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            sunEnvNames
        )
        // Finds the position of the stored environment; enum entries are unique, so at most one
        // matches, and 0 is kept when none does.
        val savedEnv: BackEndEvn.SunEnv = BackEndEvn.getSavedEnv(requireContext())
        var savedEnvIndex = 0
        for (i in mSunEnvs.indices) {
            if (mSunEnvs[i] == savedEnv) {
                savedEnvIndex = i
            }
        }
        dialogEngineerBinding.mySpinner.setAdapter(adapter)
        // Spinner selection callbacks can arrive after setSelection returns, once the spinner is
        // laid out, so sunEnvIndex is also assigned directly below to be valid before any click.
        dialogEngineerBinding.mySpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                sunEnvIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                sunEnvIndex = -1
            }
        }
        )
        dialogEngineerBinding.mySpinner.setSelection(savedEnvIndex)
        sunEnvIndex = savedEnvIndex

        dialogEngineerBinding.buildInfo.setText("Flavor=streamapp\nBuildType=release")
        // Reads the default Firebase app; getInstance throws IllegalStateException if Firebase was
        // not initialized in this process.
        val firebaseApp = FirebaseApp.getInstance()
        firebaseApp.name
        dialogEngineerBinding.buildInfo.append("\n")
        dialogEngineerBinding.buildInfo.append(
            "Firebase App= " + firebaseApp.name + "\n" + "projectId= " + firebaseApp.options
                .projectId + "\n"
        )

        // "Not Set" must stay at position 0; the listener below treats that position as "clear the
        // stored region".
        val regionItems = arrayOf("Not Set", "TW", "SG", "ID")
        val loadedRegionConfig =
            DeveloperHelper.getRegionConfig(requireContext())
        // A stored value that equals none of the items leaves regionIndex at its current value,
        // which is 0 on first creation.
        if (loadedRegionConfig != null) {
            for (i in regionItems.indices) {
                if (TextUtils.equals(regionItems[i], loadedRegionConfig)) {
                    regionIndex = i
                }
            }
        } else {
            regionIndex = 0
        }

        val regionAdapter =
            ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, regionItems)
        dialogEngineerBinding.regionSpinner.setAdapter(regionAdapter)
        dialogEngineerBinding.regionSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            // Position 0 removes the stored region and any other stores its code, for example
            // position 2 stores "SG"; the initial setSelection also reaches this listener,
            // rewriting or clearing the value just loaded.
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                val item = regionItems[position]
                if (TextUtils.isEmpty(item) || TextUtils.equals(item, regionItems[0])) {
                    DeveloperHelper.clearRegionConfig(requireContext())
                } else {
                    DeveloperHelper.setRegionConfig(requireContext(), item)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                // do nothing
            }
        }
        )
        dialogEngineerBinding.regionSpinner.setSelection(regionIndex)

        // toLanguageTags joins several locales with commas, so only a single-tag setting can equal
        // one of the locales entries.
        val appLanguageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()

        for (i in locales.indices) {
            if (TextUtils.equals(locales[i], appLanguageTags)) {
                languageIndex = i
            }
        }
        val languageAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            locales
        )
        // The spinner shows the raw tags from locales, so position i is locales[i], the value
        // applyLanguage uses.
        dialogEngineerBinding.languageSpinner.setAdapter(languageAdapter)
        dialogEngineerBinding.languageSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                languageIndex = position
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                languageIndex = -1
            }
        }
        )
        dialogEngineerBinding.languageSpinner.setSelection(languageIndex)

        // getPackageInfo throws NameNotFoundException if the package is not found; it is caught
        // and the version field is left as it was.
        try {
            val info = requireActivity().getPackageManager().getPackageInfo(
                requireActivity().getPackageName(),
                0
            )
            dialogEngineerBinding.version.setText(info.versionName + " (" + info.versionCode + ")")
            // The device name is appended right after the closing parenthesis, with no separator.
            dialogEngineerBinding.version.append(
                Settings.Global.getString(
                    requireContext().getContentResolver(),
                    Settings.Global.DEVICE_NAME
                )
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        dialogEngineerBinding.deviceInfo.setText("Model: " + Build.MODEL)
        // trimIndent drops the empty first and last lines and the common indent, leaving a leading
        // newline, so the text appended is, for example, "\nsmallestScreenWidthDp: 600" on its own
        // line.
        dialogEngineerBinding.deviceInfo.append(
            """
    
    smallestScreenWidthDp: ${requireContext().resources.configuration.smallestScreenWidthDp}
    """.trimIndent()
        )
        dialogEngineerBinding.deviceInfo.append(
            """
    
    screenSizeLarge: ${ScreenUtils.isLargeScreenLayout(requireContext())}
    """.trimIndent()
        )
        // Reads the same stored environment the spinner was positioned from, so both show the
        // saved value until a jump is made.
        dialogEngineerBinding.envInfo.setText("HostEnvironment: " + BackEndEvn.getSavedEnv(context))

        dialogEngineerBinding.special.setText(null)

        dialogEngineerBinding.geo.setText("Territory: " + API.getTerritory())
        dialogEngineerBinding.language.setText("Language: " + API.getLanguage())

        dialogEngineerBinding.disableLeakcanary.setText(
            if (DeveloperHelper.isLeakCanaryEnabled(getActivity())) "Disable LeakCanary"
            else "Enable LeakCanary"
        )

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the old
        // device id.
        val dId = RecordTool.getUserDeviceId()
        dialogEngineerBinding.deviceId.setText("Device Id: " + (if (TextUtils.isEmpty(dId)) RecordTool.getOldUserDeviceId() else dId))
        dialogEngineerBinding.uniqueId.setText("Android Id: " + RecordTool.getAndroidIdCache())

        // The token is read only to decide what the log line below says; the field that could show
        // it is hidden.
        val fbToken = AccessToken.Companion.getCurrentAccessToken()
        var fbTokenStr = ""
        if (fbToken != null) {
            fbTokenStr = fbToken.token
        }
        dialogEngineerBinding.fbId.setVisibility(View.GONE)
        // Only whether a token exists is logged, never its value
        CPLog.v("facebook access token: " + (if (fbTokenStr.isEmpty()) "none" else "present"))

        // Each switch gets its stored state before its listener is attached, so setting the
        // initial state writes nothing back.
        dialogEngineerBinding.playerSecureIgnore.setChecked(DeveloperHelper.isPlayerSecureIgnored())
        dialogEngineerBinding.playerSecureIgnore.setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
            EngineerModeFragmentClickListeners.onPlayerSecureToggled(
                this,
                button,
                b
            )
        }

        dialogEngineerBinding.iapDisable.setChecked(DeveloperHelper.iapDisabled())
        dialogEngineerBinding.iapDisable.setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
            EngineerModeFragmentClickListeners.onIapToggled(
                button,
                b
            )
        }

        dialogEngineerBinding.verticalDramaPipEnable.setChecked(DeveloperHelper.isVerticalDramaPIPEnabled())
        dialogEngineerBinding.verticalDramaPipEnable.setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
            EngineerModeFragmentClickListeners.onVerticalDramaPipToggled(
                button,
                b
            )
        }

        // The test-player button is forced visible whatever the layout declares, and opens the
        // player capability screen.
        dialogEngineerBinding.launchTestPlayer.setVisibility(View.VISIBLE)
        dialogEngineerBinding.launchTestPlayer.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.openPlayerCapability(
                this,
                v
            )
        }

        // append rather than setText, so this text follows whatever the layout already put in the
        // field.
        dialogEngineerBinding.drmPlugin.append("Widevine Support: " + DeviceMediaProfileCollector.isSupportWidevine(false))
        dialogEngineerBinding.drmPlugin.append("\n")
        dialogEngineerBinding.drmPlugin.append("Widevine Level: " + DeviceMediaProfileCollector.getSecurityLevelByMediaDrm())

        dialogEngineerBinding.googleIap.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.onBillingToolClick(
                this,
                v
            )
        }

        // Labels come from each PauseState displayName, while the stored value is the enum name;
        // the saved name picks the start position, or 0 if nothing is stored or it matches no
        // entry.
        run {
            val types = PauseState.entries.toTypedArray()
            val labels = arrayOfNulls<String>(types.size)
            val stateSaved = DeveloperHelper.getBillingPauseState(requireContext())
            var index = 0
            for (i in types.indices) {
                val type = types[i]
                labels[i] = type.displayName
                if (stateSaved != null && stateSaved == type.name) {
                    index = i
                }
            }
            val billingAdapter =
                ArrayAdapter<String?>(requireActivity(), android.R.layout.simple_spinner_item, labels)
            dialogEngineerBinding.billingPauseOptionSpinner.setAdapter(billingAdapter)
            dialogEngineerBinding.billingPauseOptionSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    // The position is recorded before the guard, so it updates even when the
                    // fragment is gone; the guard keeps requireContext from throwing
                    // IllegalStateException on a detached fragment.
                    billingPauseIndex = position
                    if (PageLifeUtils.isFragmentDestroyed(this@EngineerModeFragment)) return
                    // The "NotPause" entry is stored as null, meaning no pause state is saved;
                    // every other entry is stored by its enum name.
                    if (TextUtils.equals(types[position].name, "NotPause")) {
                        DeveloperHelper.setBillingPauseState(requireContext(), null)
                    } else {
                        DeveloperHelper.setBillingPauseState(
                            requireContext(),
                            types[position].name
                        )
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                    billingPauseIndex = 0
                }
            })
            dialogEngineerBinding.billingPauseOptionSpinner.setSelection(index)
        }

        dialogEngineerBinding.blockAutoRestoreBg.setChecked(DeveloperHelper.isBlockingAutoRestore(requireContext()))
        dialogEngineerBinding.blockAutoRestoreBg.setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
            EngineerModeFragmentClickListeners.onAutoRestoreToggled(
                this,
                button,
                b
            )
        }

        // Reports "enable" only when both NotificationHelper checks are true; if either is false
        // it reports "disable".
        var firebaseNotificationInfo = "Firebase notification :  "
        firebaseNotificationInfo =
            if (NotificationHelper.areNotificationsEnabled(context) && NotificationHelper.isNotificationEnabled(
                    context
                )
            ) {
                "${firebaseNotificationInfo}enable"
            } else {
                "${firebaseNotificationInfo}disable"
            }
        dialogEngineerBinding.firebaseNotification.setText(firebaseNotificationInfo)

        run {
            // CHT network fake
            val items: MutableList<String?> = ArrayList<String?>()
            items.add("NONE")
            items.add("CHT_NETWORK")
            items.add("CHT_NETWORK_IS_HAMI_USER")
            items.add("CHT_NETWORK_NOT_HAMI_USER")
            val behaviorAdapter = ArrayAdapter<String?>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                items
            )
            dialogEngineerBinding.hamiFake.setAdapter(behaviorAdapter)
            dialogEngineerBinding.hamiFake.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    // Position 1 stores CHT_NETWORK_IS_HAMI_USER, position 2 stores
                    // CHT_NETWORK_NOT_HAMI_USER, and any other position, 0 or 3, stores NONE.
                    when (position) {
                        1 -> DeveloperHelper.setHamiFakeBehavior(
                            context,
                            DeveloperHelper.HamiFakeBehavior.CHT_NETWORK_IS_HAMI_USER
                        )

                        2 -> DeveloperHelper.setHamiFakeBehavior(
                            context,
                            DeveloperHelper.HamiFakeBehavior.CHT_NETWORK_NOT_HAMI_USER
                        )

                        else -> DeveloperHelper.setHamiFakeBehavior(
                            context,
                            DeveloperHelper.HamiFakeBehavior.NONE
                        )
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            })
            // The listener is attached before the stored behavior is mapped back to position 0, 1
            // or 2; any other stored value leaves the spinner at its default position.
            val saved = DeveloperHelper.getHamiFakeBehavior(context)
            if (saved == DeveloperHelper.HamiFakeBehavior.NONE) {
                dialogEngineerBinding.hamiFake.setSelection(0)
            } else if (saved == DeveloperHelper.HamiFakeBehavior.CHT_NETWORK_IS_HAMI_USER) {
                dialogEngineerBinding.hamiFake.setSelection(1)
            } else if (saved == DeveloperHelper.HamiFakeBehavior.CHT_NETWORK_NOT_HAMI_USER) {
                dialogEngineerBinding.hamiFake.setSelection(2)
            }
        }

        // Runs after the binding is assigned, because setupSpinners reaches the spinners through
        // dialogEngineerBinding.
        this.setupSpinners()

        // The context passed here is the one captured at the top of onCreateView, and the delayed
        // reset later uses it for its toast.
        dialogEngineerBinding.resetEnv.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.onClearRegionClick(
                this,
                context,
                v
            )
        }
        dialogEngineerBinding.clearLivetvCache.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.clearLiveTvCache(
                context,
                v
            )
        }
        return root
    }

    /**
     * Fills three spinners whose listeners copy the chosen label into groupType, pageName and
     * planUrl; each is then set to position 0, the literal "null" entry.
     */
    fun setupSpinners() {
        // action type
        val actionTypes = ArrayList<String>()
        actionTypes.add("null")
        actionTypes.add("NONE")
        actionTypes.add("GROUP_ACCOUNT")
        actionTypes.add("CAMPAIGN")
        val actionTypeAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            actionTypes
        )
        dialogEngineerBinding.fakeNotifyActionTypeSpinner.setAdapter(actionTypeAdapter)
        dialogEngineerBinding.fakeNotifyActionTypeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                groupType = actionTypes[position]
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        })
        dialogEngineerBinding.fakeNotifyActionTypeSpinner.setSelection(0)

        // rollback page
        val pageNames = ArrayList<String>()
        pageNames.add("null")
        // The page names follow the "null" entry, so position i above 0 is RollbackPage entry i -
        // 1.
        for (page in EntriesMappings.rollbackPageEntries.toTypedArray()) {
            pageNames.add(page.name)
        }
        val pageAdapter = ArrayAdapter<String>(
            requireActivity(),
            android.R.layout.simple_spinner_item,
            pageNames
        )
        dialogEngineerBinding.fakeNotifyActionDefaultSpinner.setAdapter(pageAdapter)
        dialogEngineerBinding.fakeNotifyActionDefaultSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                pageName = pageNames[position]
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        })
        dialogEngineerBinding.fakeNotifyActionDefaultSpinner.setSelection(0)

        // plan url
        val planUrls = ArrayList<String>()
        planUrls.add("null")
        planUrls.add("https://www.streamapp.example/my-account/group-management")
        planUrls.add("https://www.streamapp.example/plan-intro")
        val planUrlAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            planUrls
        )
        dialogEngineerBinding.fakeNotifyActionValueSpinner.setAdapter(planUrlAdapter)
        dialogEngineerBinding.fakeNotifyActionValueSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                planUrl = planUrls[position]
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        })
        dialogEngineerBinding.fakeNotifyActionValueSpinner.setSelection(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each button forwards to the static listener object with this fragment; the hidden LeakCanary
     * button is bound too, so showing it needs only a visibility change.
     */
    fun bindClickListeners() {
        dialogEngineerBinding.jumpEnv.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.onJumpToEnvClick(
                this,
                v
            )
        }
        dialogEngineerBinding.jumpLanguage.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.onApplyLanguageClick(
                this,
                v
            )
        }
        dialogEngineerBinding.disableLeakcanary.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.onLeakCanaryClick(
                this,
                v
            )
        }
        dialogEngineerBinding.launchTestUi.setOnClickListener { v: View? -> EngineerModeFragmentClickListeners.onNoOpClick(this, v) }
        dialogEngineerBinding.fakeNotify.setOnClickListener { v: View? -> EngineerModeFragmentClickListeners.onIgnoredClick(this, v) }
        dialogEngineerBinding.launchDeviceManager.setOnClickListener { v: View? ->
            EngineerModeFragmentClickListeners.onDeviceManagerClick(
                this,
                v
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
