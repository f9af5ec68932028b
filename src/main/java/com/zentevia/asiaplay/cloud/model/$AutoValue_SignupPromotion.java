/*
 * Holds the two SignupPromotion values in final fields set once by the constructor and answers the
 * accessors from them; toString, equals and hashCode all read the same two fields, so a field
 * added here must be added to each of them.
 */
package com.zentevia.asiaplay.cloud.model;

/**
 * The values of SignupPromotion, with value equality.
 */
abstract class $AutoValue_SignupPromotion extends SignupPromotion {
    private final boolean showPromotion;
    private final InitializedFeatureInfo featureInfo;

    $AutoValue_SignupPromotion(
            boolean showPromotion,
            InitializedFeatureInfo featureInfo) {
        this.showPromotion = showPromotion;
        this.featureInfo = featureInfo;
    }

    @Override
    public boolean showPromotion() {
        return showPromotion;
    }

    @Override
    public InitializedFeatureInfo featureInfo() {
        return featureInfo;
    }

    @Override
    public String toString() {
        return "SignupPromotion{"
                + "showPromotion=" + showPromotion
                + ", featureInfo=" + featureInfo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SignupPromotion, not only this class, compares equal when showPromotion matches and
        // featureInfo is equal through its accessor, two null featureInfo values counting as
        // equal.
        if (o instanceof SignupPromotion) {
            SignupPromotion that = (SignupPromotion) o;
            return this.showPromotion == that.showPromotion()
                    && (this.featureInfo == null ? that.featureInfo() == null : this.featureInfo.equals(that.featureInfo()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= showPromotion ? 1231 : 1237;
        h *= 1000003;
        h ^= featureInfo == null ? 0 : featureInfo.hashCode();
        return h;
    }
}
