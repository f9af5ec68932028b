/*
 * Fetches the device list on the IO dispatcher and sorts it by updatedDate with the helper picked
 * by type. It then posts a DeviceViewInfo that separates the device whose id matches
 * RecordTool.getUserDeviceId from the rest. A failed fetch posts DEVICE_LIST_ERROR to errorMessage
 * instead. Both results go through postValue, so the callback may run on any thread.
 */
package com.zentevia.asiaplay.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DeviceManagerViewModel.queryDeviceListAsync(context: Context, type: DeviceManagerViewModel.SortType) {
    viewModelScope.launch(Dispatchers.IO) {
        DeviceNotificationAPIService.getDevices(context, object : DeviceNotificationAPIService.DeviceListResultCallback {
            override fun onDevicesLoaded(devices: List<GqlDevice>?) {
                val sortedDevices: List<GqlDevice>? = when (type) {
                    DeviceManagerViewModel.SortType.ASCENDING -> sortedDatesOldToNew(devices)
                    DeviceManagerViewModel.SortType.DESCENDING -> sortedDatesNewToOld(devices)
                }
                val userDeviceId = RecordTool.getUserDeviceId()
                // The current device is reported separately from the remaining devices
                val currentDevice = sortedDevices?.firstOrNull { it.id == userDeviceId }
                val otherDevices = sortedDevices?.filterTo(ArrayList()) { it.id != userDeviceId }
                deviceList.postValue(
                    DeviceManagerViewModel.DeviceViewInfo(currentDevice, otherDevices)
                )
            }

            override fun onError() {
                errorMessage.postValue(DeviceManagerViewModel.DeviceManagementError.DEVICE_LIST_ERROR)
            }
        })
    }
}
