/*
 * Fills DrawerDialog's three view fields from the inflated layout by id and clears them on unbind.
 * A missing id makes ButterKnife's findRequiredView throw, naming the quoted field.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class DrawerDialog_ViewBinding implements Unbinder {
  public DrawerDialog target;

  public DrawerDialog_ViewBinding(DrawerDialog target, View source) {
    this.target = target;

    target.mDialogLayout = Utils.findRequiredView(source, R.id.DialogLayout, "field 'mDialogLayout'");
    target.mImage = Utils.findRequiredView(source, R.id.Image, "field 'mImage'");
    target.mHint = Utils.findRequiredViewAsType(source, R.id.Hint, "field 'mHint'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerDialog target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogLayout = null;
    target.mImage = null;
    target.mHint = null;
  }
}
