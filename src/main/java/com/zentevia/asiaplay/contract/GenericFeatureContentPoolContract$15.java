/*
 * Presents a GenericArticleModel as an always-available pool entry: id, title, card description
 * and data come from the article field, the subtitle is the article poster's photo URL, and tag
 * info, description and resource type are null.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

class GenericFeatureContentPoolContract$15 extends GenericPoolDataModel<GenericArticleModel> {
    public final GenericArticleModel article;

    public GenericFeatureContentPoolContract$15(final GenericArticleModel model, final GenericArticleModel article) {
        super(model);
        // Every override in this class reads article, not the model handed to the superclass
        // constructor.
        this.article = article;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        return GenericPoolDataModeStatus.AVAILABLE;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getSubtitle() {
        // getData returns article, so this is the article's poster; a null poster gives a null
        // subtitle rather than an exception.
        return getData().poster == null ? null : getData().poster.photoUrl;
    }

    @Override
    public String getCardDescription() {
        return article.typeLabel;
    }

    @Override
    public String getId() {
        return article.id;
    }

    @Override
    public String getResourceType() {
        return null;
    }

    @Override
    public String getTitle() {
        return article.title;
    }

    @Override
    public GenericArticleModel getData() {
        return article;
    }
}
