/*
 * Holds twenty-four optional strings, in twelve pairs whose names end in Local and Eng, as one
 * value. The constructor stores each argument in a final field, each accessor returns its field,
 * and the accessors carry SerializedName keys. No field is reassigned after construction, so
 * equals, hashCode and toString can read the fields directly at any time. equals and hashCode both
 * walk the fields in declaration order and treat null as an ordinary value, so equal instances
 * always hash alike. The class is abstract, so instances come only from a subclass.
 */
package com.zentevia.asiaplay.cloud.model;

import com.google.gson.annotations.SerializedName;

/**
 * Any subclass inherits value semantics from the overrides below. Because equals accepts any
 * PricePlanExtraInfo, instances of different subclasses that hold equal strings compare equal.
 */
abstract class $$AutoValue_PricePlanExtraInfo extends PricePlanExtraInfo {

    /**
     * No field is checked for null on the way in, so any of these may be null, and every method
     * below copes with that case.
     */
    private final String moreHintLocal;
    private final String saveMoreHintLocal;
    private final String saveHintEng;
    private final String moreHintEng;
    private final String saveHintLocal;
    private final String saveMoreHintEng;
    private final String hintEng;
    private final String hintLocal;
    private final String planHintLocal;
    private final String planHintEng;
    private final String planTitleEng;
    private final String planTitleLocal;
    private final String morePlanHintLocal;
    private final String morePlanHintEng;
    private final String validPeriodLocal;
    private final String validPeriodEng;
    private final String vatLocal;
    private final String vatEng;
    private final String planTypeLocal;
    private final String planTypeEng;
    private final String planTicketLocal;
    private final String planTicketEng;
    private final String planDescLocal;
    private final String planDescEng;

    /**
     * Arguments are matched to fields only by position, and all twenty-four are Strings. Passing
     * two in the wrong order compiles without warning and silently swaps their values. The order
     * here matches the field declarations and the order used by toString, equals and hashCode.
     */
    public $$AutoValue_PricePlanExtraInfo(
        String moreHintLocal,
        String saveMoreHintLocal,
        String saveHintEng,
        String moreHintEng,
        String saveHintLocal,
        String saveMoreHintEng,
        String hintEng,
        String hintLocal,
        String planHintLocal,
        String planHintEng,
        String planTitleEng,
        String planTitleLocal,
        String morePlanHintLocal,
        String morePlanHintEng,
        String validPeriodLocal,
        String validPeriodEng,
        String vatLocal,
        String vatEng,
        String planTypeLocal,
        String planTypeEng,
        String planTicketLocal,
        String planTicketEng,
        String planDescLocal,
        String planDescEng) {
        // Strings are immutable, so storing the arguments directly is enough to keep the instance
        // unchanged after construction.
        this.moreHintLocal = moreHintLocal;
        this.saveMoreHintLocal = saveMoreHintLocal;
        this.saveHintEng = saveHintEng;
        this.moreHintEng = moreHintEng;
        this.saveHintLocal = saveHintLocal;
        this.saveMoreHintEng = saveMoreHintEng;
        this.hintEng = hintEng;
        this.hintLocal = hintLocal;
        this.planHintLocal = planHintLocal;
        this.planHintEng = planHintEng;
        this.planTitleEng = planTitleEng;
        this.planTitleLocal = planTitleLocal;
        this.morePlanHintLocal = morePlanHintLocal;
        this.morePlanHintEng = morePlanHintEng;
        this.validPeriodLocal = validPeriodLocal;
        this.validPeriodEng = validPeriodEng;
        this.vatLocal = vatLocal;
        this.vatEng = vatEng;
        this.planTypeLocal = planTypeLocal;
        this.planTypeEng = planTypeEng;
        this.planTicketLocal = planTicketLocal;
        this.planTicketEng = planTicketEng;
        this.planDescLocal = planDescLocal;
        this.planDescEng = planDescEng;
    }

