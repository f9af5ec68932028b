/*
 * Holds one subscription price plan record as an immutable set of values: the constructor stores
 * every value once, and each accessor hands its stored value back unchanged. Each accessor carries
 * a @SerializedName whose key matches the accessor's own name. The equals, hashCode and toString
 * methods all walk the same properties in the constructor's parameter order, so two items with
 * equal values compare equal and hash alike. No state is shared and no call order is required
 * beyond constructing before reading.
 */
package com.zentevia.asiaplay.cloud.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Being abstract, this class cannot be instantiated directly; only a subclass can call its
 * constructor, and all the value handling lives here.
 */
abstract class $$AutoValue_SvodPricePlansItem extends SvodPricePlansItem {

    /**
     * Every field is final and assigned exactly once in the constructor. Fields are declared
     * alphabetically, but the constructor, toString, equals and hashCode all use a different,
     * fixed order.
     */
    private final boolean autorenewPromotion;
    private final boolean autorenewPromotionZero;
    private final String channelId;
    /**
     * Dates are kept as plain strings with no parsing, so equality is textual: two representations
     * of the same instant in different formats are unequal.
     */
    private final String createdDate;
    private final String currencyCode;
    /**
     * The nested extra-info object takes part in equals and hashCode through its own equals and
     * hashCode, so its value semantics decide whether two plans match.
     */
    private final PricePlanExtraInfo extraInfo;
    private final int freeDuration;
    private final int giftTicket;
    private final int initialDuration;
    /**
     * Prices, fees and discount values are strings, not numbers, so "9.90" and "9.9" make two
     * plans unequal even though the amounts are the same.
     */
    private final String initialPrice;
    private final String monthFee;
    private final int months;
    private final boolean overlapped;
    /**
     * The list is compared with List.equals, which checks elements pairwise in order, so the same
     * payment groups in a different order make two plans unequal.
     */
    private final List<PaymentGroupsItem> paymentGroups;
    private final String planEndDate;
    private final String planStartDate;
    private final boolean preGenRenewPending;
    private final String productDescEng;
    private final String productDescLocal;
    private final String productNameEng;
    private final String productNameLocal;
    private final String productNameMKT;
    private final String productTitleEng;
    private final String productTitleLocal;
    private final int renewDuration;
    private final String renewPrice;
    private final int sequence;
    private final String svodPricePlanCode;
    private final String svodPricePlanId;
    private final String territory;
    private final String ticketId;
    private final String tvodDiscountAmount;
    private final String tvodDiscountRate;
    private final String updatedDate;

    /**
     * Parameters are positional and many adjacent ones are Strings, so swapping two arguments
     * still compiles and silently stores values in the wrong properties. There are no null checks;
     * any reference argument may be null, and equals, hashCode and toString each handle null
     * explicitly.
     */
    public $$AutoValue_SvodPricePlansItem(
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
            boolean autorenewPromotion,
            boolean autorenewPromotionZero) {
        // Assignments follow the parameter order; the order has no effect because each is a plain
        // store into a distinct field.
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
        this.autorenewPromotion = autorenewPromotion;
        this.autorenewPromotionZero = autorenewPromotionZero;
    }

    /**
     * Every accessor returns its field directly, with no defensive copy and no default for null,
     * so callers must handle null themselves for String, List and object properties.
     */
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

    @SerializedName("channelId")
    @Override
    public String channelId() {
        return channelId;
    }

    @SerializedName("createdDate")
    @Override
    public String createdDate() {
        return createdDate;
    }

    @SerializedName("currencyCode")
    @Override
    public String currencyCode() {
        return currencyCode;
    }

    /**
     * Returns the same extra-info reference that was given to the constructor, or null if none was
     * given.
     */
    @SerializedName("extraInfo")
    @Override
    public PricePlanExtraInfo extraInfo() {
        return extraInfo;
    }

    /**
     * Durations, counts and sequence are primitive ints, so an absent value can only appear as
     * whatever int the constructor received, never as null.
     */
    @SerializedName("freeDuration")
    @Override
    public int freeDuration() {
        return freeDuration;
    }

    @SerializedName("giftTicket")
    @Override
    public int giftTicket() {
        return giftTicket;
    }

    @SerializedName("initialDuration")
    @Override
    public int initialDuration() {
        return initialDuration;
    }

