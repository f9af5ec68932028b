/*
 * Holds typed references to the views of the dialog_welcome layout so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, which finds each
 * required child by id in a fixed order and passes them, with the root, to the constructor. bind
 * can also wrap a tree that was inflated elsewhere. Every field is final and set once in the
 * constructor. Any absent child makes bind throw rather than return a partial binding.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class DialogWelcomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the supplied view to
   * RelativeLayout only after every child is found, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonFrame;

  @NonNull
  public final CPTextView loginButton;

  @NonNull
  public final CPTextView planDetailsLink;

  @NonNull
  public final LinearLayout progressPage;

  @NonNull
  public final CPTextView skipButton;

  @NonNull
  public final RelativeLayout welcomePaymentPage;

  @NonNull
  public final CPTextView welcomeTitle;

  @NonNull
  public final ViewPager2 welcomeViewPager;

  public DialogWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonFrame,
      @NonNull CPTextView loginButton, @NonNull CPTextView planDetailsLink,
      @NonNull LinearLayout progressPage, @NonNull CPTextView skipButton,
      @NonNull RelativeLayout welcomePaymentPage, @NonNull CPTextView welcomeTitle,
      @NonNull ViewPager2 welcomeViewPager) {
    this.rootView = rootView;
    this.buttonFrame = buttonFrame;
    this.loginButton = loginButton;
    this.planDetailsLink = planDetailsLink;
    this.progressPage = progressPage;
    this.skipButton = skipButton;
    this.welcomePaymentPage = welcomePaymentPage;
    this.welcomeTitle = welcomeTitle;
    this.welcomeViewPager = welcomeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the root still gets layout params from parent, then adds
   * it by hand only when attachToParent is true. Passing true with a null parent throws at
   * addView. Binding runs after attaching, so the result refers to the attached tree.
   */
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView. The first id that is not found ends the block,
   * so later ids are never checked.
   */
  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_frame;
      LinearLayout buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = R.id.login_button;
      CPTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.plan_details_link;
      CPTextView planDetailsLink = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsLink == null) {
        break missingId;
      }

      id = R.id.progress_page;
      LinearLayout progressPage = ViewBindings.findChildViewById(rootView, id);
      if (progressPage == null) {
        break missingId;
      }

      id = R.id.skip;
      CPTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.welcomePaymentPage;
      RelativeLayout welcomePaymentPage = ViewBindings.findChildViewById(rootView, id);
      if (welcomePaymentPage == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      CPTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.welcomeViewPager;
      ViewPager2 welcomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (welcomeViewPager == null) {
        break missingId;
      }

      return new DialogWelcomeBinding((RelativeLayout) rootView, buttonFrame, loginButton,
          planDetailsLink, progressPage, skipButton, welcomePaymentPage, welcomeTitle,
          welcomeViewPager);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // button_frame is found but login_button is not, id is R.id.login_button and the message
    // carries its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
