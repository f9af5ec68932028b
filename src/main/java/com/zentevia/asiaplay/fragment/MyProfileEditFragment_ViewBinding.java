/*
 * Binds MyProfileEditFragment's layout: the navigation bar, the nickname, email and address edit
 * fields, the gender and birthday text views, the address row, and four tappable areas. Taps on
 * BirthdayLayout, GenderLayout, nav_back and Done go through debounced listeners to the fragment
 * methods of the same names. The four tapped views are kept only in this binding. unbind detaches
 * their listeners after nulling the seven fragment fields, and it may be called once.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class MyProfileEditFragment_ViewBinding implements Unbinder {
    public MyProfileEditFragment target;

    public View birthdayLayoutView;

    public View genderLayoutView;

    public View navBackView;

    public View doneView;

    public MyProfileEditFragment_ViewBinding(final MyProfileEditFragment target, View source) {
        this.target = target;

        View view;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", RelativeLayout.class);
        // The view types are checked here: nickName, emailAddress and postalAddress must be
        // EditText, while gender and birthday are TextView, so changing a widget type in the
        // layout fails at bind time.
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickname'", EditText.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.emailAddress, "field 'mEmail'", EditText.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
        target.mAddressLayout = Utils.findRequiredView(source, R.id.AddressLayout, "field 'mAddressLayout'");
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.postalAddress, "field 'mAddress'", EditText.class);
        // The birthday row is the tap target and is separate from the birthday text view bound
        // above; the fragment receives only the click, not the row.
        view = Utils.findRequiredView(source, R.id.BirthdayLayout, "method 'BirthdayLayout'");
        this.birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BirthdayLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.GenderLayout, "method 'GenderLayout'");
        this.genderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GenderLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
        this.navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.NavBack();
            }
        });
        // If any earlier required id is missing, the constructor throws before this and the other
        // later listeners are attached.
        view = Utils.findRequiredView(source, R.id.Done, "method 'Done'");
        this.doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Done();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mNickname = null;
        target.mGender = null;
        target.mEmail = null;
        target.mBirthday = null;
        target.mAddressLayout = null;
        target.mAddress = null;

        // These views are held only by this binding, so this is the one place their callbacks to
        // the fragment are cut.
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
