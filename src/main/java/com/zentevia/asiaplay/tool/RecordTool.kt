/*
 * Wraps the app's key-value storage in one singleton, so callers read and write login tokens,
 * account fields, device identifiers, version-update reminder state and a few settings by method
 * name instead of by key. Each setter and getter gets a StorageManager lazily through
 * getStorageManager. It asks that manager for the storage that owns the key, then puts, reads or
 * removes the value there. Nothing is stored until init has supplied a context: before that,
 * setters do nothing and getters fall back to null, an empty string or their default value. The
 * clear methods instead wipe whole storage files through StorageFactory.
 */
package com.zentevia.asiaplay.tool

import android.content.Context
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.UserRightOutput
import com.zentevia.asiaplay.commonlib.storage.StorageKey
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.google.gson.reflect.TypeToken
import com.zentevia.asiaplay.storage.DeviceStorageKey
import com.zentevia.asiaplay.storage.StorageFactory
import com.zentevia.asiaplay.storage.StorageFile
import com.zentevia.asiaplay.storage.StorageManager
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.storage.UserAccountKey
import com.zentevia.asiaplay.storage.VersionUpdateReminderKey

object RecordTool {
    private val TAG: String = "RecordTool"
    /**
     * Keeps the application context rather than the context passed in, so the singleton holds no
     * reference to a shorter-lived context. It stays unset until init runs, and getStorageManager
     * checks for that before using it.
     */
    private lateinit var applicationContext: Context

    /**
     * Created on the first lookup after init and then reused for the life of the process; nothing
     * here resets it to null.
     */
    private var storageManager: StorageManager? = null

    private var isSafeGetterMode = true

    /**
     * Must run before any call that needs storage, since it is the only place applicationContext
     * is set. Calling it again replaces the context but keeps a storageManager that was already
     * created.
     */
    fun init(context: Context) {
        this.applicationContext = context.applicationContext

    }

    /**
     * Returns null while init has not run, which lets every caller use ?. and quietly skip the
     * work. Once init has run, the first call creates the manager and later calls return the same
     * one.
     */
    private fun getStorageManager(): StorageManager? {
        if (storageManager == null) {
            // The isInitialized check avoids the exception that reading an unset lateinit property
            // throws.
            if (::applicationContext.isInitialized) {
                storageManager = StorageManager.getInstance(applicationContext)
            }
        }
        return storageManager
    }

    /**
     * Passes only the key to StorageManager.remove and lets the manager find the owning storage,
     * unlike the setters, which call getStorage themselves.
     */
    @JvmStatic
    fun clearOldUserDeviceId() {
        getStorageManager()?.remove(DeviceStorageKey.OldUserDeviceId)
    }

    ////////////Save/////////////
    @JvmStatic
    fun setRefreshToken(refreshToken: String) {
        // Every setter follows this pattern: take the key, ask the manager for the storage that
        // owns it, and put the value there. If init has not run, the block is skipped and the
        // value is not saved.
        getStorageManager()?.let {
            val key = TokenKey.RefreshToken
            it.getStorage(key).put(key, refreshToken)
        }
    }

    @JvmStatic
    fun setAccessToken(accessToken: String) {
        getStorageManager()?.let {
            val key = TokenKey.AccessToken
            it.getStorage(key).put(key, accessToken)
        }
    }


    @JvmStatic
    fun setTokenTimestamp(tokenTimestamp: Long) {
        getStorageManager()?.let {
            val key = TokenKey.TokenTimestamp
            it.getStorage(key).put(key, tokenTimestamp)
        }
    }

    /**
     * Returns defaultValue both when no timestamp is stored and when init has not run.
     */
    @JvmStatic
    fun getTokenTimestamp(defaultValue: Long = 0L): Long {
        return getLong(TokenKey.TokenTimestamp, defaultValue)
    }

    @JvmStatic
    fun setAutoRefreshTime(autoRefreshTime: Long) {
        getStorageManager()?.let {
            val key = TokenKey.AutoRefreshTime
            it.getStorage(key).put(key, autoRefreshTime)
        }
    }

