/*
 * Holds one price plan as an immutable value: the constructor stores 37 values into final fields,
 * and each accessor returns its field unchanged. toString, equals and hashCode all walk the same
 * fields in the same fixed order. Nothing is validated, so any reference field may be null, and
 * equality and hashing treat null as an ordinary value. Adding or removing a field means updating
 * the field list, the constructor, the accessor, toString, equals and hashCode together, or equal
 * objects could hash differently.
 */
package com.zentevia.asiaplay.cloud.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract and extending PaymentSvodPlan, so instances come only through a subclass. This class
 * supplies the storage, the accessor bodies and value-based equality for all of them.
 */
abstract class $$AutoValue_PaymentSvodPlan extends PaymentSvodPlan {

    /**
     * Every field is final and assigned once in the constructor. The reference fields carry no
     * null checks, so callers of the accessors must be ready for null.
     */
    private final String svodPricePlanCode;
    /**
     * Prices, fees, discount amounts and rates are kept as Strings, so equals compares their text
     * and not their numeric value. For example, "10.0" and "10" make two plans unequal.
     */
    private final String renewPrice;
    private final String productNameLocal;
    private final boolean preGenRenewPending;
    private final String updatedDate;
    private final String productNameEng;
    /**
     * The list passed to the constructor is stored as the same reference, and its accessor hands
     * that reference back. If the caller's list is mutable, changing it later changes what equals
     * and hashCode see for this plan.
     */
    private final List<PaymentGroupsItem> paymentGroups;
    private final String productDescEng;
    private final String productTitleLocal;
    /**
     * Duration, month, gift and sequence counts are plain ints. They are compared with == and feed
     * hashCode directly, with no range check, so zero and negative values are accepted as given.
     */
    private final int freeDuration;
    private final String tvodDiscountRate;
    private final int renewDuration;
    private final String planEndDate;
    private final String monthFee;
    private final String channelId;
    private final int initialDuration;
    private final String productDescLocal;
    private final int months;
    private final String tvodDiscountAmount;
    private final String initialPrice;
    private final int giftTicket;
    private final int sequence;
    private final String createdDate;
    private final String productNameMKT;
    private final String productTitleEng;
    private final String planStartDate;
    private final String currencyCode;
    private final String ticketId;
    private final String territory;
    /**
     * Equality and hashing of this field go through PricePlanExtraInfo's own equals and hashCode,
     * so two plans match here only as far as that type's comparison allows.
     */
    private final PricePlanExtraInfo extraInfo;
    private final String svodPricePlanId;
    private final boolean overlapped;
    private final String tvodPricePlanCode;
    private final String tvodPricePlanId;
    private final String orderPrice;
    private final boolean autorenewPromotion;
    private final boolean autorenewPromotionZero;

    /**
     * Arguments are positional and many adjacent ones share the type String or int. Swapping two
     * of them still compiles and silently stores each value under the wrong field, so call sites
     * must follow this exact order.
     */
    public $$AutoValue_PaymentSvodPlan(
            String svodPricePlanCode,
            String renewPrice,
            String productNameLocal,
            boolean preGenRenewPending,
            String updatedDate,
            String productNameEng,
            List<PaymentGroupsItem> paymentGroups,
            String productDescEng,
            String productTitleLocal,
            int freeDuration,
            String tvodDiscountRate,
            int renewDuration,
            String planEndDate,
            String monthFee,
            String channelId,
            int initialDuration,
            String productDescLocal,
            int months,
            String tvodDiscountAmount,
            String initialPrice,
            int giftTicket,
            int sequence,
            String createdDate,
            String productNameMKT,
            String productTitleEng,
            String planStartDate,
            String currencyCode,
            String ticketId,
            String territory,
            PricePlanExtraInfo extraInfo,
            String svodPricePlanId,
            boolean overlapped,
            String tvodPricePlanCode,
            String tvodPricePlanId,
            String orderPrice,
            boolean autorenewPromotion,
            boolean autorenewPromotionZero) {
        // Each parameter is copied straight into the field of the same name, with no defaulting,
        // so a null argument stays null.
        this.svodPricePlanCode = svodPricePlanCode;
        this.renewPrice = renewPrice;
        this.productNameLocal = productNameLocal;
        this.preGenRenewPending = preGenRenewPending;
        this.updatedDate = updatedDate;
        this.productNameEng = productNameEng;
        this.paymentGroups = paymentGroups;
        this.productDescEng = productDescEng;
        this.productTitleLocal = productTitleLocal;
        this.freeDuration = freeDuration;
        this.tvodDiscountRate = tvodDiscountRate;
        this.renewDuration = renewDuration;
        this.planEndDate = planEndDate;
        this.monthFee = monthFee;
        this.channelId = channelId;
        this.initialDuration = initialDuration;
        this.productDescLocal = productDescLocal;
        this.months = months;
        this.tvodDiscountAmount = tvodDiscountAmount;
        this.initialPrice = initialPrice;
        this.giftTicket = giftTicket;
        this.sequence = sequence;
        this.createdDate = createdDate;
        this.productNameMKT = productNameMKT;
        this.productTitleEng = productTitleEng;
        this.planStartDate = planStartDate;
        this.currencyCode = currencyCode;
        this.ticketId = ticketId;
        this.territory = territory;
        this.extraInfo = extraInfo;
        this.svodPricePlanId = svodPricePlanId;
        this.overlapped = overlapped;
        this.tvodPricePlanCode = tvodPricePlanCode;
        this.tvodPricePlanId = tvodPricePlanId;
        this.orderPrice = orderPrice;
        this.autorenewPromotion = autorenewPromotion;
        this.autorenewPromotionZero = autorenewPromotionZero;
    }

