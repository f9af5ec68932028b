/*
 * Renders one price plan as a card inside a container and keeps its countdown current. The
 * constructor gives each paid plan a process-wide sequence number from a shared counter; free or
 * untyped plans get -1. createDetailView inflates the card, resolves every child view, binds it
 * through PricePlanTubeBinder, adds it to the container and sends taps with that number to
 * onPurchaseClick. When the plan is available and its expiry parses, it also stores a
 * CountDownClock, and later onTick calls advance that clock and rebind the countdown. onTick does
 * nothing until createDetailView has returned a binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanDetail;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.timer.CountDownClock;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.databinding.LayoutPaymentPlanCountdownTimerBinding;
import com.zentevia.asiaplay.databinding.LayoutPaymentPlanTubeInfoBinding;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.PlanTubeDetailRenderer;

import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One price plan's card in a tube: its detail renderer (PlanTubeDetailRenderer).
 */
public final class PaymentPlanTubeCard implements PlanTubeDetailRenderer {
    /**
     * Shared by every instance; its only use is as the monitor around the counter increment in the
     * constructor.
     */
    public static final CounterLock counterLock = new CounterLock();
    /**
     * Starts at 0 when the class loads and is never reset here, so numbers keep rising across all
     * cards built in the process. For example, three paid cards get 0, 1 and 2, and a paid card
     * built later gets 3.
     */
    public static final AtomicInteger purchaseCounter = new AtomicInteger(0);
    /**
     * Null until createDetailView runs. It stays null when the plan is unavailable or its expiry
     * is missing or unparseable, and onTick then does nothing.
     */
    public CountDownClock countDownClock;
    /**
     * Set only as the last step of a successful createDetailView; onTick checks it before touching
     * the clock.
     */
    public LayoutPaymentPlanTubeInfoBinding binding;

    public final GqlPricePlanDetail planDetail;
    public final GqlPricePlanPackageType packageType;
    public final String sourceTag;
    /**
     * May be null; the tap handler checks before invoking it.
     */
    public final Function3<GqlPricePlanDetail, Integer, GqlPricePlanPackageType, Unit> onPurchaseClick;
    public final Function1<String, Unit> onInfoClick;
    /**
     * -1 for a null or FREE package type, otherwise the counter value taken at construction.
     * getDetailCount returns it and it goes to onPurchaseClick.
     */
    public final int sequenceNumber;

    public PaymentPlanTubeCard(GqlPricePlanDetail planDetail, GqlPricePlanPackageType packageType, String sourceTag,
                               Function3<? super GqlPricePlanDetail, ? super Integer, ? super GqlPricePlanPackageType, Unit> onPurchaseClick,
                               Function1<? super String, Unit> onInfoClick) {
        // Only planDetail is null-checked; package type, source tag and both callbacks may be
        // null.
        Intrinsics.checkNotNullParameter(planDetail, "planDetail");
        this.planDetail = planDetail;
        this.packageType = packageType;
        this.sourceTag = sourceTag;
        this.onPurchaseClick = (Function3<GqlPricePlanDetail, Integer, GqlPricePlanPackageType, Unit>) onPurchaseClick;
        this.onInfoClick = (Function1<String, Unit>) onInfoClick;

        int assignedCounter = -1;
        // A null package type is treated like FREE: the card gets -1 and the counter does not
        // move.
        if (packageType == null || GqlPricePlanPackageType.FREE == packageType) {
            assignedCounter = -1;
        } else {
            synchronized (counterLock) {
                // getAndIncrement returns the old value and adds one. If the counter stands at 4,
                // this card gets 4 and the next paid card gets 5.
                assignedCounter = purchaseCounter.getAndIncrement();
            }
        }
        this.sequenceNumber = assignedCounter;
    }

