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
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentPlanTubeCard implements PlanTubeItem {
    public static final CounterLock counterLock = new CounterLock();
    public static final AtomicInteger purchaseCounter = new AtomicInteger(0);
    public CountDownClock countDownClock;
    public PricePlanTubeBinding binding;

    public final GqlPricePlanDetail planDetail;
    public final GqlPricePlanPackageType packageType;
    public final String sourceTag;
    public final PlanDetailCallback<GqlPricePlanDetail, Integer, GqlPricePlanPackageType, Unit> onPurchaseClick;
    public final Function1<String, Unit> onInfoClick;
    public final int sequenceNumber;

    public PaymentPlanTubeCard(GqlPricePlanDetail planDetail, GqlPricePlanPackageType packageType, String sourceTag,
                               PlanDetailCallback<? super GqlPricePlanDetail, ? super Integer, ? super GqlPricePlanPackageType, Unit> onPurchaseClick,
                               Function1<? super String, Unit> onInfoClick) {
        Intrinsics.checkNotNullParameter(planDetail, "planDetail");
        this.planDetail = planDetail;
        this.packageType = packageType;
        this.sourceTag = sourceTag;
        this.onPurchaseClick = (PlanDetailCallback<GqlPricePlanDetail, Integer, GqlPricePlanPackageType, Unit>) onPurchaseClick;
        this.onInfoClick = (Function1<String, Unit>) onInfoClick;

        int assignedCounter = -1;
        if (packageType == null || GqlPricePlanPackageType.FREE == packageType) {
            assignedCounter = -1;
        } else {
            synchronized (counterLock) {
                assignedCounter = purchaseCounter.getAndIncrement();
            }
        }
        this.sequenceNumber = assignedCounter;
    }

    @Override
    public PricePlanTubeBinding inflate2(Context context, LinearLayoutCompat container,
                                        PaymentPlanTubePackageFragment paymentPlanTubePackageFragment) {
        GqlPricePlanDetail gqlPricePlanDetail = this.planDetail;
        Intrinsics.checkNotNullParameter(gqlPricePlanDetail, "pricePlanDetail");

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_payment_plan_tube_info, container, false);
        int missingId = R.id.background_image;
        AppCompatImageView backgroundImage = (AppCompatImageView) ViewBinder.findChildViewById(inflatedView, R.id.background_image);
        // Leaving this block without returning means a view of the card itself (not of the timer) is missing.
        lookup:
        {
            if (backgroundImage != null) {
                missingId = R.id.count_down_timer;
                View find_count_down = ViewBinder.findChildViewById(inflatedView, R.id.count_down_timer);
                if (find_count_down != null) {
                    int missingTimerId = R.id.colon_between_day_and_hour;
                    AppCompatImageView colonDayHour = (AppCompatImageView) ViewBinder.findChildViewById(find_count_down, R.id.colon_between_day_and_hour);
                    if (colonDayHour != null) {
                        missingTimerId = R.id.colon_between_hour_and_min;
                        AppCompatImageView colonHourMin = (AppCompatImageView) ViewBinder.findChildViewById(find_count_down, R.id.colon_between_hour_and_min);
                        if (colonHourMin != null) {
                            missingTimerId = R.id.colon_between_min_and_sec;
                            AppCompatImageView colonMinSec = (AppCompatImageView) ViewBinder.findChildViewById(find_count_down, R.id.colon_between_min_and_sec);
                            if (colonMinSec != null) {
                                missingTimerId = R.id.day;
                                AppCompatTextView dayView = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.day);
                                if (dayView != null) {
                                    missingTimerId = R.id.day_text;
                                    AppCompatTextView dayText = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.day_text);
                                    if (dayText != null) {
                                        missingTimerId = R.id.hour;
                                        AppCompatTextView hourView = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.hour);
                                        if (hourView != null) {
                                            missingTimerId = R.id.hour_text;
                                            AppCompatTextView hourText = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.hour_text);
                                            if (hourText != null) {
                                                missingTimerId = R.id.min;
                                                AppCompatTextView minView = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.min);
                                                if (minView != null) {
                                                    missingTimerId = R.id.min_text;
                                                    AppCompatTextView minText = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.min_text);
                                                    if (minText != null) {
                                                        missingTimerId = R.id.sec;
                                                        AppCompatTextView secView = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.sec);
                                                        if (secView != null) {
                                                            missingTimerId = R.id.sec_text;
                                                            AppCompatTextView secText = (AppCompatTextView) ViewBinder.findChildViewById(find_count_down, R.id.sec_text);
                                                            if (secText != null) {
                                                                PricePlanTagBinding pricePlanTagBinding = new PricePlanTagBinding((ConstraintLayout) find_count_down, colonDayHour, colonHourMin, colonMinSec, dayView, dayText, hourView, hourText, minView, minText, secView, secText);
                                                                missingId = R.id.divider;
                                                                View find_device = ViewBinder.findChildViewById(inflatedView, R.id.divider);
                                                                if (find_device != null) {
                                                                    missingId = R.id.payment_plan_card_content_info_title;
                                                                    AppCompatTextView infoTitle = (AppCompatTextView) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_content_info_title);
                                                                    if (infoTitle != null) {
                                                                        missingId = R.id.payment_plan_card_content_info_title_container;
                                                                        LinearLayout infoTitleContainer = (LinearLayout) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_content_info_title_container);
                                                                        if (infoTitleContainer != null) {
                                                                            missingId = R.id.payment_plan_card_content_price;
                                                                            LinearGradientTextView priceView = (LinearGradientTextView) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_content_price);
                                                                            if (priceView != null) {
                                                                                missingId = R.id.payment_plan_card_content_price_container;
                                                                                if ((LinearLayout) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_content_price_container) != null) {
                                                                                    missingId = R.id.payment_plan_card_content_price_original;
                                                                                    AppCompatTextView priceOriginal = (AppCompatTextView) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_content_price_original);
                                                                                    if (priceOriginal != null) {
                                                                                        missingId = R.id.payment_plan_card_content_price_tags;
                                                                                        AppCompatTextView priceTags = (AppCompatTextView) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_content_price_tags);
                                                                                        if (priceTags != null) {
                                                                                            missingId = R.id.payment_plan_card_description;
                                                                                            AppCompatTextView description = (AppCompatTextView) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_description);
                                                                                            if (description != null) {
                                                                                                missingId = R.id.payment_plan_card_description_info;
                                                                                                AppCompatImageView descriptionInfo = (AppCompatImageView) ViewBinder.findChildViewById(inflatedView, R.id.payment_plan_card_description_info);
                                                                                                if (descriptionInfo != null) {
                                                                                                    missingId = R.id.purchase_button;
                                                                                                    AppCompatTextView purchaseButton = (AppCompatTextView) ViewBinder.findChildViewById(inflatedView, R.id.purchase_button);
                                                                                                    if (purchaseButton != null) {
                                                                                                        missingId = R.id.stroke;
                                                                                                        View find_stroke = ViewBinder.findChildViewById(inflatedView, R.id.stroke);
                                                                                                        if (find_stroke != null) {
                                                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflatedView;
                                                                                                            PricePlanTubeBinding pricePlanTubeBinding = new PricePlanTubeBinding(constraintLayout, backgroundImage, pricePlanTagBinding, find_device, infoTitle, infoTitleContainer, priceView, priceOriginal, priceTags, description, descriptionInfo, purchaseButton, find_stroke);
                                                                                                            constraintLayout.setId(View.generateViewId());
                                                                                                            PricePlanTubeBinder.bindPricePlanTube(pricePlanTubeBinding, gqlPricePlanDetail, sourceTag, context, onInfoClick, null);
                                                                                                            container.addView(constraintLayout);
                                                                                                            constraintLayout.setOnClickListener(new CardClickListener(this, onPurchaseClick));
                                                                                                            CountDownClock countDownClock = null;
                                                                                                            GqlPricePlanDetail availableDetail = gqlPricePlanDetail.getAvailable() ? gqlPricePlanDetail : null;
                                                                                                            if (availableDetail != null) {
                                                                                                                String expiredDate = availableDetail.getExpiredDate();
                                                                                                                if (expiredDate != null) {
                                                                                                                    Number parseEpochMillis = ParseDateUtils.parseEpochMillis(expiredDate);
                                                                                                                    if (parseEpochMillis != null) {
                                                                                                                        long longValue = parseEpochMillis.longValue();
                                                                                                                        long timeInMillis = new Date().getTime();
                                                                                                                        countDownClock = new CountDownClock(timeInMillis, longValue);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            this.countDownClock = countDownClock;
                                                                                                            if (countDownClock != null) {
                                                                                                                PricePlanTubeBinder.bindCountDownPricePlan(pricePlanTubeBinding, countDownClock, gqlPricePlanDetail, sourceTag, onInfoClick);
                                                                                                            }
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
                    String resourceName = find_count_down.getResources().getResourceName(missingTimerId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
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
    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    @Override
    public void updateCountDown(long startTime2) {
        PricePlanTubeBinding binding = this.binding;
        if (binding != null) {
            CountDownClock countDownClock = this.countDownClock;
            if (countDownClock != null) {
                countDownClock.startTime = startTime2;
                long j = countDownClock.endTime - startTime2;
                if (j <= 0) {
                    j = 0;
                }
                countDownClock.remainingTime = TimeConverter.convert(j, TimeUnit2.MILLISECONDS);
                String sourceTag = this.sourceTag;
                Function1<String,Unit> onInfoClick = this.onInfoClick;
                PricePlanTubeBinder.bindCountDownPricePlan(binding, countDownClock, this.planDetail, sourceTag, onInfoClick);
            }
        }
    }

    public static final class CounterLock {
    }
}
