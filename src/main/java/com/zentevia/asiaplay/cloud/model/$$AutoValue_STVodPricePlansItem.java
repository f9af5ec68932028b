/*
 * Holds one price-plan entry as a value object: 37 final fields, set once by the constructor and
 * read back through accessors that are each tagged with a serialized name. The constructor takes
 * its arguments by position and stores them with no checks. equals, hashCode and toString walk all
 * the fields in that same order. Adding or removing a field therefore means editing the field
 * list, the constructor, an accessor, toString, equals and hashCode together, or two of them fall
 * out of step.
 */
package com.zentevia.asiaplay.cloud.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract and package-private, so it cannot be created directly; a concrete subclass in this
 * package must call the public constructor with all 37 values.
 */
abstract class $$AutoValue_STVodPricePlansItem extends STVodPricePlansItem {

  /**
   * Codes, prices, discount values and dates in this class are held as plain text. Nothing here
   * parses or checks their format, so any string, including null or empty, is accepted and later
   * compared character by character.
   */
  private final String svodPricePlanCode;

  private final String renewPrice;

  private final String productNameLocal;

  /**
   * The four boolean fields cannot be null; in hashCode each one adds 1231 when true and 1237 when
   * false, the same values Boolean.hashCode uses.
   */
  private final boolean preGenRenewPending;

  private final String updatedDate;

  private final String productNameEng;

  /**
   * Kept as the exact list reference passed in, so its element order and contents take part in
   * equality and hashing.
   */
  private final List<PaymentGroupsItem> paymentGroups;

  private final String productDescEng;

  private final String productTitleLocal;

