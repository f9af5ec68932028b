/*
 * Wraps an inflated card_payment_plan layout in one object whose final fields point straight at
 * its ConstraintLayout root and 28 of its descendant views, so callers reach them without repeated
 * findViewById calls. inflate builds the view tree from the layout resource, optionally attaches
 * it to a parent, then hands the root to bind. bind looks up each required id in a fixed order and
 * stops at the first one not found, throwing a NullPointerException that names that id. Only when
 * every lookup succeeds does bind call the constructor, so a binding obtained through bind or
 * inflate never holds a null field.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.TrapezoidTagsLinearContainer;
import com.zentevia.asiaplay.view.CPTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the card's root through
 * getRoot.
 */
public final class CardPaymentPlanBinding implements ViewBinding {
    /**
     * The root of the inflated card, the same object bind received, cast to ConstraintLayout;
     * every other field is a view found beneath it.
     */
    public final ConstraintLayout rootView;

    public final LinearLayout descriptionContainer;

    /**
     * Held as a plain View, so bind only checks that something exists under this id and accepts
     * any widget class there; the same holds for moreToggleArea and titleDivider.
     */
    public final View disableView;

    public final CPTextView highlight;

    public final ConstraintLayout itemDescriptionContainer;

    public final ConstraintLayout itemPlan;

    public final ImageView mainImage;

    public final LinearLayout methodContainer;

    public final LinearLayout moreButtonGroup;

    public final ImageView moreButtonIcon;

    public final CPTextView moreButtonText;

    public final View moreToggleArea;

    public final CPTextView originalPrice;

    public final CPTextView paymentMethodIconsText;

    public final CPTextView paymentMethodText;

    public final CPTextView perMonth;

    public final ConstraintLayout planCard;

    public final CPTextView planDetails;

    /**
     * Typed as the app's TrapezoidTagsLinearContainer, so the assignment in bind casts the found
     * view to that class; a layout that puts another widget under plan_type fails with a
     * ClassCastException instead of the missing-view message.
     */
    public final TrapezoidTagsLinearContainer planType;

    public final CPTextView price;

    public final CPTextView priceBenefit;

    public final LinearLayout recurringDescriptionContainer;

    public final CPTextView remark;

    public final ImageView selectIcon;

    public final ConstraintLayout selectRect;

    public final CPTextView subtitle;

    public final CPTextView title;

    public final View titleDivider;

    public final CPTextView vat;

    /**
     * Stores the views exactly as given and performs no null or type checks. Those checks exist
     * only in bind, so building a binding through this constructor directly can leave fields null.
     */
    public CardPaymentPlanBinding(ConstraintLayout rootView, LinearLayout descriptionContainer,
            View disableView, CPTextView highlight, ConstraintLayout itemDescriptionContainer,
            ConstraintLayout itemPlan, ImageView mainImage, LinearLayout methodContainer,
            LinearLayout moreButtonGroup, ImageView moreButtonIcon, CPTextView moreButtonText,
            View moreToggleArea, CPTextView originalPrice, CPTextView paymentMethodIconsText,
            CPTextView paymentMethodText, CPTextView perMonth, ConstraintLayout planCard,
            CPTextView planDetails, TrapezoidTagsLinearContainer planType, CPTextView price,
            CPTextView priceBenefit, LinearLayout recurringDescriptionContainer, CPTextView remark,
            ImageView selectIcon, ConstraintLayout selectRect, CPTextView subtitle, CPTextView title,
            View titleDivider, CPTextView vat) {
        this.rootView = rootView;
        this.descriptionContainer = descriptionContainer;
        this.disableView = disableView;
        this.highlight = highlight;
        this.itemDescriptionContainer = itemDescriptionContainer;
        this.itemPlan = itemPlan;
        this.mainImage = mainImage;
        this.methodContainer = methodContainer;
        this.moreButtonGroup = moreButtonGroup;
        this.moreButtonIcon = moreButtonIcon;
        this.moreButtonText = moreButtonText;
        this.moreToggleArea = moreToggleArea;
        this.originalPrice = originalPrice;
        this.paymentMethodIconsText = paymentMethodIconsText;
        this.paymentMethodText = paymentMethodText;
        this.perMonth = perMonth;
        this.planCard = planCard;
        this.planDetails = planDetails;
        this.planType = planType;
        this.price = price;
        this.priceBenefit = priceBenefit;
        this.recurringDescriptionContainer = recurringDescriptionContainer;
        this.remark = remark;
        this.selectIcon = selectIcon;
        this.selectRect = selectRect;
        this.subtitle = subtitle;
        this.title = title;
        this.titleDivider = titleDivider;
        this.vat = vat;
    }

