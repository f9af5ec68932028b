package com.zentevia.asiaplay.contract.movieitem;

import com.zentevia.asiaplay.controller.GenericPoolCardDataRetriever;

import unnamed.GenericPoolCardHelper;

/**
 * Card type, subtitle and description are not kept here; each call passes this model to
 * GenericPoolCardHelper to derive them.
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
        return GenericPoolCardHelper.getCardType(this);
    }

    public String getCardSubtitle() {
        return GenericPoolCardHelper.getCardSubtitle(this);
    }

    public String getCardDescription() {
        return GenericPoolCardHelper.getCardDescription(this);
    }

}
