/*
 * Immutable composite key pairing an ApiKey with a Feature, so maps and sets can look entries up
 * by both together. equals and hashCode use exactly these two fields, so equal keys always hash
 * alike.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureKey {

    public final ApiKey apiKey;
    public final Feature feature;

    public FeatureKey(ApiKey apiKey, Feature feature) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FeatureKey)) {
            return false;
        }
        FeatureKey featureKey = (FeatureKey) obj;
        return FieldComparator.equal(this.apiKey, featureKey.apiKey) && FieldComparator.equal(this.feature, featureKey.feature);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a key with a null field still hashes.
        return Arrays.hashCode(new Object[]{this.apiKey, this.feature});
    }

    @Override
    public final String toString() {
        FieldComparator.ToStringHelper toStringHelper = new FieldComparator.ToStringHelper(this);
        toStringHelper.add("key", this.apiKey);
        toStringHelper.add("feature", this.feature);
        return toStringHelper.toString();
    }
}
