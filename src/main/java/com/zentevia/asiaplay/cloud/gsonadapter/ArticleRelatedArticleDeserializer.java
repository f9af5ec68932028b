/*
 * Builds an ArticleRelatedArticle from a JSON object by hand, copying seven string fields: id,
 * name, type, typeLabel, articleDate, publishDate and keyVisualUrl. Each key is handled the same
 * way. A missing key leaves its field untouched, a JSON null sets it to null, and any other value
 * is stored through getAsString.
 */
package com.zentevia.asiaplay.cloud.gsonadapter;

import com.zentevia.asiaplay.cloud.model.ArticleRelatedArticle;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class ArticleRelatedArticleDeserializer implements JsonDeserializer<ArticleRelatedArticle> {
    /**
     * Returns null for JsonNull and the element's string form otherwise, so the number 42 becomes
     * "42". A Java null argument is not JsonNull, so getAsString would be called on it and throw.
     */
    public static String optString(JsonElement jsonElement) {
        return ! (jsonElement instanceof JsonNull) ? jsonElement.getAsString() : null;
    }

    @Override
    public final ArticleRelatedArticle deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Objects.requireNonNull(jsonElement);
        // A JSON null yields null rather than an article.
        if (jsonElement instanceof JsonNull)
            return null;
        ArticleRelatedArticle articleRelatedArticle = new ArticleRelatedArticle();
        // Throws IllegalStateException when the element is an array or a primitive rather than an
        // object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement idElement = jsonObject.get("id");
        // The null check separates an absent key, which keeps whatever the new object holds, from
        // an explicit JSON null, which optString turns into null.
        if (idElement != null)
            articleRelatedArticle.id = optString(idElement);
        JsonElement nameElement = jsonObject.get("name");
        if (nameElement != null)
            articleRelatedArticle.name = optString(nameElement);
        JsonElement typeElement = jsonObject.get("type");
        if (typeElement != null)
            articleRelatedArticle.type = optString(typeElement);
        JsonElement typeLabelElement = jsonObject.get("typeLabel");
        if (typeLabelElement != null)
            articleRelatedArticle.typeLabel = optString(typeLabelElement);
        JsonElement articleDateElement = jsonObject.get("articleDate");
        if (articleDateElement != null)
            articleRelatedArticle.articleDate = optString(articleDateElement);
        JsonElement publishDateElement = jsonObject.get("publishDate");
        if (publishDateElement != null)
            articleRelatedArticle.publishDate = optString(publishDateElement);
        JsonElement keyVisualUrlElement = jsonObject.get("keyVisualUrl");
        if (keyVisualUrlElement != null)
            articleRelatedArticle.keyVisualUrl = optString(keyVisualUrlElement);
        return articleRelatedArticle;
    }
}
