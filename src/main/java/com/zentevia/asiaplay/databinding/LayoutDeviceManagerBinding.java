/*
 * Binds the device manager screen, whose root is a SlidingLinearLayout, to fifteen fields. These
 * are twelve child views, two nested bindings for included layouts, and the root. inflate creates
 * the layout detached, optionally adds it to parent, then calls bind. bind looks up fourteen ids
 * under the root, in alphabetical order of id name, and hands the two include roots to
 * ItemDeviceManagerListBinding.bind and LayoutNavigationBarSimpleBinding.bind. A missing child
 * ends the chain with NullPointerException, so a binding returned by bind holds no null field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPImageView;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingLinearLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class LayoutDeviceManagerBinding implements ViewBinding {
    public final CPTextView activateCode;
    /**
     * Typed as plain View, like bottomNavigationBar and statusBar, so only View methods are
     * available without a cast.
     */
    public final View background;
    public final View bottomNavigationBar;
    public final CPTextView currentDeviceText;
    public final CPImageView deviceIcon;
    public final CPTextView deviceManagerDesc;
    public final CPTextView deviceName;
    /**
     * Filled from id get_activate_code. The field name does not match the id, so search by id when
     * changing the layout.
     */
    public final CPTextView getActivateCodeButton;
    /**
     * A nested binding, not a view. Its root is the view found under item_device_manager_list.
     */
    public final ItemDeviceManagerListBinding itemDeviceManagerList;
    /**
     * A nested binding whose root is the view found under navigation_bar.
     */
    public final LayoutNavigationBarSimpleBinding navigationBar;
    public final CPTextView reminder;
    public final SlidingLinearLayout rootView;
    public final CPNestedScrollView scrollView;
    public final CPTextView socialMediaDesc;
    public final View statusBar;

    /**
     * Stores the fifteen values as given with no null checks; bind is what ensures they are all
     * present.
     */
    public LayoutDeviceManagerBinding(SlidingLinearLayout rootView, CPTextView activateCode, View background, View bottomNavigationBar, CPTextView currentDeviceText, CPImageView deviceIcon, CPTextView deviceManagerDesc, CPTextView deviceName, CPTextView getActivateCodeButton, ItemDeviceManagerListBinding itemDeviceManagerList, LayoutNavigationBarSimpleBinding navigationBar, CPTextView reminder, CPNestedScrollView scrollView, CPTextView socialMediaDesc, View statusBar) {
        this.rootView = rootView;
        this.activateCode = activateCode;
        this.background = background;
        this.bottomNavigationBar = bottomNavigationBar;
        this.currentDeviceText = currentDeviceText;
        this.deviceIcon = deviceIcon;
        this.deviceManagerDesc = deviceManagerDesc;
        this.deviceName = deviceName;
        this.getActivateCodeButton = getActivateCodeButton;
        this.itemDeviceManagerList = itemDeviceManagerList;
        this.navigationBar = navigationBar;
        this.reminder = reminder;
        this.scrollView = scrollView;
        this.socialMediaDesc = socialMediaDesc;
        this.statusBar = statusBar;
    }

    /**
     * Walks fourteen required children in a fixed order. id always holds the id of the latest
     * lookup, so the exception after the chain names the first missing one.
     */
    public static LayoutDeviceManagerBinding bind(View view) {
        int id = R.id.activate_code;
        CPTextView activateCode = ViewBindings.findChildViewById(view, id);
        if (activateCode != null) {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(view, id);
            if (background != null) {
                id = R.id.bottom_navigation_bar;
                View bottomNavigationBar = ViewBindings.findChildViewById(view, id);
                if (bottomNavigationBar != null) {
                    id = R.id.current_device_text;
                    CPTextView currentDeviceText = ViewBindings.findChildViewById(view, id);
                    if (currentDeviceText != null) {
                        id = R.id.device_icon;
                        CPImageView deviceIcon = ViewBindings.findChildViewById(view, id);
                        if (deviceIcon != null) {
                            id = R.id.device_manager_desc;
                            CPTextView deviceManagerDesc = ViewBindings.findChildViewById(view, id);
                            if (deviceManagerDesc != null) {
                                id = R.id.device_name;
                                CPTextView deviceName = ViewBindings.findChildViewById(view, id);
                                if (deviceName != null) {
                                    id = R.id.get_activate_code;
                                    CPTextView getActivateCodeButton = ViewBindings.findChildViewById(view, id);
                                    if (getActivateCodeButton != null) {
                                        id = R.id.item_device_manager_list;
                                        // Looked up as a plain View because it is the root of an
                                        // included layout; only its nested binding knows the inner
                                        // types.
                                        View itemDeviceManagerListView = ViewBindings.findChildViewById(view, id);
                                        if (itemDeviceManagerListView != null) {
                                            // The nested bind runs before the remaining children
                                            // here are checked. Any exception it throws propagates
                                            // unchanged, and this method's id is not reported.
                                            ItemDeviceManagerListBinding itemDeviceManagerList = ItemDeviceManagerListBinding.bind(itemDeviceManagerListView);
                                            id = R.id.navigation_bar;
                                            View navigationBarView = ViewBindings.findChildViewById(view, id);
                                            if (navigationBarView != null) {
                                                // Reached only after the item list binding succeeds,
                                                // so a failure in both includes reports the item
                                                // list's error.
                                                LayoutNavigationBarSimpleBinding navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView);
                                                id = R.id.reminder;
                                                CPTextView reminder = ViewBindings.findChildViewById(view, id);
                                                if (reminder != null) {
                                                    id = R.id.scroll_view;
                                                    CPNestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                    if (scrollView != null) {
                                                        id = R.id.social_media_desc;
                                                        CPTextView socialMediaDesc = ViewBindings.findChildViewById(view, id);
                                                        if (socialMediaDesc != null) {
                                                            id = R.id.status_bar;
                                                            View statusBar = ViewBindings.findChildViewById(view, id);
                                                            if (statusBar != null) {
                                                                // The root cast comes last, so a root that is not a
                                                                // SlidingLinearLayout fails with ClassCastException
                                                                // only after all fourteen lookups pass.
                                                                return new LayoutDeviceManagerBinding((SlidingLinearLayout) view, activateCode, background, bottomNavigationBar, currentDeviceText, deviceIcon, deviceManagerDesc, deviceName, getActivateCodeButton, itemDeviceManagerList, navigationBar, reminder, scrollView, socialMediaDesc, statusBar);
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
        // Any null lookup above falls through to here with id set to that child's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached and added by hand, so the returned binding always wraps the new view.
     * parent must be non-null when attachToParent is true.
     */
    public static LayoutDeviceManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_device_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public SlidingLinearLayout getRoot() {
        return this.rootView;
    }
}
