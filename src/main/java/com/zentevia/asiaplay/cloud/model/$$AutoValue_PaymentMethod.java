/*
 * Holds one payment method as immutable values: four boolean flags, names in two languages,
 * channel, type and method codes, a file URL and text timestamps. equals compares all twelve
 * fields against any PaymentMethod through its accessors, and hashCode folds the same twelve in
 * the same order. This lets PaymentMethodGroupsItem compare and hash its nested method by content.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_PaymentMethod extends PaymentMethod {

  /**
   * The four flags are primitives, so they cannot be null; equals compares them with == and
   * hashCode maps them to fixed constants.
   */
  private final boolean autorenewPromotionZero;
  private final String methodNameEng;
  /**
   * Timestamps are plain text, so equality depends on the exact string form, not on the moment it
   * names.
   */
  private final String createdDate;
  private final boolean savedFlag;
  private final String paymentChannelCode;
  private final boolean autorenewPromotion;
  private final boolean active;
  private final String fileUrl;
  private final String updatedDate;
  private final String paymentMethodType;
  private final String methodCode;
  private final String methodNameLocal;

  /**
   * Arguments are assigned in parameter order with no checks. Several neighbouring parameters
   * share a type, such as the String runs and the boolean pairs, so swapping two at a call site
   * still compiles but stores the values in the wrong fields.
   */
  public $$AutoValue_PaymentMethod(
      boolean autorenewPromotionZero,
      String methodNameEng,
      String createdDate,
      boolean savedFlag,
      String paymentChannelCode,
      boolean autorenewPromotion,
      boolean active,
      String fileUrl,
      String updatedDate,
      String paymentMethodType,
      String methodCode,
      String methodNameLocal) {
    this.autorenewPromotionZero = autorenewPromotionZero;
    this.methodNameEng = methodNameEng;
    this.createdDate = createdDate;
    this.savedFlag = savedFlag;
    this.paymentChannelCode = paymentChannelCode;
    this.autorenewPromotion = autorenewPromotion;
    this.active = active;
    this.fileUrl = fileUrl;
    this.updatedDate = updatedDate;
    this.paymentMethodType = paymentMethodType;
    this.methodCode = methodCode;
    this.methodNameLocal = methodNameLocal;
  }

  @SerializedName("autorenewPromotionZero")
  @Override
  public boolean autorenewPromotionZero() {
    return autorenewPromotionZero;
  }

  @SerializedName("methodNameEng")
  @Override
  public String methodNameEng() {
    return methodNameEng;
  }

  @SerializedName("createdDate")
  @Override
  public String createdDate() {
    return createdDate;
  }

  @SerializedName("savedFlag")
  @Override
  public boolean savedFlag() {
    return savedFlag;
  }

  @SerializedName("paymentChannelCode")
  @Override
  public String paymentChannelCode() {
    return paymentChannelCode;
  }

  @SerializedName("autorenewPromotion")
  @Override
  public boolean autorenewPromotion() {
    return autorenewPromotion;
  }

  @SerializedName("active")
  @Override
  public boolean active() {
    return active;
  }

  @SerializedName("fileUrl")
  @Override
  public String fileUrl() {
    return fileUrl;
  }

  @SerializedName("updatedDate")
  @Override
  public String updatedDate() {
    return updatedDate;
  }

  @SerializedName("paymentMethodType")
  @Override
  public String paymentMethodType() {
    return paymentMethodType;
  }

  @SerializedName("methodCode")
  @Override
  public String methodCode() {
    return methodCode;
  }

  @SerializedName("methodNameLocal")
  @Override
  public String methodNameLocal() {
    return methodNameLocal;
  }

  @Override
  public String toString() {
    // Fields print in declaration order; a null String prints as "null".
    return "PaymentMethod{"
        + "autorenewPromotionZero=" + autorenewPromotionZero + ", "
        + "methodNameEng=" + methodNameEng + ", "
        + "createdDate=" + createdDate + ", "
        + "savedFlag=" + savedFlag + ", "
        + "paymentChannelCode=" + paymentChannelCode + ", "
        + "autorenewPromotion=" + autorenewPromotion + ", "
        + "active=" + active + ", "
        + "fileUrl=" + fileUrl + ", "
        + "updatedDate=" + updatedDate + ", "
        + "paymentMethodType=" + paymentMethodType + ", "
        + "methodCode=" + methodCode + ", "
        + "methodNameLocal=" + methodNameLocal
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentMethod) {
      PaymentMethod that = (PaymentMethod) o;
      // Boolean fields are compared with ==, and String fields use the null-safe form, so a null
      // name or code matches only null.
      return (this.autorenewPromotionZero == that.autorenewPromotionZero())
           && ((this.methodNameEng == null) ? (that.methodNameEng() == null) : this.methodNameEng.equals(that.methodNameEng()))
           && ((this.createdDate == null) ? (that.createdDate() == null) : this.createdDate.equals(that.createdDate()))
           && (this.savedFlag == that.savedFlag())
           && ((this.paymentChannelCode == null) ? (that.paymentChannelCode() == null) : this.paymentChannelCode.equals(that.paymentChannelCode()))
           && (this.autorenewPromotion == that.autorenewPromotion())
           && (this.active == that.active())
           && ((this.fileUrl == null) ? (that.fileUrl() == null) : this.fileUrl.equals(that.fileUrl()))
           && ((this.updatedDate == null) ? (that.updatedDate() == null) : this.updatedDate.equals(that.updatedDate()))
           && ((this.paymentMethodType == null) ? (that.paymentMethodType() == null) : this.paymentMethodType.equals(that.paymentMethodType()))
           && ((this.methodCode == null) ? (that.methodCode() == null) : this.methodCode.equals(that.methodCode()))
           && ((this.methodNameLocal == null) ? (that.methodNameLocal() == null) : this.methodNameLocal.equals(that.methodNameLocal()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and each of the twelve rounds multiplies by 1000003, letting int
    // overflow wrap, and then XORs in one field.
    int h = 1;
    h *= 1000003;
    // True contributes 1231 and false 1237, the same values Boolean.hashCode uses. Because 1000003
    // is odd, every later multiply-and-XOR step is reversible, so flipping a flag always yields a
    // different final hash.
    h ^= autorenewPromotionZero ? 1231 : 1237;
    h *= 1000003;
    // A null String contributes 0; a non-null one contributes String.hashCode.
    h ^= (methodNameEng == null) ? 0 : methodNameEng.hashCode();
    h *= 1000003;
    h ^= (createdDate == null) ? 0 : createdDate.hashCode();
    h *= 1000003;
    h ^= savedFlag ? 1231 : 1237;
    h *= 1000003;
    h ^= (paymentChannelCode == null) ? 0 : paymentChannelCode.hashCode();
    h *= 1000003;
    h ^= autorenewPromotion ? 1231 : 1237;
    h *= 1000003;
    h ^= active ? 1231 : 1237;
    h *= 1000003;
    h ^= (fileUrl == null) ? 0 : fileUrl.hashCode();
    h *= 1000003;
    h ^= (updatedDate == null) ? 0 : updatedDate.hashCode();
    h *= 1000003;
    h ^= (paymentMethodType == null) ? 0 : paymentMethodType.hashCode();
    h *= 1000003;
    h ^= (methodCode == null) ? 0 : methodCode.hashCode();
    h *= 1000003;
    h ^= (methodNameLocal == null) ? 0 : methodNameLocal.hashCode();
    return h;
  }

}