    /**
     * The JSON mapping uses the key given in SerializedName, not the method name. Renaming an
     * accessor therefore leaves the serialized name unchanged, while editing the key changes the
     * JSON format. The same holds for every accessor below.
     */
    @Override
    @SerializedName("moreHintLocal")
    public String moreHintLocal() {
        // Returns the stored reference; since String is immutable, a caller cannot alter this
        // instance through it.
        return moreHintLocal;
    }

    @Override
    @SerializedName("saveMoreHintLocal")
    public String saveMoreHintLocal() {
        return saveMoreHintLocal;
    }

    @Override
    @SerializedName("saveHintEng")
    public String saveHintEng() {
        return saveHintEng;
    }

    @Override
    @SerializedName("moreHintEng")
    public String moreHintEng() {
        return moreHintEng;
    }

    @Override
    @SerializedName("saveHintLocal")
    public String saveHintLocal() {
        return saveHintLocal;
    }

    @Override
    @SerializedName("saveMoreHintEng")
    public String saveMoreHintEng() {
        return saveMoreHintEng;
    }

    @Override
    @SerializedName("hintEng")
    public String hintEng() {
        return hintEng;
    }

    @Override
    @SerializedName("hintLocal")
    public String hintLocal() {
        return hintLocal;
    }

    @Override
    @SerializedName("planHintLocal")
    public String planHintLocal() {
        return planHintLocal;
    }

    @Override
    @SerializedName("planHintEng")
    public String planHintEng() {
        return planHintEng;
    }

    @Override
    @SerializedName("planTitleEng")
    public String planTitleEng() {
        return planTitleEng;
    }

    @Override
    @SerializedName("planTitleLocal")
    public String planTitleLocal() {
        return planTitleLocal;
    }

    @Override
    @SerializedName("morePlanHintLocal")
    public String morePlanHintLocal() {
        return morePlanHintLocal;
    }

    @Override
    @SerializedName("morePlanHintEng")
    public String morePlanHintEng() {
        return morePlanHintEng;
    }

    @Override
    @SerializedName("validPeriodLocal")
    public String validPeriodLocal() {
        return validPeriodLocal;
    }

    @Override
    @SerializedName("validPeriodEng")
    public String validPeriodEng() {
        return validPeriodEng;
    }

    @Override
    @SerializedName("vatLocal")
    public String vatLocal() {
        return vatLocal;
    }

    @Override
    @SerializedName("vatEng")
    public String vatEng() {
        return vatEng;
    }

    @Override
    @SerializedName("planTypeLocal")
    public String planTypeLocal() {
        return planTypeLocal;
    }

    @Override
    @SerializedName("planTypeEng")
    public String planTypeEng() {
        return planTypeEng;
    }

    @Override
    @SerializedName("planTicketLocal")
    public String planTicketLocal() {
        return planTicketLocal;
    }

    @Override
    @SerializedName("planTicketEng")
    public String planTicketEng() {
        return planTicketEng;
    }

    @Override
    @SerializedName("planDescLocal")
    public String planDescLocal() {
        return planDescLocal;
    }

