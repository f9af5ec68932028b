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
     * Maps JSON null to Java null. The argument must not be Java null: it is not a JsonNull, so
     * getAsString is then called on it and throws.
     */
    public static String optString(JsonElement jsonElement) {
        return ! (jsonElement instanceof JsonNull) ? jsonElement.getAsString() : null;
    }

    @Override
    public final ArticleRelatedArticle deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null input throws NullPointerException at once.
        Objects.requireNonNull(jsonElement);
        // A JSON null yields null rather than an article.
        if (jsonElement instanceof JsonNull)
            return null;
        ArticleRelatedArticle articleRelatedArticle = new ArticleRelatedArticle();
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement jsonElement2 = jsonObject.get("id");
        // A missing key leaves the field unset; an explicit JSON null sets it to null.
        if (jsonElement2 != null)
            articleRelatedArticle.id = optString(jsonElement2);
        JsonElement jsonElement3 = jsonObject.get("name");
        if (jsonElement3 != null)
            articleRelatedArticle.name = optString(jsonElement3);
        JsonElement jsonElement4 = jsonObject.get("type");
        if (jsonElement4 != null)
            articleRelatedArticle.type = optString(jsonElement4);
        JsonElement jsonElement5 = jsonObject.get("typeLabel");
        if (jsonElement5 != null)
            articleRelatedArticle.typeLabel = optString(jsonElement5);
        JsonElement jsonElement6 = jsonObject.get("articleDate");
        if (jsonElement6 != null)
            articleRelatedArticle.articleDate = optString(jsonElement6);
        JsonElement jsonElement7 = jsonObject.get("publishDate");
        if (jsonElement7 != null)
            articleRelatedArticle.publishDate = optString(jsonElement7);
        JsonElement jsonElement8 = jsonObject.get("keyVisualUrl");
        if (jsonElement8 != null)
            articleRelatedArticle.keyVisualUrl = optString(jsonElement8);
        return articleRelatedArticle;
    }
}
