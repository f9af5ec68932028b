/*
 * Ties the dialog_invoice layout to typed view references. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id, stops at the first
 * one that is absent, and otherwise passes every found view with the root to the constructor. The
 * resulting object holds the root RelativeLayout plus text views, edit fields, radio buttons and
 * their LinearLayout wrappers as public final fields, so callers read views directly instead of
 * calling findViewById. bind can also be called on its own for a root that was inflated elsewhere.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

/**
 * Instances never change: the constructor assigns every field once. The references stay reachable
 * for as long as the caller keeps the binding, so holding one longer than the dialog also keeps
 * its views alive.
 */
public final class DialogInvoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * RelativeLayout only at the end, so a layout whose top element is another type fails with
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names follow the ids, for example OK from R.id.OK and findLovecode from
   * R.id.find_lovecode. Renaming a field does not change which id bind looks up.
   */
  @NonNull
  public final CPTextView OK;

  @NonNull
  public final CPTextView cancel;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final CPTextView findLovecode;

  /**
   * Each EditText is exposed as the widget itself, not as its text. A caller reads getText() at
   * the moment it needs the current input.
   */
  @NonNull
  public final EditText invoiceAddress;

  @NonNull
  public final EditText invoiceCDC;

  @NonNull
  public final EditText invoiceCDCCheck;

  @NonNull
  public final EditText invoiceCell;

  @NonNull
  public final EditText invoiceCellCheck;

  @NonNull
  public final EditText invoiceCode;

  @NonNull
  public final EditText invoiceCompany;

  @NonNull
  public final EditText invoiceId;

  @NonNull
  public final EditText invoiceReceiver;

  /**
   * Radio buttons and their LinearLayout containers are separate fields. This class sets no
   * checked state or listener on them; it only hands out the references.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton11;

  @NonNull
  public final RadioButton radioButton12;

  @NonNull
  public final LinearLayout radioButton1Layout;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton21;

  @NonNull
  public final RadioButton radioButton22;

  @NonNull
  public final RadioButton radioButton221;

  @NonNull
  public final LinearLayout radioButton221Layout;

  @NonNull
  public final RadioButton radioButton222;

  @NonNull
  public final LinearLayout radioButton222Layout;

  @NonNull
  public final LinearLayout radioButton22Layout;

  @NonNull
  public final LinearLayout radioButton2Layout;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final LinearLayout radioButton3Layout;

  public DialogInvoiceBinding(@NonNull RelativeLayout rootView, @NonNull CPTextView OK,
      @NonNull CPTextView cancel, @NonNull LinearLayout dialogLayout,
      @NonNull CPTextView findLovecode, @NonNull EditText invoiceAddress,
      @NonNull EditText invoiceCDC, @NonNull EditText invoiceCDCCheck,
      @NonNull EditText invoiceCell, @NonNull EditText invoiceCellCheck,
      @NonNull EditText invoiceCode, @NonNull EditText invoiceCompany, @NonNull EditText invoiceId,
      @NonNull EditText invoiceReceiver, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton11, @NonNull RadioButton radioButton12,
      @NonNull LinearLayout radioButton1Layout, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton21, @NonNull RadioButton radioButton22,
      @NonNull RadioButton radioButton221, @NonNull LinearLayout radioButton221Layout,
      @NonNull RadioButton radioButton222, @NonNull LinearLayout radioButton222Layout,
      @NonNull LinearLayout radioButton22Layout, @NonNull LinearLayout radioButton2Layout,
      @NonNull RadioButton radioButton3, @NonNull LinearLayout radioButton3Layout) {
    this.rootView = rootView;
    this.OK = OK;
    this.cancel = cancel;
    this.dialogLayout = dialogLayout;
    this.findLovecode = findLovecode;
    this.invoiceAddress = invoiceAddress;
    this.invoiceCDC = invoiceCDC;
    this.invoiceCDCCheck = invoiceCDCCheck;
    this.invoiceCell = invoiceCell;
    this.invoiceCellCheck = invoiceCellCheck;
    this.invoiceCode = invoiceCode;
    this.invoiceCompany = invoiceCompany;
    this.invoiceId = invoiceId;
    this.invoiceReceiver = invoiceReceiver;
    this.radioButton1 = radioButton1;
    this.radioButton11 = radioButton11;
    this.radioButton12 = radioButton12;
    this.radioButton1Layout = radioButton1Layout;
    this.radioButton2 = radioButton2;
    this.radioButton21 = radioButton21;
    this.radioButton22 = radioButton22;
    this.radioButton221 = radioButton221;
    this.radioButton221Layout = radioButton221Layout;
    this.radioButton222 = radioButton222;
    this.radioButton222Layout = radioButton222Layout;
    this.radioButton22Layout = radioButton22Layout;
    this.radioButton2Layout = radioButton2Layout;
    this.radioButton3 = radioButton3;
    this.radioButton3Layout = radioButton3Layout;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attaching forced to false, so parent only supplies layout params to the root;
   * the root is added afterwards when asked. When attachToParent is true, parent must be non-null,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required id fails here with the same exception.
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that view is missing.
    int id;
    // The labeled block serves as an early exit. Each step assigns id before its lookup, so a
    // break leaves id naming exactly the view that was not found and jumps to the exception below;
    // reaching the return means every lookup succeeded. Example: if R.id.invoiceCell is absent,
    // the earlier lookups pass, id holds R.id.invoiceCell, and the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.OK;
      // findChildViewById is generic, so its result is cast to the declared variable type at
      // assignment. A view that exists under this id but has another type throws
      // ClassCastException here instead of the missing-view exception.
      CPTextView OK = ViewBindings.findChildViewById(rootView, id);
      if (OK == null) {
        break missingId;
      }

      id = R.id.cancel;
      CPTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.find_lovecode;
      CPTextView findLovecode = ViewBindings.findChildViewById(rootView, id);
      if (findLovecode == null) {
        break missingId;
      }

      id = R.id.invoiceAddress;
      EditText invoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (invoiceAddress == null) {
        break missingId;
      }

      id = R.id.invoiceCDC;
      EditText invoiceCDC = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCDC == null) {
        break missingId;
      }

      id = R.id.invoiceCDCCheck;
      EditText invoiceCDCCheck = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCDCCheck == null) {
        break missingId;
      }

      id = R.id.invoiceCell;
      EditText invoiceCell = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCell == null) {
        break missingId;
      }

      id = R.id.invoiceCellCheck;
      EditText invoiceCellCheck = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCellCheck == null) {
        break missingId;
      }

      id = R.id.invoiceCode;
      EditText invoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCode == null) {
        break missingId;
      }

      id = R.id.invoiceCompany;
      EditText invoiceCompany = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCompany == null) {
        break missingId;
      }

      id = R.id.invoiceId;
      EditText invoiceId = ViewBindings.findChildViewById(rootView, id);
      if (invoiceId == null) {
        break missingId;
      }

      id = R.id.invoiceReceiver;
      EditText invoiceReceiver = ViewBindings.findChildViewById(rootView, id);
      if (invoiceReceiver == null) {
        break missingId;
      }

      // Lookups run in this fixed order. The order only decides which id is reported when several
      // are absent; it has no effect on a successful result.
      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton11;
      RadioButton radioButton11 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton11 == null) {
        break missingId;
      }

      id = R.id.radioButton12;
      RadioButton radioButton12 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton12 == null) {
        break missingId;
      }

      id = R.id.radioButton1Layout;
      LinearLayout radioButton1Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1Layout == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton21;
      RadioButton radioButton21 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton21 == null) {
        break missingId;
      }

      id = R.id.radioButton22;
      RadioButton radioButton22 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton22 == null) {
        break missingId;
      }

      id = R.id.radioButton221;
      RadioButton radioButton221 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton221 == null) {
        break missingId;
      }

      id = R.id.radioButton221Layout;
      LinearLayout radioButton221Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioButton221Layout == null) {
        break missingId;
      }

      id = R.id.radioButton222;
      RadioButton radioButton222 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton222 == null) {
        break missingId;
      }

      id = R.id.radioButton222Layout;
      LinearLayout radioButton222Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioButton222Layout == null) {
        break missingId;
      }

      id = R.id.radioButton22Layout;
      LinearLayout radioButton22Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioButton22Layout == null) {
        break missingId;
      }

      id = R.id.radioButton2Layout;
      LinearLayout radioButton2Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2Layout == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioButton3Layout;
      LinearLayout radioButton3Layout = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3Layout == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null check above leaves the block before
      // this point.
      return new DialogInvoiceBinding((RelativeLayout) rootView, OK, cancel, dialogLayout,
          findLovecode, invoiceAddress, invoiceCDC, invoiceCDCCheck, invoiceCell, invoiceCellCheck,
          invoiceCode, invoiceCompany, invoiceId, invoiceReceiver, radioButton1, radioButton11,
          radioButton12, radioButton1Layout, radioButton2, radioButton21, radioButton22,
          radioButton221, radioButton221Layout, radioButton222, radioButton222Layout,
          radioButton22Layout, radioButton2Layout, radioButton3, radioButton3Layout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than as a null field read later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