  /**
   * The int fields take any value, zero and negative included; nothing here limits their range.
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
   * Compared and hashed through its own equals and hashCode, so equality of whole items depends on
   * how that type defines them.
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
   * Parameters are positional and many neighbouring ones share the type String, so swapping two of
   * them compiles without error and silently stores values under the wrong names; callers must
   * follow this exact order.
   */
  public $$AutoValue_STVodPricePlansItem(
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
    // Each argument is stored as given, with no null check, trimming or conversion, so a missing
    // value from the caller simply becomes a null field that the other methods handle as null.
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
   * Each accessor carries a SerializedName annotation whose string matches the field name. Renaming a
   * field or accessor without updating that string makes the two disagree.
   */
  @SerializedName("svodPricePlanCode")
  @Override
  public String svodPricePlanCode() {
    // Each accessor returns its stored field directly and does no work of its own.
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

  @SerializedName("paymentGroups")
  @Override
  public List<PaymentGroupsItem> paymentGroups() {
    // Returns the same list reference the constructor received; if the caller later changes that
    // list, equals and hashCode of this item change with it.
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
    // May return null, since the constructor accepts null here and nothing fills in a default.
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

  @Override
  public String toString() {
    // Prints every field in constructor order as name=value pairs separated by ", ", under the
    // prefix STVodPricePlansItem{. A null field prints as the text null, the list prints through
    // its own toString, and the text ends with a closing brace.
    return new StringBuilder("STVodPricePlansItem{")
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
      .append("tvodPricePlanCode=").append(tvodPricePlanCode).append(", ")
      .append("tvodPricePlanId=").append(tvodPricePlanId).append(", ")
      .append("orderPrice=").append(orderPrice).append(", ")
      .append("autorenewPromotion=").append(autorenewPromotion).append(", ")
      .append("autorenewPromotionZero=")
                .append(autorenewPromotionZero)
                .append("}")
                .toString();
  }

  /**
   * Two items are equal only when all 37 fields match. Text fields must match exactly: a
   * renewPrice of "9.9" and one of "9.90" make two items unequal even though the amounts agree.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: comparing an item with itself returns true at once, without checking any
    // field.
    if (o == this) {
      return true;
    }
    // The instanceof test is false for null, so a null argument falls through to return false. Any
    // STVodPricePlansItem can match, not only this class, because the other side is read through
    // its accessors rather than its fields.
    if (o instanceof STVodPricePlansItem) {
      STVodPricePlansItem that = (STVodPricePlansItem) o;
      // The checks run in field order and stop at the first mismatch. Each reference field is
      // equal when both sides are null or when equals holds; primitives are compared with ==. For
      // paymentGroups, list equality also requires the same element order.
      return ((this.svodPricePlanCode == null) ? (that.svodPricePlanCode() == null) : this.svodPricePlanCode.equals(that.svodPricePlanCode()))
           && ((this.renewPrice == null) ? (that.renewPrice() == null) : this.renewPrice.equals(that.renewPrice()))
           && ((this.productNameLocal == null) ? (that.productNameLocal() == null) : this.productNameLocal.equals(that.productNameLocal()))
           && (this.preGenRenewPending == that.preGenRenewPending())
           && ((this.updatedDate == null) ? (that.updatedDate() == null) : this.updatedDate.equals(that.updatedDate()))
           && ((this.productNameEng == null) ? (that.productNameEng() == null) : this.productNameEng.equals(that.productNameEng()))
           && ((this.paymentGroups == null) ? (that.paymentGroups() == null) : this.paymentGroups.equals(that.paymentGroups()))
           && ((this.productDescEng == null) ? (that.productDescEng() == null) : this.productDescEng.equals(that.productDescEng()))
           && ((this.productTitleLocal == null) ? (that.productTitleLocal() == null) : this.productTitleLocal.equals(that.productTitleLocal()))
           && (this.freeDuration == that.freeDuration())
           && ((this.tvodDiscountRate == null) ? (that.tvodDiscountRate() == null) : this.tvodDiscountRate.equals(that.tvodDiscountRate()))
           && (this.renewDuration == that.renewDuration())
           && ((this.planEndDate == null) ? (that.planEndDate() == null) : this.planEndDate.equals(that.planEndDate()))
           && ((this.monthFee == null) ? (that.monthFee() == null) : this.monthFee.equals(that.monthFee()))
           && ((this.channelId == null) ? (that.channelId() == null) : this.channelId.equals(that.channelId()))
           && (this.initialDuration == that.initialDuration())
           && ((this.productDescLocal == null) ? (that.productDescLocal() == null) : this.productDescLocal.equals(that.productDescLocal()))
           && (this.months == that.months())
           && ((this.tvodDiscountAmount == null) ? (that.tvodDiscountAmount() == null) : this.tvodDiscountAmount.equals(that.tvodDiscountAmount()))
           && ((this.initialPrice == null) ? (that.initialPrice() == null) : this.initialPrice.equals(that.initialPrice()))
           && (this.giftTicket == that.giftTicket())
           && (this.sequence == that.sequence())
           && ((this.createdDate == null) ? (that.createdDate() == null) : this.createdDate.equals(that.createdDate()))
           && ((this.productNameMKT == null) ? (that.productNameMKT() == null) : this.productNameMKT.equals(that.productNameMKT()))
           && ((this.productTitleEng == null) ? (that.productTitleEng() == null) : this.productTitleEng.equals(that.productTitleEng()))
           && ((this.planStartDate == null) ? (that.planStartDate() == null) : this.planStartDate.equals(that.planStartDate()))
           && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
           && ((this.ticketId == null) ? (that.ticketId() == null) : this.ticketId.equals(that.ticketId()))
           && ((this.territory == null) ? (that.territory() == null) : this.territory.equals(that.territory()))
           && ((this.extraInfo == null) ? (that.extraInfo() == null) : this.extraInfo.equals(that.extraInfo()))
           && ((this.svodPricePlanId == null) ? (that.svodPricePlanId() == null) : this.svodPricePlanId.equals(that.svodPricePlanId()))
           && (this.overlapped == that.overlapped())
           && ((this.tvodPricePlanCode == null) ? (that.tvodPricePlanCode() == null) : this.tvodPricePlanCode.equals(that.tvodPricePlanCode()))
           && ((this.tvodPricePlanId == null) ? (that.tvodPricePlanId() == null) : this.tvodPricePlanId.equals(that.tvodPricePlanId()))
           && ((this.orderPrice == null) ? (that.orderPrice() == null) : this.orderPrice.equals(that.orderPrice()))
           && (this.autorenewPromotion == that.autorenewPromotion())
           && (this.autorenewPromotionZero == that.autorenewPromotionZero());
    }
    // Reached only when the argument is null or is not an STVodPricePlansItem.
    return false;
  }

  /**
   * Uses the same fields as equals, so equal items always get equal hashes, which hash-based
   * collections rely on. Changing one without the other breaks lookups in those collections.
   */
  @Override
  public int hashCode() {
    // Starts from 1, and before each field the running value is multiplied by 1000003, so a
    // field's position affects the result. For example, with svodPricePlanCode null, h becomes 1 *
    // 1000003 = 1000003 and the XOR with 0 leaves it unchanged. The next multiply then passes the
    // int range and wraps around silently, which Java's int arithmetic allows and the hash
    // expects.
    int h = 1;
    h *= 1000003;
    // A null reference field contributes 0 to the XOR; otherwise its own hashCode is used.
    h ^= (svodPricePlanCode == null) ? 0 : this.svodPricePlanCode.hashCode();
    h *= 1000003;
    h ^= (renewPrice == null) ? 0 : this.renewPrice.hashCode();
    h *= 1000003;
    h ^= (productNameLocal == null) ? 0 : this.productNameLocal.hashCode();
    h *= 1000003;
    // Booleans are mixed in as 1231 or 1237 instead of 1 or 0.
    h ^= this.preGenRenewPending ? 1231 : 1237;
    h *= 1000003;
    h ^= (updatedDate == null) ? 0 : this.updatedDate.hashCode();
    h *= 1000003;
    h ^= (productNameEng == null) ? 0 : this.productNameEng.hashCode();
    h *= 1000003;
    // The list hash comes from its elements in order, so reordering paymentGroups changes this
    // hash just as it breaks equality.
    h ^= (paymentGroups == null) ? 0 : this.paymentGroups.hashCode();
    h *= 1000003;
    h ^= (productDescEng == null) ? 0 : this.productDescEng.hashCode();
    h *= 1000003;
    h ^= (productTitleLocal == null) ? 0 : this.productTitleLocal.hashCode();
    h *= 1000003;
    // Int fields are XORed in directly as their own value, with no extra hashing; a zero value
    // leaves the running hash unchanged at that step, apart from the multiply.
    h ^= this.freeDuration;
    h *= 1000003;
    h ^= (tvodDiscountRate == null) ? 0 : this.tvodDiscountRate.hashCode();
    h *= 1000003;
    h ^= this.renewDuration;
    h *= 1000003;
    h ^= (planEndDate == null) ? 0 : this.planEndDate.hashCode();
    h *= 1000003;
    h ^= (monthFee == null) ? 0 : this.monthFee.hashCode();
    h *= 1000003;
    h ^= (channelId == null) ? 0 : this.channelId.hashCode();
    h *= 1000003;
    h ^= this.initialDuration;
    h *= 1000003;
    h ^= (productDescLocal == null) ? 0 : this.productDescLocal.hashCode();
    h *= 1000003;
    h ^= this.months;
    h *= 1000003;
    h ^= (tvodDiscountAmount == null) ? 0 : this.tvodDiscountAmount.hashCode();
    h *= 1000003;
    h ^= (initialPrice == null) ? 0 : this.initialPrice.hashCode();
    h *= 1000003;
    h ^= this.giftTicket;
    h *= 1000003;
    h ^= this.sequence;
    h *= 1000003;
    h ^= (createdDate == null) ? 0 : this.createdDate.hashCode();
    h *= 1000003;
    h ^= (productNameMKT == null) ? 0 : this.productNameMKT.hashCode();
    h *= 1000003;
    h ^= (productTitleEng == null) ? 0 : this.productTitleEng.hashCode();
    h *= 1000003;
    h ^= (planStartDate == null) ? 0 : this.planStartDate.hashCode();
    h *= 1000003;
    h ^= (currencyCode == null) ? 0 : this.currencyCode.hashCode();
    h *= 1000003;
    h ^= (ticketId == null) ? 0 : this.ticketId.hashCode();
    h *= 1000003;
    h ^= (territory == null) ? 0 : this.territory.hashCode();
    h *= 1000003;
    // Relies on the hashCode of PricePlanExtraInfo, which must agree with that type's equals for
    // this method to stay consistent with equals here.
    h ^= (extraInfo == null) ? 0 : this.extraInfo.hashCode();
    h *= 1000003;
    h ^= (svodPricePlanId == null) ? 0 : this.svodPricePlanId.hashCode();
    h *= 1000003;
    h ^= this.overlapped ? 1231 : 1237;
    h *= 1000003;
    h ^= (tvodPricePlanCode == null) ? 0 : this.tvodPricePlanCode.hashCode();
    h *= 1000003;
    h ^= (tvodPricePlanId == null) ? 0 : this.tvodPricePlanId.hashCode();
    h *= 1000003;
    h ^= (orderPrice == null) ? 0 : this.orderPrice.hashCode();
    h *= 1000003;
    h ^= this.autorenewPromotion ? 1231 : 1237;
    h *= 1000003;
    // The last field is mixed in with no multiply after it, and the result goes out as is; it may
    // be negative after the wrap-arounds above.
    h ^= this.autorenewPromotionZero ? 1231 : 1237;
    return h;
  }

}