    /**
     * Each accessor returns its field directly and carries the same key name as the field through
     * Gson's SerializedName annotation. The key names therefore match the field names one for one.
     */
    @SerializedName("svodPricePlanCode")
    @Override
    public String svodPricePlanCode() {
        return svodPricePlanCode;
    }

    @SerializedName("renewPrice")
    @Override
    public String renewPrice() {
        return renewPrice;
    }

    @SerializedName("productNameLocal")
    @Override
    public String productNameLocal() {
        return productNameLocal;
    }

    @SerializedName("preGenRenewPending")
    @Override
    public boolean preGenRenewPending() {
        return preGenRenewPending;
    }

    @SerializedName("updatedDate")
    @Override
    public String updatedDate() {
        return updatedDate;
    }

    @SerializedName("productNameEng")
    @Override
    public String productNameEng() {
        return productNameEng;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it alters this plan's
     * observable state.
     */
    @SerializedName("paymentGroups")
    @Override
    public List<PaymentGroupsItem> paymentGroups() {
        return paymentGroups;
    }

    @SerializedName("productDescEng")
    @Override
    public String productDescEng() {
        return productDescEng;
    }

    @SerializedName("productTitleLocal")
    @Override
    public String productTitleLocal() {
        return productTitleLocal;
    }

    @SerializedName("freeDuration")
    @Override
    public int freeDuration() {
        return freeDuration;
    }

    @SerializedName("tvodDiscountRate")
    @Override
    public String tvodDiscountRate() {
        return tvodDiscountRate;
    }

    @SerializedName("renewDuration")
    @Override
    public int renewDuration() {
        return renewDuration;
    }

    @SerializedName("planEndDate")
    @Override
    public String planEndDate() {
        return planEndDate;
    }

    @SerializedName("monthFee")
    @Override
    public String monthFee() {
        return monthFee;
    }

    @SerializedName("channelId")
    @Override
    public String channelId() {
        return channelId;
    }

    @SerializedName("initialDuration")
    @Override
    public int initialDuration() {
        return initialDuration;
    }

    @SerializedName("productDescLocal")
    @Override
    public String productDescLocal() {
        return productDescLocal;
    }

    @SerializedName("months")
    @Override
    public int months() {
        return months;
    }

    @SerializedName("tvodDiscountAmount")
    @Override
    public String tvodDiscountAmount() {
        return tvodDiscountAmount;
    }

    @SerializedName("initialPrice")
    @Override
    public String initialPrice() {
        return initialPrice;
    }

    @SerializedName("giftTicket")
    @Override
    public int giftTicket() {
        return giftTicket;
    }

    @SerializedName("sequence")
    @Override
    public int sequence() {
        return sequence;
    }

    @SerializedName("createdDate")
    @Override
    public String createdDate() {
        return createdDate;
    }

    @SerializedName("productNameMKT")
    @Override
    public String productNameMKT() {
        return productNameMKT;
    }

    @SerializedName("productTitleEng")
    @Override
    public String productTitleEng() {
        return productTitleEng;
    }

    @SerializedName("planStartDate")
    @Override
    public String planStartDate() {
        return planStartDate;
    }

    @SerializedName("currencyCode")
    @Override
    public String currencyCode() {
        return currencyCode;
    }

    @SerializedName("ticketId")
    @Override
    public String ticketId() {
        return ticketId;
    }

    @SerializedName("territory")
    @Override
    public String territory() {
        return territory;
    }

    @SerializedName("extraInfo")
    @Override
    public PricePlanExtraInfo extraInfo() {
        return extraInfo;
    }

    @SerializedName("svodPricePlanId")
    @Override
    public String svodPricePlanId() {
        return svodPricePlanId;
    }

    @SerializedName("overlapped")
    @Override
    public boolean overlapped() {
        return overlapped;
    }

    @SerializedName("tvodPricePlanCode")
    @Override
    public String tvodPricePlanCode() {
        return tvodPricePlanCode;
    }

    @SerializedName("tvodPricePlanId")
    @Override
    public String tvodPricePlanId() {
        return tvodPricePlanId;
    }

    @SerializedName("orderPrice")
    @Override
    public String orderPrice() {
        return orderPrice;
    }

    @SerializedName("autorenewPromotion")
    @Override
    public boolean autorenewPromotion() {
        return autorenewPromotion;
    }

    @SerializedName("autorenewPromotionZero")
    @Override
    public boolean autorenewPromotionZero() {
        return autorenewPromotionZero;
    }

    /**
     * Builds text of the form "PaymentSvodPlan{svodPricePlanCode=X, renewPrice=Y, …}" in field
     * order. StringBuilder.append writes null references as "null", the list through its own
     * toString, and booleans as true or false.
     */
    @Override
    public String toString() {
        return new StringBuilder("PaymentSvodPlan{svodPricePlanCode=")
                .append(svodPricePlanCode)
                .append(", renewPrice=").append(renewPrice)
                .append(", productNameLocal=").append(productNameLocal)
                .append(", preGenRenewPending=").append(preGenRenewPending)
                .append(", updatedDate=").append(updatedDate)
                .append(", productNameEng=").append(productNameEng)
                .append(", paymentGroups=").append(paymentGroups)
                .append(", productDescEng=").append(productDescEng)
                .append(", productTitleLocal=").append(productTitleLocal)
                .append(", freeDuration=").append(freeDuration)
                .append(", tvodDiscountRate=").append(tvodDiscountRate)
                .append(", renewDuration=").append(renewDuration)
                .append(", planEndDate=").append(planEndDate)
                .append(", monthFee=").append(monthFee)
                .append(", channelId=").append(channelId)
                .append(", initialDuration=").append(initialDuration)
                .append(", productDescLocal=").append(productDescLocal)
                .append(", months=").append(months)
                .append(", tvodDiscountAmount=").append(tvodDiscountAmount)
                .append(", initialPrice=").append(initialPrice)
                .append(", giftTicket=").append(giftTicket)
                .append(", sequence=").append(sequence)
                .append(", createdDate=").append(createdDate)
                .append(", productNameMKT=").append(productNameMKT)
                .append(", productTitleEng=").append(productTitleEng)
                .append(", planStartDate=").append(planStartDate)
                .append(", currencyCode=").append(currencyCode)
                .append(", ticketId=").append(ticketId)
                .append(", territory=").append(territory)
                .append(", extraInfo=").append(extraInfo)
                .append(", svodPricePlanId=").append(svodPricePlanId)
                .append(", overlapped=").append(overlapped)
                .append(", tvodPricePlanCode=").append(tvodPricePlanCode)
                .append(", tvodPricePlanId=").append(tvodPricePlanId)
                .append(", orderPrice=").append(orderPrice)
                .append(", autorenewPromotion=").append(autorenewPromotion)
                .append(", autorenewPromotionZero=")
                .append(autorenewPromotionZero)
                .append("}")
                .toString();
    }

    /**
     * Value equality that agrees with hashCode below: two plans are equal when all 37 fields
     * match.
     */
    @Override
    public boolean equals(Object o) {
        // An object compared with itself returns at once, without reading any field.
        if (o == this) {
            return true;
        }
        // The test is against PaymentSvodPlan, not this class, and the other side is read through
        // its accessors. Any implementation of the type can therefore equal this one. A null
        // argument fails the instanceof check.
        if (o instanceof PaymentSvodPlan) {
            PaymentSvodPlan that = (PaymentSvodPlan) o;
            // Each reference field counts as equal when both sides are null or when equals holds.
            // Primitive fields use ==. The chain short-circuits, so the first mismatching field
            // ends the comparison.
            return (this.svodPricePlanCode == null ? that.svodPricePlanCode() == null : this.svodPricePlanCode.equals(that.svodPricePlanCode()))
                    && (this.renewPrice == null ? that.renewPrice() == null : this.renewPrice.equals(that.renewPrice()))
                    && (this.productNameLocal == null ? that.productNameLocal() == null : this.productNameLocal.equals(that.productNameLocal()))
                    && (this.preGenRenewPending == that.preGenRenewPending())
                    && (this.updatedDate == null ? that.updatedDate() == null : this.updatedDate.equals(that.updatedDate()))
                    && (this.productNameEng == null ? that.productNameEng() == null : this.productNameEng.equals(that.productNameEng()))
                    && (this.paymentGroups == null ? that.paymentGroups() == null : this.paymentGroups.equals(that.paymentGroups()))
                    && (this.productDescEng == null ? that.productDescEng() == null : this.productDescEng.equals(that.productDescEng()))
                    && (this.productTitleLocal == null ? that.productTitleLocal() == null : this.productTitleLocal.equals(that.productTitleLocal()))
                    && (this.freeDuration == that.freeDuration())
                    && (this.tvodDiscountRate == null ? that.tvodDiscountRate() == null : this.tvodDiscountRate.equals(that.tvodDiscountRate()))
                    && (this.renewDuration == that.renewDuration())
                    && (this.planEndDate == null ? that.planEndDate() == null : this.planEndDate.equals(that.planEndDate()))
                    && (this.monthFee == null ? that.monthFee() == null : this.monthFee.equals(that.monthFee()))
                    && (this.channelId == null ? that.channelId() == null : this.channelId.equals(that.channelId()))
                    && (this.initialDuration == that.initialDuration())
                    && (this.productDescLocal == null ? that.productDescLocal() == null : this.productDescLocal.equals(that.productDescLocal()))
                    && (this.months == that.months())
                    && (this.tvodDiscountAmount == null ? that.tvodDiscountAmount() == null : this.tvodDiscountAmount.equals(that.tvodDiscountAmount()))
                    && (this.initialPrice == null ? that.initialPrice() == null : this.initialPrice.equals(that.initialPrice()))
                    && (this.giftTicket == that.giftTicket())
                    && (this.sequence == that.sequence())
                    && (this.createdDate == null ? that.createdDate() == null : this.createdDate.equals(that.createdDate()))
                    && (this.productNameMKT == null ? that.productNameMKT() == null : this.productNameMKT.equals(that.productNameMKT()))
                    && (this.productTitleEng == null ? that.productTitleEng() == null : this.productTitleEng.equals(that.productTitleEng()))
                    && (this.planStartDate == null ? that.planStartDate() == null : this.planStartDate.equals(that.planStartDate()))
                    && (this.currencyCode == null ? that.currencyCode() == null : this.currencyCode.equals(that.currencyCode()))
                    && (this.ticketId == null ? that.ticketId() == null : this.ticketId.equals(that.ticketId()))
                    && (this.territory == null ? that.territory() == null : this.territory.equals(that.territory()))
                    && (this.extraInfo == null ? that.extraInfo() == null : this.extraInfo.equals(that.extraInfo()))
                    && (this.svodPricePlanId == null ? that.svodPricePlanId() == null : this.svodPricePlanId.equals(that.svodPricePlanId()))
                    && (this.overlapped == that.overlapped())
                    && (this.tvodPricePlanCode == null ? that.tvodPricePlanCode() == null : this.tvodPricePlanCode.equals(that.tvodPricePlanCode()))
                    && (this.tvodPricePlanId == null ? that.tvodPricePlanId() == null : this.tvodPricePlanId.equals(that.tvodPricePlanId()))
                    && (this.orderPrice == null ? that.orderPrice() == null : this.orderPrice.equals(that.orderPrice()))
                    && (this.autorenewPromotion == that.autorenewPromotion())
                    && (this.autorenewPromotionZero == that.autorenewPromotionZero());
        }
        // Reached for null or for any object that is not a PaymentSvodPlan.
        return false;
    }

    /**
     * Mixes every field in the same order as equals, so plans that compare equal always get the
     * same hash.
     */
    @Override
    public int hashCode() {
        // For each field, h is first multiplied by 1000003 and then XORed with that field's hash,
        // with int overflow wrapping silently. For example, starting from 1, the first multiply
        // gives 1000003. A null svodPricePlanCode XORs in 0, leaving 1000003. The next multiply
        // gives 1000006000009, which wraps to -721379959 as an int.
        int h = 1;
        h *= 1000003;
        // A null reference contributes 0, matching the way equals treats two nulls as equal.
        h ^= (this.svodPricePlanCode == null) ? 0 : this.svodPricePlanCode.hashCode();
        h *= 1000003;
        h ^= (this.renewPrice == null) ? 0 : this.renewPrice.hashCode();
        h *= 1000003;
        h ^= (this.productNameLocal == null) ? 0 : this.productNameLocal.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= this.preGenRenewPending ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.updatedDate == null) ? 0 : this.updatedDate.hashCode();
        h *= 1000003;
        h ^= (this.productNameEng == null) ? 0 : this.productNameEng.hashCode();
        h *= 1000003;
        h ^= (this.paymentGroups == null) ? 0 : this.paymentGroups.hashCode();
        h *= 1000003;
        h ^= (this.productDescEng == null) ? 0 : this.productDescEng.hashCode();
        h *= 1000003;
        h ^= (this.productTitleLocal == null) ? 0 : this.productTitleLocal.hashCode();
        h *= 1000003;
        // An int field is XORed in as its own value, since an int's hash is the int itself.
        h ^= this.freeDuration;
        h *= 1000003;
        h ^= (this.tvodDiscountRate == null) ? 0 : this.tvodDiscountRate.hashCode();
        h *= 1000003;
        h ^= this.renewDuration;
        h *= 1000003;
        h ^= (this.planEndDate == null) ? 0 : this.planEndDate.hashCode();
        h *= 1000003;
        h ^= (this.monthFee == null) ? 0 : this.monthFee.hashCode();
        h *= 1000003;
        h ^= (this.channelId == null) ? 0 : this.channelId.hashCode();
        h *= 1000003;
        h ^= this.initialDuration;
        h *= 1000003;
        h ^= (this.productDescLocal == null) ? 0 : this.productDescLocal.hashCode();
        h *= 1000003;
        h ^= this.months;
        h *= 1000003;
        h ^= (this.tvodDiscountAmount == null) ? 0 : this.tvodDiscountAmount.hashCode();
        h *= 1000003;
        h ^= (this.initialPrice == null) ? 0 : this.initialPrice.hashCode();
        h *= 1000003;
        h ^= this.giftTicket;
        h *= 1000003;
        h ^= this.sequence;
        h *= 1000003;
        h ^= (this.createdDate == null) ? 0 : this.createdDate.hashCode();
        h *= 1000003;
        h ^= (this.productNameMKT == null) ? 0 : this.productNameMKT.hashCode();
        h *= 1000003;
        h ^= (this.productTitleEng == null) ? 0 : this.productTitleEng.hashCode();
        h *= 1000003;
        h ^= (this.planStartDate == null) ? 0 : this.planStartDate.hashCode();
        h *= 1000003;
        h ^= (this.currencyCode == null) ? 0 : this.currencyCode.hashCode();
        h *= 1000003;
        h ^= (this.ticketId == null) ? 0 : this.ticketId.hashCode();
        h *= 1000003;
        h ^= (this.territory == null) ? 0 : this.territory.hashCode();
        h *= 1000003;
        // Relies on PricePlanExtraInfo.hashCode staying consistent with its equals. Otherwise
        // equal plans could land in different hash buckets.
        h ^= (this.extraInfo == null) ? 0 : this.extraInfo.hashCode();
        h *= 1000003;
        h ^= (this.svodPricePlanId == null) ? 0 : this.svodPricePlanId.hashCode();
        h *= 1000003;
        h ^= this.overlapped ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.tvodPricePlanCode == null) ? 0 : this.tvodPricePlanCode.hashCode();
        h *= 1000003;
        h ^= (this.tvodPricePlanId == null) ? 0 : this.tvodPricePlanId.hashCode();
        h *= 1000003;
        h ^= (this.orderPrice == null) ? 0 : this.orderPrice.hashCode();
        h *= 1000003;
        h ^= this.autorenewPromotion ? 1231 : 1237;
        h *= 1000003;
        // The last field is mixed without a further multiply, so each field's position in the
        // sequence affects the result. Reordering these steps changes every hash value, but not
        // equality.
        h ^= this.autorenewPromotionZero ? 1231 : 1237;
        // The wrapped int is returned as is and may be negative, for example -721379959 from the
        // trace above.
        return h;
    }

}
