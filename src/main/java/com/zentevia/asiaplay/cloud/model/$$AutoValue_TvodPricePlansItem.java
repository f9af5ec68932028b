/*
 * Holds one price-plan record in twenty final fields that the constructor sets once and the
 * accessors return, each accessor tagged with a Gson SerializedName equal to its own name. Any
 * field except the int sequence may be null, because no argument is checked. Equality and hashing
 * both cover every field in declaration order and treat two nulls as a match, so equal records
 * always hash alike. Prices and dates are plain strings that nothing here parses.
 */
package com.zentevia.asiaplay.cloud.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_TvodPricePlansItem extends TvodPricePlansItem {

  private final String productDescLocal;
  private final String productNameLocal;
  private final String initialPrice;
  private final String tvodPricePlanCode;
  private final String updatedDate;
  private final String productNameEng;
  /**
   * The list is kept as the very reference passed in, so later changes to that list show through
   * paymentGroups() and change equals and hashCode results.
   */
  private final List<PaymentGroupsItem> paymentGroups;
  private final String productDescEng;
  private final String productTitleLocal;
  private final String tvodPricePlanId;
  /**
   * The only primitive field, so it is the one value that can never be null; an absent value has
   * to arrive as a real int such as 0.
   */
  private final int sequence;
  private final String createdDate;
  private final String productNameMKT;
  private final String orderPrice;
  private final String productTitleEng;
  private final String planStartDate;
  private final String currencyCode;
  private final String planEndDate;
  private final String territory;
  private final PricePlanExtraInfo extraInfo;

  /**
   * Arguments map to fields by position, and most are Strings, so swapping two adjacent String
   * arguments still compiles and silently stores them under the wrong fields.
   */
  public $$AutoValue_TvodPricePlansItem(
      String productDescLocal,
      String productNameLocal,
      String initialPrice,
      String tvodPricePlanCode,
      String updatedDate,
      String productNameEng,
      List<PaymentGroupsItem> paymentGroups,
      String productDescEng,
      String productTitleLocal,
      String tvodPricePlanId,
      int sequence,
      String createdDate,
      String productNameMKT,
      String orderPrice,
      String productTitleEng,
      String planStartDate,
      String currencyCode,
      String planEndDate,
      String territory,
      PricePlanExtraInfo extraInfo) {
    this.productDescLocal = productDescLocal;
    this.productNameLocal = productNameLocal;
    this.initialPrice = initialPrice;
    this.tvodPricePlanCode = tvodPricePlanCode;
    this.updatedDate = updatedDate;
    this.productNameEng = productNameEng;
    this.paymentGroups = paymentGroups;
    this.productDescEng = productDescEng;
    this.productTitleLocal = productTitleLocal;
    this.tvodPricePlanId = tvodPricePlanId;
    this.sequence = sequence;
    this.createdDate = createdDate;
    this.productNameMKT = productNameMKT;
    this.orderPrice = orderPrice;
    this.productTitleEng = productTitleEng;
    this.planStartDate = planStartDate;
    this.currencyCode = currencyCode;
    this.planEndDate = planEndDate;
    this.territory = territory;
    this.extraInfo = extraInfo;
  }

  @SerializedName("productDescLocal")
  @Override
  public String productDescLocal() {
    return productDescLocal;
  }

  @SerializedName("productNameLocal")
  @Override
  public String productNameLocal() {
    return productNameLocal;
  }

  @SerializedName("initialPrice")
  @Override
  public String initialPrice() {
    return initialPrice;
  }

  @SerializedName("tvodPricePlanCode")
  @Override
  public String tvodPricePlanCode() {
    return tvodPricePlanCode;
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
   * Hands back the stored list itself, so a caller that modifies it changes this record's state.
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

  @SerializedName("tvodPricePlanId")
  @Override
  public String tvodPricePlanId() {
    return tvodPricePlanId;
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

  @SerializedName("orderPrice")
  @Override
  public String orderPrice() {
    return orderPrice;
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

  @SerializedName("planEndDate")
  @Override
  public String planEndDate() {
    return planEndDate;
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

  /**
   * Prints every field as name=value in declaration order; a null prints as "null", the list uses
   * List.toString and extraInfo uses its own toString.
   */
  @Override
  public String toString() {
    return "TvodPricePlansItem{"
        + "productDescLocal=" + productDescLocal + ", "
        + "productNameLocal=" + productNameLocal + ", "
        + "initialPrice=" + initialPrice + ", "
        + "tvodPricePlanCode=" + tvodPricePlanCode + ", "
        + "updatedDate=" + updatedDate + ", "
        + "productNameEng=" + productNameEng + ", "
        + "paymentGroups=" + paymentGroups + ", "
        + "productDescEng=" + productDescEng + ", "
        + "productTitleLocal=" + productTitleLocal + ", "
        + "tvodPricePlanId=" + tvodPricePlanId + ", "
        + "sequence=" + sequence + ", "
        + "createdDate=" + createdDate + ", "
        + "productNameMKT=" + productNameMKT + ", "
        + "orderPrice=" + orderPrice + ", "
        + "productTitleEng=" + productTitleEng + ", "
        + "planStartDate=" + planStartDate + ", "
        + "currencyCode=" + currencyCode + ", "
        + "planEndDate=" + planEndDate + ", "
        + "territory=" + territory + ", "
        + "extraInfo=" + extraInfo
        + "}";
  }

  /**
   * Accepts any TvodPricePlansItem, not only this class, and reads the other side only through its
   * accessors, so a different subclass with the same values counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TvodPricePlansItem) {
      TvodPricePlansItem that = (TvodPricePlansItem) o;
      // For each reference field, a null matches only a null, otherwise String, List or
      // PricePlanExtraInfo equals decides; the && chain stops at the first mismatch.
      return ((this.productDescLocal == null) ? (that.productDescLocal() == null) : this.productDescLocal.equals(that.productDescLocal()))
           && ((this.productNameLocal == null) ? (that.productNameLocal() == null) : this.productNameLocal.equals(that.productNameLocal()))
           && ((this.initialPrice == null) ? (that.initialPrice() == null) : this.initialPrice.equals(that.initialPrice()))
           && ((this.tvodPricePlanCode == null) ? (that.tvodPricePlanCode() == null) : this.tvodPricePlanCode.equals(that.tvodPricePlanCode()))
           && ((this.updatedDate == null) ? (that.updatedDate() == null) : this.updatedDate.equals(that.updatedDate()))
           && ((this.productNameEng == null) ? (that.productNameEng() == null) : this.productNameEng.equals(that.productNameEng()))
           && ((this.paymentGroups == null) ? (that.paymentGroups() == null) : this.paymentGroups.equals(that.paymentGroups()))
           && ((this.productDescEng == null) ? (that.productDescEng() == null) : this.productDescEng.equals(that.productDescEng()))
           && ((this.productTitleLocal == null) ? (that.productTitleLocal() == null) : this.productTitleLocal.equals(that.productTitleLocal()))
           && ((this.tvodPricePlanId == null) ? (that.tvodPricePlanId() == null) : this.tvodPricePlanId.equals(that.tvodPricePlanId()))
           && (this.sequence == that.sequence())
           && ((this.createdDate == null) ? (that.createdDate() == null) : this.createdDate.equals(that.createdDate()))
           && ((this.productNameMKT == null) ? (that.productNameMKT() == null) : this.productNameMKT.equals(that.productNameMKT()))
           && ((this.orderPrice == null) ? (that.orderPrice() == null) : this.orderPrice.equals(that.orderPrice()))
           && ((this.productTitleEng == null) ? (that.productTitleEng() == null) : this.productTitleEng.equals(that.productTitleEng()))
           && ((this.planStartDate == null) ? (that.planStartDate() == null) : this.planStartDate.equals(that.planStartDate()))
           && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
           && ((this.planEndDate == null) ? (that.planEndDate() == null) : this.planEndDate.equals(that.planEndDate()))
           && ((this.territory == null) ? (that.territory() == null) : this.territory.equals(that.territory()))
           && ((this.extraInfo == null) ? (that.extraInfo() == null) : this.extraInfo.equals(that.extraInfo()));
    }
    // Reached for null as well, since null instanceof TvodPricePlansItem is false.
    return false;
  }

  /**
   * Starts at 1 and, for each field in the same order equals uses, multiplies by 1000003 and then
   * XORs in that field's hash, with null contributing 0. The int arithmetic wraps on overflow, and
   * the multiply-then-XOR order makes position matter, so two fields that swap values usually
   * change the hash.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (productDescLocal == null) ? 0 : this.productDescLocal.hashCode();
    h$ *= 1000003;
    h$ ^= (productNameLocal == null) ? 0 : this.productNameLocal.hashCode();
    h$ *= 1000003;
    h$ ^= (initialPrice == null) ? 0 : this.initialPrice.hashCode();
    h$ *= 1000003;
    h$ ^= (tvodPricePlanCode == null) ? 0 : this.tvodPricePlanCode.hashCode();
    h$ *= 1000003;
    h$ ^= (updatedDate == null) ? 0 : this.updatedDate.hashCode();
    h$ *= 1000003;
    h$ ^= (productNameEng == null) ? 0 : this.productNameEng.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentGroups == null) ? 0 : this.paymentGroups.hashCode();
    h$ *= 1000003;
    h$ ^= (productDescEng == null) ? 0 : this.productDescEng.hashCode();
    h$ *= 1000003;
    h$ ^= (productTitleLocal == null) ? 0 : this.productTitleLocal.hashCode();
    h$ *= 1000003;
    h$ ^= (tvodPricePlanId == null) ? 0 : this.tvodPricePlanId.hashCode();
    h$ *= 1000003;
    // The int is mixed in as its own value, which is what Integer.hashCode would return for it.
    h$ ^= this.sequence;
    h$ *= 1000003;
    h$ ^= (createdDate == null) ? 0 : this.createdDate.hashCode();
    h$ *= 1000003;
    h$ ^= (productNameMKT == null) ? 0 : this.productNameMKT.hashCode();
    h$ *= 1000003;
    h$ ^= (orderPrice == null) ? 0 : this.orderPrice.hashCode();
    h$ *= 1000003;
    h$ ^= (productTitleEng == null) ? 0 : this.productTitleEng.hashCode();
    h$ *= 1000003;
    h$ ^= (planStartDate == null) ? 0 : this.planStartDate.hashCode();
    h$ *= 1000003;
    h$ ^= (currencyCode == null) ? 0 : this.currencyCode.hashCode();
    h$ *= 1000003;
    h$ ^= (planEndDate == null) ? 0 : this.planEndDate.hashCode();
    h$ *= 1000003;
    h$ ^= (territory == null) ? 0 : this.territory.hashCode();
    h$ *= 1000003;
    h$ ^= (extraInfo == null) ? 0 : this.extraInfo.hashCode();
    return h$;
  }

}
