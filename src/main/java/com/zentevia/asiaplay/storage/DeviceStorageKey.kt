package com.zentevia.asiaplay.storage

import com.zentevia.asiaplay.commonlib.storage.StorageKey

/**
 * Values that belong to the device rather than to the signed-in user.
 */
@StorageTarget(StorageFile.RECORD)
enum class DeviceStorageKey : StorageKey {
    AndroidId,
    GcmRegToken,
    Territory,
    UserDeviceId,
    OldUserDeviceId,
    GuestUserIdentity,
    CurationConfigUpdateDate,
    CurationConfigPublishDate,
    HamiCurrentRepassRemain,
    VideoQualitySettingEnabled,
    StoreDiscoverNewGenreEnabled;

    override val key: String get() = name
    override val isStatic: Boolean get() = true
}