    @Override
    @SerializedName("planDescEng")
    public String planDescEng() {
        return planDescEng;
    }

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation, so the output cannot
        // tell a null field from one holding that word. The result is not JSON, whatever keys the
        // accessors carry.
        return "PricePlanExtraInfo{"
            + "moreHintLocal=" + moreHintLocal + ", "
            + "saveMoreHintLocal=" + saveMoreHintLocal + ", "
            + "saveHintEng=" + saveHintEng + ", "
            + "moreHintEng=" + moreHintEng + ", "
            + "saveHintLocal=" + saveHintLocal + ", "
            + "saveMoreHintEng=" + saveMoreHintEng + ", "
            + "hintEng=" + hintEng + ", "
            + "hintLocal=" + hintLocal + ", "
            + "planHintLocal=" + planHintLocal + ", "
            + "planHintEng=" + planHintEng + ", "
            + "planTitleEng=" + planTitleEng + ", "
            + "planTitleLocal=" + planTitleLocal + ", "
            + "morePlanHintLocal=" + morePlanHintLocal + ", "
            + "morePlanHintEng=" + morePlanHintEng + ", "
            + "validPeriodLocal=" + validPeriodLocal + ", "
            + "validPeriodEng=" + validPeriodEng + ", "
            + "vatLocal=" + vatLocal + ", "
            + "vatEng=" + vatEng + ", "
            + "planTypeLocal=" + planTypeLocal + ", "
            + "planTypeEng=" + planTypeEng + ", "
            + "planTicketLocal=" + planTicketLocal + ", "
            + "planTicketEng=" + planTicketEng + ", "
            + "planDescLocal=" + planDescLocal + ", "
            + "planDescEng=" + planDescEng
            + "}";
    }

    /**
     * Two instances are equal exactly when all twenty-four strings match pairwise, which lets the
     * type serve as a map key or set element.
     */
    @Override
    public boolean equals(Object o) {
        // This is an identity shortcut: an instance equals itself without any field being
        // compared.
        if (o == this) {
            return true;
        }
        // A null argument fails instanceof and falls through to false. Any PricePlanExtraInfo
        // passes, not only this class, and its side is read through accessors rather than fields.
        if (o instanceof PricePlanExtraInfo) {
            // The cast cannot fail because the instanceof check has just passed.
            PricePlanExtraInfo that = (PricePlanExtraInfo) o;
            // Each term counts two nulls as equal and a null against a non-null as unequal, and &&
            // stops at the first mismatch. For example, if both moreHintLocal values are null but
            // saveMoreHintLocal is "x" here and null there, the second term yields false and the
            // remaining twenty-two are never checked.
            return (this.moreHintLocal == null ? that.moreHintLocal() == null : this.moreHintLocal.equals(that.moreHintLocal()))
                && (this.saveMoreHintLocal == null ? that.saveMoreHintLocal() == null : this.saveMoreHintLocal.equals(that.saveMoreHintLocal()))
                && (this.saveHintEng == null ? that.saveHintEng() == null : this.saveHintEng.equals(that.saveHintEng()))
                && (this.moreHintEng == null ? that.moreHintEng() == null : this.moreHintEng.equals(that.moreHintEng()))
                && (this.saveHintLocal == null ? that.saveHintLocal() == null : this.saveHintLocal.equals(that.saveHintLocal()))
                && (this.saveMoreHintEng == null ? that.saveMoreHintEng() == null : this.saveMoreHintEng.equals(that.saveMoreHintEng()))
                && (this.hintEng == null ? that.hintEng() == null : this.hintEng.equals(that.hintEng()))
                && (this.hintLocal == null ? that.hintLocal() == null : this.hintLocal.equals(that.hintLocal()))
                && (this.planHintLocal == null ? that.planHintLocal() == null : this.planHintLocal.equals(that.planHintLocal()))
                && (this.planHintEng == null ? that.planHintEng() == null : this.planHintEng.equals(that.planHintEng()))
                && (this.planTitleEng == null ? that.planTitleEng() == null : this.planTitleEng.equals(that.planTitleEng()))
                && (this.planTitleLocal == null ? that.planTitleLocal() == null : this.planTitleLocal.equals(that.planTitleLocal()))
                && (this.morePlanHintLocal == null ? that.morePlanHintLocal() == null : this.morePlanHintLocal.equals(that.morePlanHintLocal()))
                && (this.morePlanHintEng == null ? that.morePlanHintEng() == null : this.morePlanHintEng.equals(that.morePlanHintEng()))
                && (this.validPeriodLocal == null ? that.validPeriodLocal() == null : this.validPeriodLocal.equals(that.validPeriodLocal()))
                && (this.validPeriodEng == null ? that.validPeriodEng() == null : this.validPeriodEng.equals(that.validPeriodEng()))
                && (this.vatLocal == null ? that.vatLocal() == null : this.vatLocal.equals(that.vatLocal()))
                && (this.vatEng == null ? that.vatEng() == null : this.vatEng.equals(that.vatEng()))
                && (this.planTypeLocal == null ? that.planTypeLocal() == null : this.planTypeLocal.equals(that.planTypeLocal()))
                && (this.planTypeEng == null ? that.planTypeEng() == null : this.planTypeEng.equals(that.planTypeEng()))
                && (this.planTicketLocal == null ? that.planTicketLocal() == null : this.planTicketLocal.equals(that.planTicketLocal()))
                && (this.planTicketEng == null ? that.planTicketEng() == null : this.planTicketEng.equals(that.planTicketEng()))
                && (this.planDescLocal == null ? that.planDescLocal() == null : this.planDescLocal.equals(that.planDescLocal()))
                && (this.planDescEng == null ? that.planDescEng() == null : this.planDescEng.equals(that.planDescEng()));
        }
        // Reached for null and for any object that is not a PricePlanExtraInfo.
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field is folded in by multiplying by 1000003 and then XOR-ing its
        // hash, with null contributing 0. The multiply before each XOR means that moving a value
        // into a different field generally changes the result, not just changing the set of
        // values.
        int h = 1;
        h *= 1000003;
        // Worked example: h is 1000003 before this line. If moreHintLocal is "a", whose hash is
        // 97, h becomes 1000003 ^ 97 = 999970; if it is null, h stays 1000003.
        h ^= (moreHintLocal == null) ? 0 : this.moreHintLocal.hashCode();
        h *= 1000003;
        // The first field's contribution has just been multiplied again, which spreads its bits
        // before saveMoreHintLocal's hash is mixed in; every later pair of lines repeats this
        // step.
        h ^= (saveMoreHintLocal == null) ? 0 : this.saveMoreHintLocal.hashCode();
        h *= 1000003;
        h ^= (saveHintEng == null) ? 0 : this.saveHintEng.hashCode();
        h *= 1000003;
        h ^= (moreHintEng == null) ? 0 : this.moreHintEng.hashCode();
        h *= 1000003;
        h ^= (saveHintLocal == null) ? 0 : this.saveHintLocal.hashCode();
        h *= 1000003;
        h ^= (saveMoreHintEng == null) ? 0 : this.saveMoreHintEng.hashCode();
        h *= 1000003;
        h ^= (hintEng == null) ? 0 : this.hintEng.hashCode();
        h *= 1000003;
        h ^= (hintLocal == null) ? 0 : this.hintLocal.hashCode();
        h *= 1000003;
        h ^= (planHintLocal == null) ? 0 : this.planHintLocal.hashCode();
        h *= 1000003;
        h ^= (planHintEng == null) ? 0 : this.planHintEng.hashCode();
        h *= 1000003;
        h ^= (planTitleEng == null) ? 0 : this.planTitleEng.hashCode();
        h *= 1000003;
        h ^= (planTitleLocal == null) ? 0 : this.planTitleLocal.hashCode();
        h *= 1000003;
        h ^= (morePlanHintLocal == null) ? 0 : this.morePlanHintLocal.hashCode();
        h *= 1000003;
        h ^= (morePlanHintEng == null) ? 0 : this.morePlanHintEng.hashCode();
        h *= 1000003;
        h ^= (validPeriodLocal == null) ? 0 : this.validPeriodLocal.hashCode();
        h *= 1000003;
        h ^= (validPeriodEng == null) ? 0 : this.validPeriodEng.hashCode();
        h *= 1000003;
        h ^= (vatLocal == null) ? 0 : this.vatLocal.hashCode();
        h *= 1000003;
        h ^= (vatEng == null) ? 0 : this.vatEng.hashCode();
        h *= 1000003;
        h ^= (planTypeLocal == null) ? 0 : this.planTypeLocal.hashCode();
        h *= 1000003;
        h ^= (planTypeEng == null) ? 0 : this.planTypeEng.hashCode();
        h *= 1000003;
        h ^= (planTicketLocal == null) ? 0 : this.planTicketLocal.hashCode();
        h *= 1000003;
        h ^= (planTicketEng == null) ? 0 : this.planTicketEng.hashCode();
        h *= 1000003;
        h ^= (planDescLocal == null) ? 0 : this.planDescLocal.hashCode();
        h *= 1000003;
        h ^= (planDescEng == null) ? 0 : this.planDescEng.hashCode();
        // Products beyond the int range wrap around silently, which does no harm to a hash. Equal
        // field values always give the same result, which keeps hashCode consistent with equals.
        return h;
    }

}