    /**
     * Resolves every required descendant of rootView with ViewBindings.findChildViewById, which
     * searches the root's children and their subtrees. Each lookup sits inside the previous one's
     * null check, so a later view is looked up only after all earlier ones were found. The order
     * of the checks is the order in which absences are reported: if both highlight and vat are
     * absent, only highlight is named, because the chain stops there.
     */
    public static CardPaymentPlanBinding bind(View rootView) {
        // Holds the id of the lookup currently being tried. It is reassigned before every lookup
        // and left alone on failure, so after control falls out of the nested checks it names
        // exactly the view that was missing.
        int id;
        id = R.id.description_container;
        // A null result means no view with this id exists under the root; a view of an
        // incompatible class throws ClassCastException at this assignment instead of returning
        // null.
        LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
        if (descriptionContainer != null) {
            id = R.id.disable_view;
            View disableView = ViewBindings.findChildViewById(rootView, id);
            if (disableView != null) {
                id = R.id.highlight;
                CPTextView highlight = ViewBindings.findChildViewById(rootView, id);
                if (highlight != null) {
                    id = R.id.item_description_container;
                    ConstraintLayout itemDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
                    if (itemDescriptionContainer != null) {
                        id = R.id.item_plan;
                        ConstraintLayout itemPlan = ViewBindings.findChildViewById(rootView, id);
                        if (itemPlan != null) {
                            id = R.id.main_image;
                            ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
                            if (mainImage != null) {
                                id = R.id.method_container;
                                LinearLayout methodContainer = ViewBindings.findChildViewById(rootView, id);
                                if (methodContainer != null) {
                                    id = R.id.more_button_group;
                                    LinearLayout moreButtonGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (moreButtonGroup != null) {
                                        id = R.id.more_button_icon;
                                        ImageView moreButtonIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (moreButtonIcon != null) {
                                            id = R.id.more_button_text;
                                            CPTextView moreButtonText = ViewBindings.findChildViewById(rootView, id);
                                            if (moreButtonText != null) {
                                                id = R.id.more_toggle_area;
                                                // Only presence matters here because the variable is
                                                // a plain View; any widget carrying more_toggle_area
                                                // passes.
                                                View moreToggleArea = ViewBindings.findChildViewById(rootView, id);
                                                if (moreToggleArea != null) {
                                                    id = R.id.original_price;
                                                    CPTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
                                                    if (originalPrice != null) {
                                                        id = R.id.payment_method_icons_text;
                                                        CPTextView paymentMethodIconsText = ViewBindings.findChildViewById(rootView, id);
                                                        if (paymentMethodIconsText != null) {
                                                            id = R.id.payment_method_text;
                                                            CPTextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
                                                            if (paymentMethodText != null) {
                                                                id = R.id.per_month;
                                                                CPTextView perMonth = ViewBindings.findChildViewById(rootView, id);
                                                                if (perMonth != null) {
                                                                    id = R.id.plan_card;
                                                                    ConstraintLayout planCard = ViewBindings.findChildViewById(rootView, id);
                                                                    if (planCard != null) {
                                                                        id = R.id.plan_details;
                                                                        CPTextView planDetails = ViewBindings.findChildViewById(rootView, id);
                                                                        if (planDetails != null) {
                                                                            id = R.id.plan_type;
                                                                            TrapezoidTagsLinearContainer planType = ViewBindings.findChildViewById(rootView, id);
                                                                            if (planType != null) {
                                                                                id = R.id.price;
                                                                                CPTextView price = ViewBindings.findChildViewById(rootView, id);
                                                                                if (price != null) {
                                                                                    id = R.id.price_benefit;
                                                                                    CPTextView priceBenefit = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (priceBenefit != null) {
                                                                                        id = R.id.recurring_description_container;
                                                                                        LinearLayout recurringDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (recurringDescriptionContainer != null) {
                                                                                            id = R.id.remark;
                                                                                            CPTextView remark = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (remark != null) {
                                                                                                id = R.id.select_icon;
                                                                                                ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (selectIcon != null) {
                                                                                                    id = R.id.select_rect;
                                                                                                    ConstraintLayout selectRect = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (selectRect != null) {
                                                                                                        id = R.id.subtitle;
                                                                                                        CPTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (subtitle != null) {
                                                                                                            id = R.id.title;
                                                                                                            CPTextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (title != null) {
                                                                                                                id = R.id.title_divider;
                                                                                                                View titleDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (titleDivider != null) {
                                                                                                                    id = R.id.vat;
                                                                                                                    CPTextView vat = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (vat != null) {
                                                                                                                        // Reached only after all 28 lookups returned
                                                                                                                        // non-null. The root is cast to ConstraintLayout
                                                                                                                        // here, so binding a tree whose root is another
                                                                                                                        // class fails with ClassCastException even though
                                                                                                                        // every child was found.
                                                                                                                        return new CardPaymentPlanBinding((ConstraintLayout) rootView, descriptionContainer, disableView, highlight, itemDescriptionContainer, itemPlan, mainImage, methodContainer, moreButtonGroup, moreButtonIcon, moreButtonText, moreToggleArea, originalPrice, paymentMethodIconsText, paymentMethodText, perMonth, planCard, planDetails, planType, price, priceBenefit, recurringDescriptionContainer, remark, selectIcon, selectRect, subtitle, title, titleDivider, vat);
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
        // Any failed null check lands here with id still set to the failed lookup. getResourceName
        // turns the integer into the full package:type/entry name, so a missing vat view gives a
        // message ending in id/vat rather than a bare number.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        // Failure is signalled only by this NullPointerException; no partial binding is returned,
        // and callers that handle missing views must catch this type.
        throw nullPointerException;
    }

    /**
     * Creates the card's view tree from R.layout.card_payment_plan and binds it in one step;
     * callers must always state the parent and whether to attach.
     */
    public static CardPaymentPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams of the
        // parent's type from the layout's root attributes without attaching. With a null parent
        // those attributes are not turned into LayoutParams.
        View root = inflater.inflate(R.layout.card_payment_plan, parent, false);
        // Attaching through addView rather than through the inflater keeps the returned root the
        // card itself instead of the parent. parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks a required id, bind throws here, after the view may already have
        // been added to parent.
        return CardPaymentPlanBinding.bind(root);
    }

    /**
     * Returns the same rootView object on every call; the cast is to the type the field already
     * has, so it cannot fail.
     */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout)this.rootView;
    }
}
