package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

import java.util.List;

/**
 * Wraps items into pool card models, one or many, and unwraps them again.
 */
public interface GenericPoolCardDataModelFactory<T> {
    List<GenericPoolDataModel<T>> createModels(List<T> programs);
    GenericPoolDataModel<T> createModel(T program);
    List<T> extractItems(List<GenericPoolDataModel<T>> models);
}
