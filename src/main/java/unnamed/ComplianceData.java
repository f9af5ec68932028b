/*
 * Immutable value that pairs a privacy context with a product-id origin and exposes them through
 * the BaseComplianceData getters. Equality, hashing and the string form all use both fields and
 * tolerate null in either one.
 */
package unnamed;

public final class ComplianceData extends BaseComplianceData {

    public final PrivacyContext privacyContext;

    public final BaseComplianceData.ProductIdOrigin productIdOrigin;

    public ComplianceData(PrivacyContext privacyContext, BaseComplianceData.ProductIdOrigin productIdOrigin) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;
    }

    @Override
    public final ResultSupplier2 getPrivacyContext() {
        return privacyContext;
    }

    @Override
    public final BaseComplianceData.ProductIdOrigin getProductIdOrigin() {
        return productIdOrigin;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BaseComplianceData is accepted and compared through its getters, so another subclass
        // holding equal values counts as equal.
        if (o instanceof BaseComplianceData) {
            BaseComplianceData that = (BaseComplianceData) o;
            if ((this.privacyContext == null ? that.getPrivacyContext() == null : this.privacyContext.equals(that.getPrivacyContext()))
                    && (this.productIdOrigin == null ? that.getProductIdOrigin() == null : this.productIdOrigin.equals(that.getProductIdOrigin()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash (0 when the field is null) is XORed in after multiplying by 1000003.
        // With both fields null the result is 1000003 squared, wrapped to int.
        int h = 1;
        h *= 1000003;
        h ^= (privacyContext == null) ? 0 : privacyContext.hashCode();
        h *= 1000003;
        h ^= (productIdOrigin == null) ? 0 : productIdOrigin.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "ComplianceData{"
                + "privacyContext=" + privacyContext
                + ", productIdOrigin=" + productIdOrigin
                + "}";
    }

}
