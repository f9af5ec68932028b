/*
 * Binds a possibly null list of devices to rows. Each row shows the device name, its updated date
 * formatted as a last-login line, and an underlined action text whose click goes to a
 * DeviceActionClickListener. onCreateViewHolder inflates the row layout, checks that each required
 * child view exists, and wraps them in an ItemDeviceBinding. The view holder keeps the three text
 * views from that binding, and onBindViewHolder fills them.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DeviceListAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final DeviceLogoutClickListener listener;
    /**
     * May be null, in which case the adapter reports zero items; it is not copied, so it is read
     * as it stands at each call.
     */
    public List<? extends GqlDevice> devices;

    public DeviceListAdapter(FragmentActivity fragmentActivity, List list, DeviceLogoutClickListener deviceLogoutClickListener) {
        this.activity = fragmentActivity;
        this.devices = list;
        this.listener = deviceLogoutClickListener;
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final CPTextView actionView;
        public final CPTextView lastLoginView;
        public final CPTextView nameView;

        /**
         * Only the title, subtitle and action views are kept; the binding's icon view is not held
         * by the holder.
         */
        public DeviceViewHolder(ItemDeviceBinding itemDeviceBinding) {
            super(itemDeviceBinding.root);
            CPTextView cPTextView = itemDeviceBinding.itemDeviceInfoTitle;
            this.nameView = cPTextView;
            CPTextView cPTextView2 = itemDeviceBinding.itemDeviceInfoSubtitle;
            this.lastLoginView = cPTextView2;
            CPTextView cPTextView3 = itemDeviceBinding.itemDeviceAction;
            this.actionView = cPTextView3;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<? extends GqlDevice> list = this.devices;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
        List<? extends GqlDevice> list = this.devices;
        String str = null;
        // The item index comes from the holder's n() call, while the click listener below receives
        // the i passed in.
        GqlDevice gqlDevice = list != null ? list.get(deviceViewHolder.n()) : null;
        // With no device the name text is set to null. Otherwise the name is wrapped in a new
        // StringBuilder before it is set.
        deviceViewHolder.nameView.setText(gqlDevice != null ? new StringBuilder(gqlDevice.name) : null);
        if (gqlDevice != null) {
            str = gqlDevice.updatedDate;
        }
        // A missing device leaves str null, and null is still handed to parseDate and the
        // formatter.
        Date parseDate = ParseDateUtils.parseDate(str);
        Locale locale = Locale.getDefault();
        // The formatted date is inserted into the last-login string resource using the device's
        // default locale.
        deviceViewHolder.lastLoginView.setText(this.activity.getString(R.string.DeviceManagement_LastLogin, ZenteViaDateFormatUtils.formatDotted(parseDate, locale)));
        CPTextView cPTextView = deviceViewHolder.actionView;
        // underline the action text
        TextPaint paint = cPTextView.getPaint();
        paint.setFlags(8);
        // setFlags replaces the whole flag set, so anti-aliasing is turned back on after the
        // underline flag is applied.
        paint.setAntiAlias(true);
        // The listener gets this adapter, the possibly null device and the bound position. A new
        // listener is made on every bind.
        cPTextView.setOnClickListener(new DeviceActionClickListener(this, gqlDevice, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent viewGroup without being attached to it;
        // RecyclerView attaches it later.
        View inflate = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_device, viewGroup, false);
        // i2 always holds the ID currently being looked up, so the exception below names the first
        // view found missing.
        int i2 = R.id.item_device_action;
        CPTextView findChildViewById = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.item_device_action);
        if (findChildViewById != null) {
            i2 = R.id.item_device_icon;
            // The icon must exist for the binding to be built, even though the holder does not
            // keep it.
            View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.item_device_icon);
            if (findChildViewById2 != null) {
                i2 = R.id.item_device_info_subtitle;
                CPTextView findChildViewById3 = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.item_device_info_subtitle);
                if (findChildViewById3 != null) {
                    i2 = R.id.item_device_info_title;
                    CPTextView findChildViewById4 = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.item_device_info_title);
                    if (findChildViewById4 != null) {
                        return new DeviceViewHolder(new ItemDeviceBinding((ConstraintLayout) inflate, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4));
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing subtitle leaves i2 at
        // item_device_info_subtitle, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
