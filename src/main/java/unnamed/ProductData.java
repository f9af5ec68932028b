/*
 * Value holder for a nullable product id; equality, hashing and the text form are all based on
 * that id.
 */
package unnamed;

public final class ProductData {
    public ProductData(Integer num) {
        this.productId = num;
    }
    public final Integer productId;

    public final Integer getProductId() {
        return this.productId;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ProductData) {
                ProductData productData = (ProductData)obj;
                Integer num = this.productId;
                Integer num1 = productData.getProductId();
                // Null-safe comparison: two null ids are equal, but a null id and a non-null id
                // are not.
                if (num != null ? !num.equals(num1) : num1 != null) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        Integer num = this.productId;
        // Mixes the id's hash with 1000003; id 5 gives 5 ^ 1000003 = 1000006, and a null id gives
        // 1000003.
        return (num != null ? num.hashCode() : 0) ^ 1000003;
    }

    public final String toString() {
        return "ProductData{productId=" + this.productId + '}';
    }
}