    @SerializedName("initialPrice")
    @Override
    public String initialPrice() {
        return initialPrice;
    }

    @SerializedName("monthFee")
    @Override
    public String monthFee() {
        return monthFee;
    }

    @SerializedName("months")
    @Override
    public int months() {
        return months;
    }

    @SerializedName("overlapped")
    @Override
    public boolean overlapped() {
        return overlapped;
    }

    /**
     * Returns the very list reference passed to the constructor, not a copy.
     */
    @SerializedName("paymentGroups")
    @Override
    public List<PaymentGroupsItem> paymentGroups() {
        return paymentGroups;
    }

    @SerializedName("planEndDate")
    @Override
    public String planEndDate() {
        return planEndDate;
    }

    @SerializedName("planStartDate")
    @Override
    public String planStartDate() {
        return planStartDate;
    }

    @SerializedName("preGenRenewPending")
    @Override
    public boolean preGenRenewPending() {
        return preGenRenewPending;
    }

    @SerializedName("productDescEng")
    @Override
    public String productDescEng() {
        return productDescEng;
    }

    @SerializedName("productDescLocal")
    @Override
    public String productDescLocal() {
        return productDescLocal;
    }

    @SerializedName("productNameEng")
    @Override
    public String productNameEng() {
        return productNameEng;
    }

