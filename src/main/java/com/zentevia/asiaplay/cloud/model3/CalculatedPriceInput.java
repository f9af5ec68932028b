/*
 * Holds six string request fields and serializes them with Gson under the listed JSON keys; the
 * fields are private and are filled only through the nested Builder. A caller chains the Builder's
 * with* methods and then calls build, which creates a fresh instance and copies each builder field
 * into it through the static setters. Any field the caller never set stays null.
 */
package com.zentevia.asiaplay.cloud.model3;

import com.google.gson.annotations.SerializedName;

public class CalculatedPriceInput {
    @SerializedName(value = "programId") private String programId;
    @SerializedName(value = "pricePlanKey") private String pricePlanKey;
    @Deprecated
    @SerializedName(value = "planId") private String planId;
    @SerializedName(value = "promotionCode") private String promotionCode;
    @SerializedName(value = "paymentMethodId") private String paymentMethodId;
    @Deprecated
    @SerializedName(value = "methodCode") private String methodCode;

    /**
     * Each with* method stores one value and returns the same builder so that calls can chain.
     * build can be called more than once, and each call returns a new, independent instance
     * holding the builder's current values.
     */
    public static final class Builder {
        private String programId;
        private String pricePlanKey;
        @Deprecated
        private String planId;
        private String promotionCode;
        private String paymentMethodId;
        @Deprecated
        private String methodCode;

        public Builder() {
        }

        public CalculatedPriceInput build() {
            // All six setters run on every build, so a field left unset in the builder is written
            // as null rather than skipped.
            CalculatedPriceInput calculatedPriceInput = new CalculatedPriceInput();
            CalculatedPriceInput.setProgramId(calculatedPriceInput, programId);
            CalculatedPriceInput.setPricePlanKey(calculatedPriceInput, pricePlanKey);
            CalculatedPriceInput.setPlanId(calculatedPriceInput, planId);
            CalculatedPriceInput.setPromotionCode(calculatedPriceInput, promotionCode);
            CalculatedPriceInput.setPaymentMethodId(calculatedPriceInput, paymentMethodId);
            CalculatedPriceInput.setMethodCode(calculatedPriceInput, methodCode);
            return calculatedPriceInput;
        }

        public Builder withProgramId(String programId) {
            this.programId = programId;
            return this;
        }

        /**
         *
         * @param methodCode paymentMethod code.
         * @return this builder
         */
        @Deprecated
        public Builder withMethodCode(String methodCode) {
            this.methodCode = methodCode;
            return this;
        }

        /**
         * @param paymentMethodId paymentMethod id.
         * @return Builder
         */
        public Builder withMethodId(String paymentMethodId) {
            // The method name differs from the field: withMethodId fills paymentMethodId, sent
            // under the JSON key paymentMethodId, and does not touch the deprecated methodCode.
            this.paymentMethodId = paymentMethodId;
            return this;
        }

        /**
         * @param planId price planId.
         * @return this builder
         */
        @Deprecated
        public Builder withPlanId(String planId) {
            this.planId = planId;
            return this;
        }

        public Builder withPlanKey(String pricePlanKey) {
            // withPlanKey fills pricePlanKey only; the deprecated planId is separate and is set
            // only by withPlanId.
            this.pricePlanKey = pricePlanKey;
            return this;
        }

        public Builder withPromotionCode(String promotionCode) {
            this.promotionCode = promotionCode;
            return this;
        }
    }

    /**
     * These static setters take the target instance as an argument so that build can write the
     * private fields. Passing a null instance throws NullPointerException.
     */
    public static void setProgramId(CalculatedPriceInput instance, String programId) {
        instance.programId = programId;
    }

    public static void setPricePlanKey(CalculatedPriceInput instance, String pricePlanKey) {
        instance.pricePlanKey = pricePlanKey;
    }

    public static void setPlanId(CalculatedPriceInput instance, String planId) {
        instance.planId = planId;
    }

    public static void setPromotionCode(CalculatedPriceInput instance, String promotionCode) {
        instance.promotionCode = promotionCode;
    }

    public static void setPaymentMethodId(CalculatedPriceInput instance, String paymentMethodId) {
        instance.paymentMethodId = paymentMethodId;
    }

    public static void setMethodCode(CalculatedPriceInput instance, String methodCode) {
        instance.methodCode = methodCode;
    }
}
