package com.zentevia.asiaplay.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService

/**
 * State of the device-management page: the member's devices (this device apart from the others,
 * loaded by queryDeviceListAsync), the ids a log-out removed, and the errors of both requests.
 */
class DeviceManagerViewModel : ViewModel() {

    enum class SortType { ASCENDING, DESCENDING }

    enum class DeviceManagementError { DEVICE_LIST_ERROR, LOGOUT_ERROR }

    /**
     * [device] is this device's record (null when the member's list does not hold it); [devices]
     * are the member's other devices.
     */
    class DeviceViewInfo(val device: GqlDevice?, val devices: List<GqlDevice>?)

    val deviceList = MutableLiveData<DeviceViewInfo>()
    val logoutResult = MutableLiveData<List<String>>()
    val errorMessage = MutableLiveData<DeviceManagementError>()

    /** The ids of the last log-out request. */
    private var selectedDeviceIds: List<String> = emptyList()

    fun sortedDatesOldToNew(devices: List<GqlDevice>?): List<GqlDevice>? =
        devices?.sortedWith(AscendingUpdatedDateComparator())

    fun sortedDatesNewToOld(devices: List<GqlDevice>?): List<GqlDevice>? =
        devices?.sortedWith(DescendingUpdatedDateComparator())

    /** The ids of the other devices as last loaded. */
    fun getDeviceIds(): List<String> = deviceList.value?.devices?.mapNotNull { it.id } ?: emptyList()

    fun getSelectedDeviceIds(): List<String> = selectedDeviceIds

    /**
     * Logs the given devices out of the member's account, with the member's access token as the
     * request's Authorization header (an empty one leaves it to the token the requests carry). The
     * removed ids reach logoutResult; a failed request posts LOGOUT_ERROR.
     */
    fun logoutDevices(context: Context, accessToken: String?, deviceIds: List<String>) {
        selectedDeviceIds = deviceIds
        val authorization = accessToken?.takeIf { it.isNotEmpty() }?.let { ServiceGenerator.buildAuthorization(it) }
        DeviceNotificationAPIService.deleteDevices(context, authorization, deviceIds, object : DeviceNotificationAPIService.DeletionDevicesCallback {
            override fun onDevicesDeleted(deviceIds: List<String>?) {
                logoutResult.postValue(deviceIds ?: emptyList())
            }

            override fun onNotFound() {
                errorMessage.postValue(DeviceManagementError.LOGOUT_ERROR)
            }

            override fun onError() {
                errorMessage.postValue(DeviceManagementError.LOGOUT_ERROR)
            }
        })
    }
}