    @SerializedName("productNameLocal")
    @Override
    public String productNameLocal() {
        return productNameLocal;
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

    @SerializedName("productTitleLocal")
    @Override
    public String productTitleLocal() {
        return productTitleLocal;
    }

    @SerializedName("renewDuration")
    @Override
    public int renewDuration() {
        return renewDuration;
    }

    @SerializedName("renewPrice")
    @Override
    public String renewPrice() {
        return renewPrice;
    }

    @SerializedName("sequence")
    @Override
    public int sequence() {
        return sequence;
    }

    @SerializedName("svodPricePlanCode")
    @Override
    public String svodPricePlanCode() {
        return svodPricePlanCode;
    }

    @SerializedName("svodPricePlanId")
    @Override
    public String svodPricePlanId() {
        return svodPricePlanId;
    }

    @SerializedName("territory")
    @Override
    public String territory() {
        return territory;
    }

    @SerializedName("ticketId")
    @Override
    public String ticketId() {
        return ticketId;
    }

    @SerializedName("tvodDiscountAmount")
    @Override
    public String tvodDiscountAmount() {
        return tvodDiscountAmount;
    }

    @SerializedName("tvodDiscountRate")
    @Override
    public String tvodDiscountRate() {
        return tvodDiscountRate;
    }

    @SerializedName("updatedDate")
    @Override
    public String updatedDate() {
        return updatedDate;
    }

    /**
     * The output lists fields in constructor order, not declaration order.
     */
    @Override
    public String toString() {
        // StringBuilder.append writes a null reference as the text "null", booleans as true or
        // false, and the list through its own toString. With every reference null, the output
        // begins "SvodPricePlansItem{svodPricePlanCode=null, renewPrice=null, ...". Each entry
        // except the last ends with ", ", and the last is followed by "}".
        return new StringBuilder("SvodPricePlansItem{")
                .append("svodPricePlanCode=").append(svodPricePlanCode).append(", ")
                .append("renewPrice=").append(renewPrice).append(", ")
                .append("productNameLocal=").append(productNameLocal).append(", ")
                .append("preGenRenewPending=").append(preGenRenewPending).append(", ")
                .append("updatedDate=").append(updatedDate).append(", ")
                .append("productNameEng=").append(productNameEng).append(", ")
                .append("paymentGroups=").append(paymentGroups).append(", ")
                .append("productDescEng=").append(productDescEng).append(", ")
                .append("productTitleLocal=").append(productTitleLocal).append(", ")
                .append("freeDuration=").append(freeDuration).append(", ")
                .append("tvodDiscountRate=").append(tvodDiscountRate).append(", ")
                .append("renewDuration=").append(renewDuration).append(", ")
                .append("planEndDate=").append(planEndDate).append(", ")
                .append("monthFee=").append(monthFee).append(", ")
                .append("channelId=").append(channelId).append(", ")
                .append("initialDuration=").append(initialDuration).append(", ")
                .append("productDescLocal=").append(productDescLocal).append(", ")
                .append("months=").append(months).append(", ")
                .append("tvodDiscountAmount=").append(tvodDiscountAmount).append(", ")
                .append("initialPrice=").append(initialPrice).append(", ")
                .append("giftTicket=").append(giftTicket).append(", ")
                .append("sequence=").append(sequence).append(", ")
                .append("createdDate=").append(createdDate).append(", ")
                .append("productNameMKT=").append(productNameMKT).append(", ")
                .append("productTitleEng=").append(productTitleEng).append(", ")
                .append("planStartDate=").append(planStartDate).append(", ")
                .append("currencyCode=").append(currencyCode).append(", ")
                .append("ticketId=").append(ticketId).append(", ")
                .append("territory=").append(territory).append(", ")
                .append("extraInfo=").append(extraInfo).append(", ")
                .append("svodPricePlanId=").append(svodPricePlanId).append(", ")
                .append("overlapped=").append(overlapped).append(", ")
                .append("autorenewPromotion=").append(autorenewPromotion).append(", ")
                .append("autorenewPromotionZero=")
                .append(autorenewPromotionZero)
                .append("}")
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        // Identity check returns early and skips all field comparisons when an item is compared
        // with itself.
        if (o == this) {
            return true;
        }
        // The test is against the parent type, so any SvodPricePlansItem implementation can be
        // equal to this one. A null argument fails instanceof and falls through to false.
        if (o instanceof SvodPricePlansItem) {
            SvodPricePlansItem that = (SvodPricePlansItem) o;
            // For each reference field, null matches only null; otherwise the field's own equals
            // decides. Primitives use ==. The chain of && stops at the first mismatch, so the cost
            // depends on how early two items differ. Values on the other side are read through its
            // accessors rather than its fields, because it may be a different implementation.
            return ((this.svodPricePlanCode == null) ? (that.svodPricePlanCode() == null) :
                    this.svodPricePlanCode.equals(that.svodPricePlanCode()))
                    && ((this.renewPrice == null) ? (that.renewPrice() == null) :
                    this.renewPrice.equals(that.renewPrice()))
                    && ((this.productNameLocal == null) ? (that.productNameLocal() == null) :
                    this.productNameLocal.equals(that.productNameLocal()))
                    && (this.preGenRenewPending == that.preGenRenewPending())
                    && ((this.updatedDate == null) ? (that.updatedDate() == null) :
                    this.updatedDate.equals(that.updatedDate()))
                    && ((this.productNameEng == null) ? (that.productNameEng() == null) :
                    this.productNameEng.equals(that.productNameEng()))
                    && ((this.paymentGroups == null) ? (that.paymentGroups() == null) :
                    this.paymentGroups.equals(that.paymentGroups()))
                    && ((this.productDescEng == null) ? (that.productDescEng() == null) :
                    this.productDescEng.equals(that.productDescEng()))
                    && ((this.productTitleLocal == null) ? (that.productTitleLocal() == null) :
                    this.productTitleLocal.equals(that.productTitleLocal()))
                    && (this.freeDuration == that.freeDuration())
                    && ((this.tvodDiscountRate == null) ? (that.tvodDiscountRate() == null) :
                    this.tvodDiscountRate.equals(that.tvodDiscountRate()))
                    && (this.renewDuration == that.renewDuration())
                    && ((this.planEndDate == null) ? (that.planEndDate() == null) :
                    this.planEndDate.equals(that.planEndDate()))
                    && ((this.monthFee == null) ? (that.monthFee() == null) :
                    this.monthFee.equals(that.monthFee()))
                    && ((this.channelId == null) ? (that.channelId() == null) :
                    this.channelId.equals(that.channelId()))
                    && (this.initialDuration == that.initialDuration())
                    && ((this.productDescLocal == null) ? (that.productDescLocal() == null) :
                    this.productDescLocal.equals(that.productDescLocal()))
                    && (this.months == that.months())
                    && ((this.tvodDiscountAmount == null) ? (that.tvodDiscountAmount() == null) :
                    this.tvodDiscountAmount.equals(that.tvodDiscountAmount()))
                    && ((this.initialPrice == null) ? (that.initialPrice() == null) :
                    this.initialPrice.equals(that.initialPrice()))
                    && (this.giftTicket == that.giftTicket())
                    && (this.sequence == that.sequence())
                    && ((this.createdDate == null) ? (that.createdDate() == null) :
                    this.createdDate.equals(that.createdDate()))
                    && ((this.productNameMKT == null) ? (that.productNameMKT() == null) :
                    this.productNameMKT.equals(that.productNameMKT()))
                    && ((this.productTitleEng == null) ? (that.productTitleEng() == null) :
                    this.productTitleEng.equals(that.productTitleEng()))
                    && ((this.planStartDate == null) ? (that.planStartDate() == null) :
                    this.planStartDate.equals(that.planStartDate()))
                    && ((this.currencyCode == null) ? (that.currencyCode() == null) :
                    this.currencyCode.equals(that.currencyCode()))
                    && ((this.ticketId == null) ? (that.ticketId() == null) :
                    this.ticketId.equals(that.ticketId()))
                    && ((this.territory == null) ? (that.territory() == null) :
                    this.territory.equals(that.territory()))
                    && ((this.extraInfo == null) ? (that.extraInfo() == null) :
                    this.extraInfo.equals(that.extraInfo()))
                    && ((this.svodPricePlanId == null) ? (that.svodPricePlanId() == null) :
                    this.svodPricePlanId.equals(that.svodPricePlanId()))
                    && (this.overlapped == that.overlapped())
                    && (this.autorenewPromotion == that.autorenewPromotion())
                    && (this.autorenewPromotionZero == that.autorenewPromotionZero());
        }
        // Reached when the argument is null or is not a SvodPricePlansItem.
        return false;
    }

    @Override
    public int hashCode() {
        // Starting at 1 and then, for each property in constructor order, multiplying by 1000003
        // and XOR-ing in that property's hash makes the result depend on both the values and their
        // positions. Swapping two equal-typed values between fields therefore usually changes the
        // hash.
        int h = 1;
        // Multiplication overflows and wraps in 32-bit int arithmetic by language rule. For
        // example, 1 times 1000003 gives 1000003, and with a null plan code XOR 0 leaves 1000003;
        // the next multiply gives 1000006000009, which wraps to -721379959.
        h *= 1000003;
        // Null contributes 0, which matches equals treating two nulls as equal, so equal items get
        // equal hashes.
        h ^= (this.svodPricePlanCode == null) ? 0 : this.svodPricePlanCode.hashCode();
        h *= 1000003;
        h ^= (this.renewPrice == null) ? 0 : this.renewPrice.hashCode();
        h *= 1000003;
        h ^= (this.productNameLocal == null) ? 0 : this.productNameLocal.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses, so a boolean field still changes the hash even when every other property is zero
        // or null.
        h ^= this.preGenRenewPending ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.updatedDate == null) ? 0 : this.updatedDate.hashCode();
        h *= 1000003;
        h ^= (this.productNameEng == null) ? 0 : this.productNameEng.hashCode();
        h *= 1000003;
        // The list hash comes from List.hashCode, which depends on element order, consistent with
        // the order-sensitive comparison in equals.
        h ^= (this.paymentGroups == null) ? 0 : this.paymentGroups.hashCode();
        h *= 1000003;
        h ^= (this.productDescEng == null) ? 0 : this.productDescEng.hashCode();
        h *= 1000003;
        h ^= (this.productTitleLocal == null) ? 0 : this.productTitleLocal.hashCode();
        h *= 1000003;
        // Int properties are XOR-ed in directly, so a value of 0 leaves h unchanged at this step;
        // the multiply before the next property still spreads the earlier state.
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
        // The extra-info contribution relies on that type's hashCode agreeing with its equals;
        // otherwise equal plans could hash differently.
        h ^= (this.extraInfo == null) ? 0 : this.extraInfo.hashCode();
        h *= 1000003;
        h ^= (this.svodPricePlanId == null) ? 0 : this.svodPricePlanId.hashCode();
        h *= 1000003;
        // The last three properties are booleans, so the final steps always XOR in either 1231 or
        // 1237.
        h ^= this.overlapped ? 1231 : 1237;
        h *= 1000003;
        h ^= this.autorenewPromotion ? 1231 : 1237;
        h *= 1000003;
        h ^= this.autorenewPromotionZero ? 1231 : 1237;
        // The result may be any int, including negative values, since overflow is allowed
        // throughout the loop of multiply and XOR steps.
        return h;
    }

}
