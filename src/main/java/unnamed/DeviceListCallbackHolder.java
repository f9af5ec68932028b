/*
 * Pairs a device sort type with the DeviceManagerViewModel so the device-list response callback
 * can reach both.
 */
package unnamed;

public final class DeviceListCallbackHolder {
    public final DeviceManagerViewModel.SortType sortType;
    public final DeviceManagerViewModel viewModel;

    public DeviceListCallbackHolder(DeviceManagerViewModel.SortType sortType, DeviceManagerViewModel viewModel) {
        this.sortType = sortType;
        this.viewModel = viewModel;
    }
}
