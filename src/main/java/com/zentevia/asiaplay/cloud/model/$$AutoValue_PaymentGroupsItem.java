/*
 * Holds one payment group as immutable values: an ordering number, local and English names, a
 * group code, text timestamps, extra info and a nested list of method-group entries. Accessors
 * carry each property's JSON key. equals and hashCode walk the same eight fields in the same order
 * and delegate to the list's and nested objects' own equals and hashCode. As a result, two groups
 * match only when every nested entry matches as well.
 */
package com.zentevia.asiaplay.cloud.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PaymentGroupsItem extends PaymentGroupsItem {

  /**
   * A primitive, so equals compares it with == and hashCode XORs its raw value, with no null
   * check.
   */
  private final int sequence;

  /**
   * Dates are kept as text, so equals compares the strings; the same moment written in two formats
   * counts as different.
   */
  private final String createdDate;

  private final String groupNameLocal;

  private final String groupNameEng;

  private final String updatedDate;

  /**
   * The constructor stores this reference as given, so equals, hashCode and toString reflect
   * whatever the list holds when they run. List equality also depends on element order.
   */
  private final List<PaymentMethodGroupsItem> paymentMethodGroups;

  private final String groupCode;

  private final PricePlanExtraInfo extraInfo;

  /**
   * Performs no validation, so a null list, null names or null extraInfo are stored as is.
   */
  public $$AutoValue_PaymentGroupsItem(int sequence, String createdDate, String groupNameLocal, String groupNameEng, String updatedDate, List<PaymentMethodGroupsItem> paymentMethodGroups, String groupCode, PricePlanExtraInfo extraInfo) {
    this.sequence = sequence;
    this.createdDate = createdDate;
    this.groupNameLocal = groupNameLocal;
    this.groupNameEng = groupNameEng;
    this.updatedDate = updatedDate;
    this.paymentMethodGroups = paymentMethodGroups;
    this.groupCode = groupCode;
    this.extraInfo = extraInfo;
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

  @SerializedName("groupNameLocal")
  @Override
  public String groupNameLocal() {
    return groupNameLocal;
  }

  @SerializedName("groupNameEng")
  @Override
  public String groupNameEng() {
    return groupNameEng;
  }

  @SerializedName("updatedDate")
  @Override
  public String updatedDate() {
    return updatedDate;
  }

  @SerializedName("paymentMethodGroups")
  @Override
  public List<PaymentMethodGroupsItem> paymentMethodGroups() {
    return paymentMethodGroups;
  }

  @SerializedName("groupCode")
  @Override
  public String groupCode() {
    return groupCode;
  }

  @SerializedName("extraInfo")
  @Override
  public PricePlanExtraInfo extraInfo() {
    return extraInfo;
  }

  @Override
  public String toString() {
    // Null fields print as "null"; the list prints through its own toString, which prints each
    // PaymentMethodGroupsItem in turn.
    return "PaymentGroupsItem{"
        + "sequence=" + sequence + ", "
        + "createdDate=" + createdDate + ", "
        + "groupNameLocal=" + groupNameLocal + ", "
        + "groupNameEng=" + groupNameEng + ", "
        + "updatedDate=" + updatedDate + ", "
        + "paymentMethodGroups=" + paymentMethodGroups + ", "
        + "groupCode=" + groupCode + ", "
        + "extraInfo=" + extraInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentGroupsItem) {
      PaymentGroupsItem that = (PaymentGroupsItem) o;
      // The int is compared with ==, and every reference field uses the null-safe pattern in which
      // null matches only null.
      return (this.sequence == that.sequence())
           && ((this.createdDate == null) ? (that.createdDate() == null) : this.createdDate.equals(that.createdDate()))
           && ((this.groupNameLocal == null) ? (that.groupNameLocal() == null) : this.groupNameLocal.equals(that.groupNameLocal()))
           && ((this.groupNameEng == null) ? (that.groupNameEng() == null) : this.groupNameEng.equals(that.groupNameEng()))
           && ((this.updatedDate == null) ? (that.updatedDate() == null) : this.updatedDate.equals(that.updatedDate()))
           && ((this.paymentMethodGroups == null) ? (that.paymentMethodGroups() == null) : this.paymentMethodGroups.equals(that.paymentMethodGroups()))
           && ((this.groupCode == null) ? (that.groupCode() == null) : this.groupCode.equals(that.groupCode()))
           && ((this.extraInfo == null) ? (that.extraInfo() == null) : this.extraInfo.equals(that.extraInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The field order here matches equals; a field added to one method and not the other would let
    // equal objects hash differently.
    int h = 1;
    h *= 1000003;
    // Example: sequence 0 leaves h at 1000003 after the first round, and sequence 2 turns it into
    // 1000001.
    h ^= this.sequence;
    h *= 1000003;
    h ^= (createdDate == null) ? 0 : this.createdDate.hashCode();
    h *= 1000003;
    h ^= (groupNameLocal == null) ? 0 : this.groupNameLocal.hashCode();
    h *= 1000003;
    h ^= (groupNameEng == null) ? 0 : this.groupNameEng.hashCode();
    h *= 1000003;
    h ^= (updatedDate == null) ? 0 : this.updatedDate.hashCode();
    h *= 1000003;
    h ^= (paymentMethodGroups == null) ? 0 : this.paymentMethodGroups.hashCode();
    h *= 1000003;
    h ^= (groupCode == null) ? 0 : this.groupCode.hashCode();
    h *= 1000003;
    h ^= (extraInfo == null) ? 0 : this.extraInfo.hashCode();
    return h;
  }

}
