/*
 * Places one PaymentMethod in a group with an ordering number, a group code, a method-group id,
 * extra info and text timestamps. equals compares the seven fields null-safely against any
 * PaymentMethodGroupsItem, and hashCode folds the same seven in the same order. The nested payment
 * method is compared by its own equals, so items inside a PaymentGroupsItem list compare by
 * content.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PaymentMethodGroupsItem extends PaymentMethodGroupsItem {

  private final int sequence;

  private final String createdDate;

  private final String methodGroupId;

  /**
   * Compared and hashed through PaymentMethod's own equals and hashCode, so all twelve of its
   * fields take part.
   */
  private final PaymentMethod paymentMethod;

  private final String updatedDate;

  private final String groupCode;

  private final PricePlanExtraInfo extraInfo;

  /**
   * Performs no checks; a null paymentMethod is stored and later matches only another null.
   */
  public $$AutoValue_PaymentMethodGroupsItem(int sequence, String createdDate, String methodGroupId, PaymentMethod paymentMethod, String updatedDate, String groupCode, PricePlanExtraInfo extraInfo) {
    this.sequence = sequence;
    this.createdDate = createdDate;
    this.methodGroupId = methodGroupId;
    this.paymentMethod = paymentMethod;
    this.updatedDate = updatedDate;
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

  @SerializedName("methodGroupId")
  @Override
  public String methodGroupId() {
    return methodGroupId;
  }

  @SerializedName("paymentMethod")
  @Override
  public PaymentMethod paymentMethod() {
    return paymentMethod;
  }

  @SerializedName("updatedDate")
  @Override
  public String updatedDate() {
    return updatedDate;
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
    // The nested paymentMethod prints in full through its own toString.
    return "PaymentMethodGroupsItem{"
        + "sequence=" + sequence + ", "
        + "createdDate=" + createdDate + ", "
        + "methodGroupId=" + methodGroupId + ", "
        + "paymentMethod=" + paymentMethod + ", "
        + "updatedDate=" + updatedDate + ", "
        + "groupCode=" + groupCode + ", "
        + "extraInfo=" + extraInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentMethodGroupsItem) {
      PaymentMethodGroupsItem that = (PaymentMethodGroupsItem) o;
      // The int sequence uses ==, and each reference field uses the pattern in which null matches
      // only null.
      return (this.sequence == that.sequence())
           && ((this.createdDate == null) ? (that.createdDate() == null) : this.createdDate.equals(that.createdDate()))
           && ((this.methodGroupId == null) ? (that.methodGroupId() == null) : this.methodGroupId.equals(that.methodGroupId()))
           && ((this.paymentMethod == null) ? (that.paymentMethod() == null) : this.paymentMethod.equals(that.paymentMethod()))
           && ((this.updatedDate == null) ? (that.updatedDate() == null) : this.updatedDate.equals(that.updatedDate()))
           && ((this.groupCode == null) ? (that.groupCode() == null) : this.groupCode.equals(that.groupCode()))
           && ((this.extraInfo == null) ? (that.extraInfo() == null) : this.extraInfo.equals(that.extraInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: sequence 2 with every other field null gives h = 1000003 ^ 2 = 1000001 after the
    // first round. Each remaining round then multiplies by 1000003 with int wraparound and XORs in
    // 0.
    int h = 1;
    h *= 1000003;
    h ^= this.sequence;
    h *= 1000003;
    h ^= (createdDate == null) ? 0 : this.createdDate.hashCode();
    h *= 1000003;
    h ^= (methodGroupId == null) ? 0 : this.methodGroupId.hashCode();
    h *= 1000003;
    // Delegating here means any change to PaymentMethod's fields also changes this item's hash.
    h ^= (paymentMethod == null) ? 0 : this.paymentMethod.hashCode();
    h *= 1000003;
    h ^= (updatedDate == null) ? 0 : this.updatedDate.hashCode();
    h *= 1000003;
    h ^= (groupCode == null) ? 0 : this.groupCode.hashCode();
    h *= 1000003;
    h ^= (extraInfo == null) ? 0 : this.extraInfo.hashCode();
    return h;
  }

}
