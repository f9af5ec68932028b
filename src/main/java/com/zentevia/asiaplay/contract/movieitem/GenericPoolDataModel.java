package com.zentevia.asiaplay.contract.movieitem;

import com.zentevia.asiaplay.controller.GenericPoolCardDataRetriever;

/**
 * A card of a pool section over one item (program, article, ad, channel, playlist). Card type,
 * card subtitle and card description are not kept here: a plain card has no progress (type -1,
 * which hides the subtitle), no card subtitle and no card description; the cards that show them
 * override these getters.
 */
public abstract class GenericPoolDataModel<T> implements GenericPoolCardDataRetriever<T> {

    public T data;

    public GenericPoolDataModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getCardType() {
        return -1;
    }

    public String getCardSubtitle() {
        return null;
    }

    public String getCardDescription() {
        return null;
    }

}
