/*
 * Click listener bound to one device and its list position that forwards each click with both
 * values to the adapter's item listener, which is read at click time.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlDevice;

public final class DeviceClickListener implements View.OnClickListener {
    public final DeviceListAdapter adapter;
    public final GqlDevice device;
    public final int position;

    public DeviceClickListener(DeviceListAdapter deviceListAdapter, GqlDevice gqlDevice, int i) {
        this.adapter = deviceListAdapter;
        this.device = gqlDevice;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.device, this.position);
    }
}
