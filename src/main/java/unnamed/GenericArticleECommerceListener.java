/*
 * Implements the generic-article e-commerce callback with an empty body, and provides a static
 * helper that combines four codes into one int.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.tool.GoogleTool;

public final class GenericArticleECommerceListener implements GoogleTool.OnSendECommerceForGenericArticle {

    public static int combineEcommerceCodes(
        int programCatalogId,
        int catalogId,
        int productId,
        int screenActionId
    ) {
        // Only programCatalogId passes through IntUtils.normalize; the other three codes are added
        // exactly as given.
        return IntUtils.normalize(programCatalogId) + catalogId + productId + screenActionId;
    }

    @Override
    public void OnSendECommerce(GenericArticleModel article, int referencedProgramCode) {
    }
}