    @JvmStatic
    fun setUserDeviceId(deviceId: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.UserDeviceId
            it.getStorage(key).put(key, deviceId)
        }
    }

    @JvmStatic
    fun setAndroidIdCache(androidId: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.AndroidId
            it.getStorage(key).put(key, androidId)
        }
    }

    @JvmStatic
    fun setUserPhone(phone: String) {
        getStorageManager()?.let {
            val key = UserAccountKey.AccountPhone
            it.getStorage(key).put(key, phone)
        }
    }

    /**
     * Accepts null and passes it unchanged to put.
     */
    @JvmStatic
    fun setUserAccountId(accountId: String?) {
        getStorageManager()?.let {
            val key = UserAccountKey.AccountId
            it.getStorage(key).put(key, accountId)
        }
    }

    @JvmStatic
    fun setUserAccountType(accountType: String) {
        getStorageManager()?.let {
            val key = UserAccountKey.AccountType
            it.getStorage(key).put(key, accountType)
        }
    }

    fun setUserAccountTerritory(territory: String) {
        getStorageManager()?.let {
            val key = UserAccountKey.AccountTerritory
            it.getStorage(key).put(key, territory)
        }
    }


    @Synchronized
    @JvmStatic
    fun setUserAccountData(me: Me?) {
        if (me == null) return

        if (!TextUtils.isEmpty(me.accountType)) {
            this.setUserAccountType(me.accountType)
        }
        if (!TextUtils.isEmpty(me.accountId)) {
            this.setUserAccountId(me.accountId)
        }

        if (!TextUtils.isEmpty(me.cellPhone)) {
            this.setUserPhone(me.cellPhone)
        }

        if (!TextUtils.isEmpty(me.territory)) {
            this.setUserAccountTerritory(me.territory)
        }
    }

    @JvmStatic
    fun setUserSocialId(socialId: String?) {
        getStorageManager()?.let {
            val key = UserAccountKey.UserSocialId
            it.getStorage(key).put(key, socialId)
        }
    }

    @JvmStatic
    fun setUserCurationConfigUpdateDate(date: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.CurationConfigUpdateDate
            it.getStorage(key).put(key, date)
        }
    }

    @JvmStatic
    fun setUserCurationConfigPublishDate(date: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.CurationConfigPublishDate
            it.getStorage(key).put(key, date)
        }
    }

    /**
     * Set the device's territory Iso code
     *
     * @param code territory Iso code
     */
    @JvmStatic
    fun setTerritoryIsoCode(code: String?) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.Territory
            it.getStorage(key).put(key, code)
        }
    }

    /**
     * Set the next time to remind about a version update
     *
     * @param time the reminder timestamp
     */
    @JvmStatic
    fun setVersionUpdateNextReminderTime(time: Long) {
        getStorageManager()?.let {
            val key = VersionUpdateReminderKey.ReminderTime
            it.getStorage(key).put(key, time)
        }
    }

    @JvmStatic
    fun setVersionUpdateReminderCount(count: Int) {
        getStorageManager()?.let {
            val key = VersionUpdateReminderKey.ReminderCount
            it.getStorage(key).put(key, count)
        }
    }

    @JvmStatic
    fun setVersionUpdateReminderVersionCode(version: String) {
        getStorageManager()?.let {
            val key = VersionUpdateReminderKey.ReminderVersionCode
            it.getStorage(key).put(key, version)
        }
    }

    @JvmStatic
    fun setVersionUpdateReminderConfigVersion(configVersion: Int) {
        getStorageManager()?.let {
            val key = VersionUpdateReminderKey.ReminderConfigVersion
            it.getStorage(key).put(key, configVersion)
        }
    }

    /**
     * Set GCM register id.
     */
    @JvmStatic
    fun setGCMRegisterId(token: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.GcmRegToken
            it.getStorage(key).put(key, token)
        }
    }

    /**
     * Set the hami play have re-pass count
     */
    @JvmStatic
    fun setCurrentRepassRemain(remain: Int) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.HamiCurrentRepassRemain
            it.getStorage(key).put(key, remain)
        }
    }

    /**
     * Yields 0 when nothing is stored or init has not run.
     */
    @JvmStatic
    fun getCurrentRepassRemain(): Int {
        return getInt(DeviceStorageKey.HamiCurrentRepassRemain, 0)
    }

    ////////////Obtain/////////////
    @JvmStatic
    fun getUserAccountId(): String {
        // A missing value and an uninitialized store both come back as an empty string, so callers
        // cannot tell them apart here.
        val value = getString(UserAccountKey.AccountId)

        return value ?: ""
    }

    @JvmStatic
    fun getUserAccountType(): String {
        val value = getString(UserAccountKey.AccountType)

        return value ?: ""
    }


    @JvmStatic
    fun getAccountTerritory(): String? {
        // Unlike the other account getters, returns null rather than an empty string when nothing
        // is stored.
        return getString(UserAccountKey.AccountTerritory)
    }

    @JvmStatic
    fun getRefreshToken(): String {
        val key = TokenKey.RefreshToken
        return getString(key) ?: ""
    }

    @JvmStatic
    fun getAccessToken(): String {
        val key = TokenKey.AccessToken
        return getString(key) ?: ""
    }


    @JvmStatic
    fun getAndroidIdCache(): String? {
        val key = DeviceStorageKey.AndroidId
        return getString(key)
    }

    @JvmStatic
    fun hasAndroidIdCache(): Boolean {
        val key = DeviceStorageKey.AndroidId
        // Tests whether the key is present with contains instead of reading its value; returns
        // false before init.
        return getStorageManager()?.let {
            it.getStorage(key).contains(key)
        } ?: false
    }

    /**
     * Is have refresh token
     */
    @JvmStatic
    fun isHaveRefreshToken(): Boolean {
        val key = TokenKey.RefreshToken
        // Only tests for null, so a stored empty string still counts as having a refresh token.
        return this.getString(key) != null
    }

    /**
     * These four flags report a match only when a refresh token is stored, and they compare the
     * stored account type case-sensitively with a fixed string. For example, a stored type
     * "Google" makes isGoogleUser false.
     */
    @JvmStatic
    val isMobileUser: Boolean
        get() = if (isHaveRefreshToken()) {
            getUserAccountType() == "asiaplay"
        } else false
    @JvmStatic
    val isFacebookUser: Boolean
        get() = if (isHaveRefreshToken()) {
            getUserAccountType() == "facebook"
        } else false
    @JvmStatic
    val isGoogleUser: Boolean
        get() = if (isHaveRefreshToken()) {
            getUserAccountType() == "google"
        } else false
    @JvmStatic
    val isAppleUser: Boolean
        get() = if (isHaveRefreshToken()) {
            getUserAccountType() == "apple"
        } else false

    /**
     * Unlike the flags above, this does not require a refresh token and compares
     * case-insensitively, so "Google" with no token stored still yields true.
     */
    @JvmStatic
    val isSocialAccount: Boolean
        get() {
            val loginType = getUserAccountType()
            return ("facebook".equals(loginType, ignoreCase = true) || "google".equals(loginType, ignoreCase = true) || "apple".equals(loginType, ignoreCase = true))
        }


    @JvmStatic
    fun getAutoRefreshTokenTime(): Long {
        return getLong(TokenKey.AutoRefreshTime, 0)
    }

    @JvmStatic
    fun getUserDeviceId(): String {
        val key = DeviceStorageKey.UserDeviceId
        return getString(key) ?: ""
    }

    @JvmStatic
    fun getUserPhone(): String {
        val key = UserAccountKey.AccountPhone
        return getString(key) ?: ""
    }

    fun getUserSocialId(): String {
        val key = UserAccountKey.UserSocialId
        return getString(key) ?: ""
    }


    /**
     * Both getters read storage on each access instead of caching a value, falling back to an
     * empty string.
     */
    @JvmStatic
    val userCurationConfigUpdateDate: String
        get() = getString(DeviceStorageKey.CurationConfigUpdateDate) ?: ""
    @JvmStatic
    val userCurationConfigPublishDate: String
        get() = getString(DeviceStorageKey.CurationConfigPublishDate) ?: ""

    /**
     * get VersionUpdate is ready to prompt the time
     *
     * @return the timestamp
     */
    @JvmStatic
    fun getVersionUpdateNextRemindTime(defaultValue: Long = 0L): Long {
        return getLong(VersionUpdateReminderKey.ReminderTime, defaultValue)
    }

    @JvmStatic
    fun getVersionUpdateReminderCount(defaultValue: Int = 0): Int {
        return getInt(VersionUpdateReminderKey.ReminderCount, defaultValue)
    }

    @JvmStatic
    fun getVersionUpdateReminderVersionCode(defaultValue: String = ""): String {
        val key = VersionUpdateReminderKey.ReminderVersionCode
        // defaultValue is used whenever getString returns null, which includes the case where init
        // has not run.
        return getString(key) ?: defaultValue
    }

    @JvmStatic
    fun getVersionUpdateReminderConfigVersion(): Int {
        // Relies on getInt's default of 0.
        return getInt(VersionUpdateReminderKey.ReminderConfigVersion)
    }

    /**
     * Clear the user data records
     */
    @JvmStatic
    fun clearUserRecord() {
        // Reads applicationContext directly instead of going through getStorageManager, so init
        // must have run first or reading the unset lateinit property throws.
        StorageFactory.clearStorageFile(this.applicationContext, StorageFile.USER_DATA)
    }

    @JvmStatic
    fun clearAllRecord() {
        // Clears RECORD before USER_DATA; clearUserRecord wipes only USER_DATA.
        StorageFactory.clearStorageFile(this.applicationContext, StorageFile.RECORD)
        StorageFactory.clearStorageFile(this.applicationContext, StorageFile.USER_DATA)
    }


    /**
     * Removes every VersionUpdateReminderKey constant in one removeAll call, so the count, version
     * code and config version are cleared along with the time.
     */
    @JvmStatic
    fun clearVersionUpdateNextRemindTime() {
        getStorageManager()?.let {
            // the storage is looked up through the first reminder key, then all reminder keys are handed to it
            val key = VersionUpdateReminderKey::class.java.enumConstants?.firstOrNull() ?: return
            it.getStorage(key).removeAll(VersionUpdateReminderKey.values().asList())
        }
    }

    @JvmStatic
    fun clearUserAccountType() {
        getStorageManager()?.remove(UserAccountKey.AccountType)
    }

    /**
     * Obtain the device's territory Iso code
     *
     * @return the territory's Iso code such as TW
     */
    @JvmStatic
    fun getTerritoryIsoCode(): String {
        // Falls back to "TW" when nothing is stored; hasTerritoryIsoCode tells a stored code apart
        // from this fallback.
        return getString(DeviceStorageKey.Territory) ?: "TW"
    }

    @JvmStatic
    fun hasTerritoryIsoCode(): Boolean {
        return getString(DeviceStorageKey.Territory) != null
    }
    /************ Info of userRight  */
    /**
     * Save user right output
     */
    @JvmStatic
    fun setUserRightOutput(userRightOutput: UserRightOutput?) {
        // A null argument removes the stored entry instead of writing null, so the getter below
        // then yields null.
        if (userRightOutput == null)
            getStorageManager()?.remove(UserAccountKey.UserRightOutput)
        else {
            getStorageManager()?.let {
                val key = UserAccountKey.UserRightOutput
                it.getStorage(key).put(key, userRightOutput)
            }
        }
    }

    /**
     * Obtain user right output
     * If we have a valid UserAccountKey.UserRightOutput in cache, return it
     *
     * @return an instance of UserRightOutput or null
     */
    @JvmStatic
    val userRightOutput: UserRightOutput?
        get() {
            var userRightOutput: UserRightOutput? = null
            // Any exception from the lookup or from the cast is swallowed, leaving the null set
            // above as the result.
            try {
                userRightOutput = getStorageManager()?.let {
                    val key = UserAccountKey.UserRightOutput
                    // as UserRightOutput? is a checked cast: a stored value of another type throws
                    // ClassCastException, which the catch turns into null.
                    it.getStorage(key).get(key) as UserRightOutput?
                }
            } catch (ex: Exception) {
            }
            return userRightOutput
        }

    @JvmStatic
    fun obtainPartnerNotifyEveryDay(): Long {
        // -1 means trackPartnerNotifyEveryDay has not stored a time, or init has not run, because
        // the stored timestamps are epoch milliseconds.
        return getLong(UserAccountKey.FirstMedia_NotifyEveryday, -1)

    }

    @JvmStatic
    fun trackPartnerNotifyEveryDay() {
        // Wall-clock time in epoch milliseconds, which obtainPartnerNotifyEveryDay later returns.
        val timestamp: Long = System.currentTimeMillis()
        getStorageManager()?.let {
            val key = UserAccountKey.FirstMedia_NotifyEveryday
            it.getStorage(key).put(key, timestamp)
        }
    }

    /**
     * Wipes the same two files as clearAllRecord, in the same order, and likewise needs init to
     * have run.
     */
    fun cleanAllPreferenceForEngineer() {
        StorageFactory.clearStorageFile(this.applicationContext, StorageFile.RECORD)
        StorageFactory.clearStorageFile(this.applicationContext, StorageFile.USER_DATA)
    }

    /*F3. application config setting flow           */
    ////////////////////////////////
    /**
     * Set the video quality setting enabled
     *
     * @param status the video quality setting status
     */
    fun setVideoQualitySettingEnabled(status: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.VideoQualitySettingEnabled
            it.getStorage(key).put(key, status)
        }
    }

    @JvmStatic
    fun getVideoQualitySettingEnabled(): String {
        val status = getString(DeviceStorageKey.VideoQualitySettingEnabled)

        //default value is auto
        return status ?: "auto"
    }

    fun clearVideoQualitySetting() {
        // After this, getVideoQualitySettingEnabled returns its fallback again.
        getStorageManager()?.remove(DeviceStorageKey.VideoQualitySettingEnabled)
    }
    /*F3. application config setting flow   end        */
    ////////////////////////////////

    /*F4. guest user identity                         */
    ///f recommend Store Discover SomethingNew           */
    ////////////////////////////////
    fun saveGuestIdentifier(androidId: String) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.GuestUserIdentity
            it.getStorage(key).put(key, androidId)
        }
    }

    fun getGuestIdentifier(): String {

        // Empty string when no guest identifier has been saved or init has not run.
        return getString(DeviceStorageKey.GuestUserIdentity) ?: ""
    }

    /**
     * Get OldUserDeviceId.
     */
    fun getOldUserDeviceId(): String {
        return getString(DeviceStorageKey.OldUserDeviceId) ?: ""
    }

    /**
     * Set OldUserDeviceId
     */
    @JvmStatic
    fun setOldUserDeviceId(oldDeviceId: String?) {
        getStorageManager()?.let {
            val key = DeviceStorageKey.OldUserDeviceId
            it.getStorage(key).put(key, oldDeviceId)
        }
    }

    /**
     * Reads through getBoolean with its default of false, so the flag is off until first set and
     * whenever init has not run.
     */
    var recommendStoreDiscoverSomethingNewEnabled: Boolean
        get() = getBoolean(DeviceStorageKey.StoreDiscoverNewGenreEnabled)
        set(enabled) {
            getStorageManager()?.let {
                val key = DeviceStorageKey.StoreDiscoverNewGenreEnabled
                it.getStorage(key).put(key, enabled)
            }
        }
    /*F4. guest user identity   end                    */
    ////////////////////////////////

    /*F5. track share reminder dialog              */
    ////////////////////////////////
    fun saveTrackShareReminderRecord(timeMillis: Long) {
        getStorageManager()?.let {
            val key = UserAccountKey.TrackShareReminderRecordTime
            it.getStorage(key).put(key, timeMillis)
        }
    }

    fun getTrackLastShareReminderTimeMillis(): Long {
        // -1 when no reminder time has been saved, including after deleteTrackShareReminderRecord.
        return getLong(UserAccountKey.TrackShareReminderRecordTime, -1L)
    }


    fun deleteTrackShareReminderRecord(): Boolean {
        // Returns the manager's result for the removal, or false when init has not run.
        return getStorageManager()?.remove(UserAccountKey.TrackShareReminderRecordTime) ?: false
    }

    @JvmStatic
    fun getGCMRegisterId(): String {
        val key = DeviceStorageKey.GcmRegToken
        return getString(key) ?: ""
    }

    @JvmStatic
    fun deleteUserDeviceId() {
        // Order matters here: the id is read before removal so it can be kept as the old device
        // id. If none was stored, null is passed on to setOldUserDeviceId.
        val deviceId = getString(DeviceStorageKey.UserDeviceId)
        getStorageManager()?.remove(DeviceStorageKey.UserDeviceId)
        setOldUserDeviceId(deviceId)
    }

    /**
     * Obtain the cached data by key
     *
     * @param key the key of cached data
     *
     * @return value        string type of value
     */
    private fun getString(key: StorageKey): String? {
        // Null both for a missing key and before init; the public getters add their own fallbacks
        // with ?:.
        val storageManager = getStorageManager() ?: return null
        val value = storageManager.getStorage(key).getString(key)

        return value
    }

    /**
     * Obtain the cached data by key
     *
     * @param storageKey the key of cached data
     *
     * @return value        boolean type of value
     */
    @JvmStatic
    fun getBoolean(storageKey: StorageKey, defaultValue: Boolean = false): Boolean {
        // defaultValue is returned before init and is also passed to the storage as its fallback,
        // so both cases yield the same value.
        val storageManager = getStorageManager() ?: return defaultValue
        val value = storageManager.getStorage(storageKey).getBoolean(storageKey, defaultValue)

        return value
    }

    /**
     * Obtain the cached data by key
     *
     * @param key the key of cached data
     *
     * @return value        int type of value
     */
    private fun getInt(key: StorageKey, defaultValue: Int = 0): Int {
        // Same two-way fallback as getBoolean: before init, or for a missing key, defaultValue
        // comes back.
        val storageManager = getStorageManager() ?: return defaultValue
        val value = storageManager.getStorage(key).getInt(key, defaultValue)

        return value
    }

    /**
     * Obtain the cached data by key
     *
     * @param key the key of cached data
     *
     * @return value        long type of value
     */
    private fun getLong(key: StorageKey, defaultValue: Long = 0L): Long {
        val storageManager = getStorageManager() ?: return defaultValue
        val value = storageManager.getStorage(key).getLong(key, defaultValue)

        return value
    }

    /**
     * Logs the key, reads the stored JSON string and parses it with the shared Gson instance.
     * Being inline with a reified T lets T::class.java name the caller's concrete type. Returns
     * null before init or when no string is stored.
     */
    private inline fun <reified T : Any> getObject(key: StorageKey): T? {
        CPLog.i(TAG, "[getObject]key=${key.key}")

        val manager = getStorageManager() ?: return null
        val value = manager.getStorage(key).getString(key)?.let { StorageFactory.getGson().fromJson(it, T::class.java) }

        return value
    }

    private inline fun <reified T : Any> getList(key: StorageKey): List<T>? {
        CPLog.i(TAG, "[getList]key=${key.key}")

        val manager = getStorageManager() ?: return null
        val value = manager.getStorage(key).getString(key)?.let {
            // The anonymous TypeToken subclass captures List<T> so Gson knows the element type.
            // Because the function is inline and T is reified, T is the caller's concrete type.
            StorageFactory.getGson().fromJson<List<T>>(it, object : TypeToken<List<T>>() {}.type)
        }

        return value
    }

    @JvmStatic
    fun removeKey(storageKey: StorageKey): Boolean {
        // Generic removal for any StorageKey; returns false before init, otherwise whatever
        // StorageManager.remove reports.
        return getStorageManager()?.remove(storageKey) ?: false
    }

    // use by test
    @JvmStatic
    internal fun setIsSafeGetterModeForTesting(value: Boolean) {
        // internal visibility keeps this setter out of other modules.
        this.isSafeGetterMode = value
    }
}