    @Override
    public LayoutPaymentPlanTubeInfoBinding createDetailView(Context context, BaseFragment baseFragment,
                                        ViewGroup container, int detailsTotalCounts) {
        GqlPricePlanDetail gqlPricePlanDetail = this.planDetail;
        Intrinsics.checkNotNullParameter(gqlPricePlanDetail, "pricePlanDetail");

        // The view is not attached on inflation; it is added to the container only after binding,
        // a little further down.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_payment_plan_tube_info, container, false);
        // missingId is moved to each ID just before that ID is looked up, so the exception below
        // names the first missing view.
        int missingId = R.id.background_image;
        AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(inflatedView, R.id.background_image);
        // Leaving this block without returning means a view of the card itself (not of the timer) is missing.
        lookup:
        {
            if (backgroundImage != null) {
                missingId = R.id.count_down_timer;
                // The countdown timer is a nested layout. Its children are looked up inside it and
                // tracked in missingTimerId, so a missing timer child is reported separately.
                View find_count_down = ViewBindings.findChildViewById(inflatedView, R.id.count_down_timer);
                if (find_count_down != null) {
                    int missingTimerId = R.id.colon_between_day_and_hour;
                    AppCompatImageView colonDayHour = (AppCompatImageView) ViewBindings.findChildViewById(find_count_down, R.id.colon_between_day_and_hour);
                    if (colonDayHour != null) {
                        missingTimerId = R.id.colon_between_hour_and_min;
                        AppCompatImageView colonHourMin = (AppCompatImageView) ViewBindings.findChildViewById(find_count_down, R.id.colon_between_hour_and_min);
                        if (colonHourMin != null) {
                            missingTimerId = R.id.colon_between_min_and_sec;
                            AppCompatImageView colonMinSec = (AppCompatImageView) ViewBindings.findChildViewById(find_count_down, R.id.colon_between_min_and_sec);
                            if (colonMinSec != null) {
                                missingTimerId = R.id.day;
                                AppCompatTextView dayView = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.day);
                                if (dayView != null) {
                                    missingTimerId = R.id.day_text;
                                    AppCompatTextView dayText = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.day_text);
                                    if (dayText != null) {
                                        missingTimerId = R.id.hour;
                                        AppCompatTextView hourView = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.hour);
                                        if (hourView != null) {
                                            missingTimerId = R.id.hour_text;
                                            AppCompatTextView hourText = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.hour_text);
                                            if (hourText != null) {
                                                missingTimerId = R.id.min;
                                                AppCompatTextView minView = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.min);
                                                if (minView != null) {
                                                    missingTimerId = R.id.min_text;
                                                    AppCompatTextView minText = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.min_text);
                                                    if (minText != null) {
                                                        missingTimerId = R.id.sec;
                                                        AppCompatTextView secView = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.sec);
                                                        if (secView != null) {
                                                            missingTimerId = R.id.sec_text;
                                                            AppCompatTextView secText = (AppCompatTextView) ViewBindings.findChildViewById(find_count_down, R.id.sec_text);
                                                            if (secText != null) {
                                                                // The timer binding is built only after all eleven
                                                                // timer children are found.
                                                                LayoutPaymentPlanCountdownTimerBinding pricePlanTagBinding = new LayoutPaymentPlanCountdownTimerBinding((ConstraintLayout) find_count_down, colonDayHour, colonHourMin, colonMinSec, dayView, dayText, hourView, hourText, minView, minText, secView, secText);
                                                                // Tracking returns to the card's own views after the
                                                                // timer.
                                                                missingId = R.id.divider;
                                                                View find_device = ViewBindings.findChildViewById(inflatedView, R.id.divider);
                                                                if (find_device != null) {
                                                                    missingId = R.id.payment_plan_card_content_info_title;
                                                                    AppCompatTextView infoTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_content_info_title);
                                                                    if (infoTitle != null) {
                                                                        missingId = R.id.payment_plan_card_content_info_title_container;
                                                                        LinearLayout infoTitleContainer = (LinearLayout) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_content_info_title_container);
                                                                        if (infoTitleContainer != null) {
                                                                            missingId = R.id.payment_plan_card_content_price;
                                                                            LinearGradientTextView priceView = (LinearGradientTextView) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_content_price);
                                                                            if (priceView != null) {
                                                                                missingId = R.id.payment_plan_card_content_price_container;
                                                                                LinearLayout priceContainer = (LinearLayout) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_content_price_container);
                                                                                if (priceContainer != null) {
                                                                                    missingId = R.id.payment_plan_card_content_price_original;
                                                                                    AppCompatTextView priceOriginal = (AppCompatTextView) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_content_price_original);
                                                                                    if (priceOriginal != null) {
                                                                                        missingId = R.id.payment_plan_card_content_price_tags;
                                                                                        AppCompatTextView priceTags = (AppCompatTextView) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_content_price_tags);
                                                                                        if (priceTags != null) {
                                                                                            missingId = R.id.payment_plan_card_description;
                                                                                            AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_description);
                                                                                            if (description != null) {
                                                                                                missingId = R.id.payment_plan_card_description_info;
                                                                                                AppCompatImageView descriptionInfo = (AppCompatImageView) ViewBindings.findChildViewById(inflatedView, R.id.payment_plan_card_description_info);
                                                                                                if (descriptionInfo != null) {
                                                                                                    missingId = R.id.purchase_button;
                                                                                                    AppCompatTextView purchaseButton = (AppCompatTextView) ViewBindings.findChildViewById(inflatedView, R.id.purchase_button);
                                                                                                    if (purchaseButton != null) {
                                                                                                        missingId = R.id.stroke;
                                                                                                        View find_stroke = ViewBindings.findChildViewById(inflatedView, R.id.stroke);
                                                                                                        if (find_stroke != null) {
                                                                                                            // The layout root is cast to ConstraintLayout; a
                                                                                                            // root of another type would throw
                                                                                                            // ClassCastException here.
                                                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflatedView;
                                                                                                            LayoutPaymentPlanTubeInfoBinding pricePlanTubeBinding = new LayoutPaymentPlanTubeInfoBinding(constraintLayout, backgroundImage, pricePlanTagBinding, find_device, infoTitle, infoTitleContainer, priceView, priceContainer, priceOriginal, priceTags, description, descriptionInfo, purchaseButton, find_stroke);
                                                                                                            // A fresh generated ID keeps several cards added to
                                                                                                            // the same container from sharing the layout's root
                                                                                                            // ID.
                                                                                                            constraintLayout.setId(View.generateViewId());
                                                                                                            // Fills the card from the plan detail, source tag
                                                                                                            // and info callback before it becomes visible in the
                                                                                                            // container.
                                                                                                            PricePlanTubeBinder.bindPricePlanTube(pricePlanTubeBinding, gqlPricePlanDetail, sourceTag, context, onInfoClick, null);
                                                                                                            container.addView(constraintLayout);
                                                                                                            // A tap on an available plan chooses it, with this card's number among the package's paid plans.
                                                                                                            constraintLayout.setOnClickListener(view -> {
                                                                                                                // Availability is checked at tap time, so taps on an
                                                                                                                // unavailable plan, or with no purchase callback, do
                                                                                                                // nothing.
                                                                                                                if (planDetail.getAvailable() && onPurchaseClick != null) {
                                                                                                                    onPurchaseClick.invoke(planDetail, sequenceNumber, packageType);
                                                                                                                }
                                                                                                            });
                                                                                                            CountDownClock countDownClock = null;
                                                                                                            // A clock is only built when three things hold: the
                                                                                                            // plan is available, it has an expiry string, and
                                                                                                            // that string parses to epoch millis.
                                                                                                            GqlPricePlanDetail availableDetail = gqlPricePlanDetail.getAvailable() ? gqlPricePlanDetail : null;
                                                                                                            if (availableDetail != null) {
                                                                                                                String expiredDate = availableDetail.getExpiredDate();
                                                                                                                if (expiredDate != null) {
                                                                                                                    Number parseEpochMillis = ParseDateUtils.parseEpochMillis(expiredDate);
                                                                                                                    if (parseEpochMillis != null) {
                                                                                                                        long longValue = parseEpochMillis.longValue();
                                                                                                                        long timeInMillis = new Date().getTime();
                                                                                                                        // The current wall-clock millis go first and the
                                                                                                                        // parsed expiry second. An expiry one hour ahead
                                                                                                                        // gives values 3,600,000 ms apart.
                                                                                                                        countDownClock = new CountDownClock(timeInMillis, longValue);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            // Always overwritten, so a later createDetailView on
                                                                                                            // a plan with no valid expiry clears an earlier
                                                                                                            // clock.
                                                                                                            this.countDownClock = countDownClock;
                                                                                                            if (countDownClock != null) {
                                                                                                                // The countdown is bound once now and again on each
                                                                                                                // tick.
                                                                                                                PricePlanTubeBinder.bindCountDownPricePlan(pricePlanTubeBinding, countDownClock, gqlPricePlanDetail, sourceTag, onInfoClick);
                                                                                                            }
                                                                                                            // Stored last, so onTick ignores ticks until the
                                                                                                            // whole view has been built.
                                                                                                            this.binding = pricePlanTubeBinding;
                                                                                                            return pricePlanTubeBinding;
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
                                                                // Reached when a card view after the timer is
                                                                // missing; control falls to the final throw, which
                                                                // uses missingId.
                                                                break lookup;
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
                    // Reached only when a child of the timer is missing; its name is taken from
                    // the timer view's resources.
                    String resourceName = find_count_down.getResources().getResourceName(missingTimerId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        // Reached when background_image or count_down_timer is missing, or through the break
        // above.
        String resourceName = inflatedView.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public GqlPricePlanDetail getPlanDetail() {
        return this.planDetail;
    }

    @Override
    public GqlPricePlanPackageType getPackageType() {
        return this.packageType;
    }

    @Override
    public int getDetailCount() {
        // Returns the sequence number from the constructor, which is -1 for free or untyped plans.
        return this.sequenceNumber;
    }

    @Override
    public void onTick(long startTime2) {
        LayoutPaymentPlanTubeInfoBinding binding = this.binding;
        if (binding != null) {
            CountDownClock countDownClock = this.countDownClock;
            if (countDownClock != null) {
                countDownClock.updateCurrentTime(startTime2);
                String sourceTag = this.sourceTag;
                Function1<String,Unit> onInfoClick = this.onInfoClick;
                PricePlanTubeBinder.bindCountDownPricePlan(binding, countDownClock, this.planDetail, sourceTag, onInfoClick);
            }
        }
    }

    /**
     * An empty class whose instances serve only as a lock.
     */
    public static final class CounterLock {
    }
}
