/*
 * Binds the views of an invoice dialog layout onto an InvoiceDialog, sends their clicks to its
 * handler methods, and undoes both in unbind. The constructor finds each view in the source tree
 * and stores it in the dialog's field. For each clickable view it also keeps its own reference, so
 * the listener can be removed later. The nine radio buttons, Cancel and OK each forward a click to
 * one method of the same target. unbind must run once, after the constructor: it clears the
 * dialog's fields first and then detaches every listener.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class InvoiceDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  public InvoiceDialog target;

  /**
   * Each ...View field holds a clickable view only so unbind can remove its listener. Cancel and
   * OK have no field on the target, so these are their only references.
   */
  public View radioButton1View;

  public View radioButton11View;

  public View radioButton12View;

  public View radioButton2View;

  public View radioButton21View;

  public View radioButton22View;

  public View radioButton221View;

  public View radioButton222View;

  public View radioButton3View;

  public View cancelView;

  public View okView;

  /**
   * Every lookup uses findRequiredView. It throws an IllegalStateException that includes the
   * description string when the id is missing from source. A layout lacking any of these ids
   * therefore fails here, not later with a null field.
   */
  public InvoiceDialog_ViewBinding(final InvoiceDialog target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast for the field, saved for
    // unbind and given its listener before being reassigned.
    View view;
    target.mDialogLayout = Utils.findRequiredView(source, R.id.DialogLayout, "field 'mDialogLayout'");
    view = Utils.findRequiredView(source, R.id.RadioButton1, "field 'mRadioButton1' and method 'RadioButton1'");
    // castView throws an IllegalStateException if the view found for RadioButton1 is not a
    // RadioButton, so the widget type in the layout must match the field.
    target.mRadioButton1 = Utils.castView(view, R.id.RadioButton1, "field 'mRadioButton1'", RadioButton.class);
    radioButton1View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and resets it on
    // the next main-thread pass. A second tap on any debounced view before that reset is ignored,
    // so a fast double tap calls RadioButton1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton1();
      }
    });
    // Layout containers such as RadioButton1Layout are bound as plain Views, with no type check
    // and no listener.
    target.mRadioButton1Layout = Utils.findRequiredView(source, R.id.RadioButton1Layout, "field 'mRadioButton1Layout'");
    view = Utils.findRequiredView(source, R.id.RadioButton11, "field 'mRadioButton11' and method 'RadioButton11'");
    target.mRadioButton11 = Utils.castView(view, R.id.RadioButton11, "field 'mRadioButton11'", RadioButton.class);
    radioButton11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton11();
      }
    });
    view = Utils.findRequiredView(source, R.id.RadioButton12, "field 'mRadioButton12' and method 'RadioButton12'");
    target.mRadioButton12 = Utils.castView(view, R.id.RadioButton12, "field 'mRadioButton12'", RadioButton.class);
    radioButton12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton12();
      }
    });
    // EditText fields use findRequiredViewAsType, which does the lookup and the type check in one
    // call because no listener needs the raw view.
    target.mInvoiceCodeEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceCode, "field 'mInvoiceCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.RadioButton2, "field 'mRadioButton2' and method 'RadioButton2'");
    target.mRadioButton2 = Utils.castView(view, R.id.RadioButton2, "field 'mRadioButton2'", RadioButton.class);
    radioButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton2();
      }
    });
    target.mRadioButton2Layout = Utils.findRequiredView(source, R.id.RadioButton2Layout, "field 'mRadioButton2Layout'");
    view = Utils.findRequiredView(source, R.id.RadioButton21, "field 'mRadioButton21' and method 'RadioButton21'");
    target.mRadioButton21 = Utils.castView(view, R.id.RadioButton21, "field 'mRadioButton21'", RadioButton.class);
    radioButton21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton21();
      }
    });
    view = Utils.findRequiredView(source, R.id.RadioButton22, "field 'mRadioButton22' and method 'RadioButton22'");
    target.mRadioButton22 = Utils.castView(view, R.id.RadioButton22, "field 'mRadioButton22'", RadioButton.class);
    radioButton22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton22();
      }
    });
    target.mRadioButton22Layout = Utils.findRequiredView(source, R.id.RadioButton22Layout, "field 'mRadioButton22Layout'");
    view = Utils.findRequiredView(source, R.id.RadioButton221, "field 'mRadioButton221' and method 'RadioButton221'");
    target.mRadioButton221 = Utils.castView(view, R.id.RadioButton221, "field 'mRadioButton221'", RadioButton.class);
    radioButton221View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton221();
      }
    });
    target.mRadioButton221Layout = Utils.findRequiredView(source, R.id.RadioButton221Layout, "field 'mRadioButton221Layout'");
    // The cell and CDC entry fields and their check fields are bound only as EditTexts; nothing
    // here reacts to their contents.
    target.mInvoiceCellEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceCell, "field 'mInvoiceCellEdit'", EditText.class);
    target.mInvoiceCellCheckEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceCellCheck, "field 'mInvoiceCellCheckEdit'", EditText.class);
    target.mInvoiceCDCEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceCDC, "field 'mInvoiceCDCEdit'", EditText.class);
    target.mInvoiceCDCCheckEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceCDCCheck, "field 'mInvoiceCDCCheckEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.RadioButton222, "field 'mRadioButton222' and method 'RadioButton222'");
    target.mRadioButton222 = Utils.castView(view, R.id.RadioButton222, "field 'mRadioButton222'", RadioButton.class);
    radioButton222View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton222();
      }
    });
    target.mRadioButton222Layout = Utils.findRequiredView(source, R.id.RadioButton222Layout, "field 'mRadioButton222Layout'");
    view = Utils.findRequiredView(source, R.id.RadioButton3, "field 'mRadioButton3' and method 'RadioButton3'");
    target.mRadioButton3 = Utils.castView(view, R.id.RadioButton3, "field 'mRadioButton3'", RadioButton.class);
    radioButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RadioButton3();
      }
    });
    target.mRadioButton3Layout = Utils.findRequiredView(source, R.id.RadioButton3Layout, "field 'mRadioButton3Layout'");
    target.mInvoiceCompanyEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceCompany, "field 'mInvoiceCompanyEdit'", EditText.class);
    target.mInvoiceIdEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceId, "field 'mInvoiceIdEdit'", EditText.class);
    target.mInvoiceReceiverEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceReceiver, "field 'mInvoiceReceiverEdit'", EditText.class);
    target.mInvoiceAddressEdit = Utils.findRequiredViewAsType(source, R.id.InvoiceAddress, "field 'mInvoiceAddressEdit'", EditText.class);
    // mLoveFinderView is bound only as a TextView; this binding attaches no click listener to it.
    target.mLoveFinderView = Utils.findRequiredViewAsType(source, R.id.find_lovecode, "field 'mLoveFinderView'", TextView.class);
    // Cancel and OK are looked up only for their click handlers. The description names a method
    // and no field, and the dialog receives no reference to either view.
    view = Utils.findRequiredView(source, R.id.Cancel, "method 'Cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.OK, "method 'OK'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OK();
      }
    });
  }

  /**
   * The target is read into a local and cleared before anything else. A second call then finds
   * null and throws IllegalStateException instead of touching the views again.
   */
  @Override
  public void unbind() {
    InvoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields stops the dialog from holding references to this view tree after
    // unbind.
    target.mDialogLayout = null;
    target.mRadioButton1 = null;
    target.mRadioButton1Layout = null;
    target.mRadioButton11 = null;
    target.mRadioButton12 = null;
    target.mInvoiceCodeEdit = null;
    target.mRadioButton2 = null;
    target.mRadioButton2Layout = null;
    target.mRadioButton21 = null;
    target.mRadioButton22 = null;
    target.mRadioButton22Layout = null;
    target.mRadioButton221 = null;
    target.mRadioButton221Layout = null;
    target.mInvoiceCellEdit = null;
    target.mInvoiceCellCheckEdit = null;
    target.mInvoiceCDCEdit = null;
    target.mInvoiceCDCCheckEdit = null;
    target.mRadioButton222 = null;
    target.mRadioButton222Layout = null;
    target.mRadioButton3 = null;
    target.mRadioButton3Layout = null;
    target.mInvoiceCompanyEdit = null;
    target.mInvoiceIdEdit = null;
    target.mInvoiceReceiverEdit = null;
    target.mInvoiceAddressEdit = null;
    target.mLoveFinderView = null;

    // Listeners are removed through the saved views, not the target fields, because those fields
    // were just nulled and Cancel and OK never had any. Each saved view is then dropped too.
    radioButton1View.setOnClickListener(null);
    radioButton1View = null;
    radioButton11View.setOnClickListener(null);
    radioButton11View = null;
    radioButton12View.setOnClickListener(null);
    radioButton12View = null;
    radioButton2View.setOnClickListener(null);
    radioButton2View = null;
    radioButton21View.setOnClickListener(null);
    radioButton21View = null;
    radioButton22View.setOnClickListener(null);
    radioButton22View = null;
    radioButton221View.setOnClickListener(null);
    radioButton221View = null;
    radioButton222View.setOnClickListener(null);
    radioButton222View = null;
    radioButton3View.setOnClickListener(null);
    radioButton3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
