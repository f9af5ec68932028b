package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps items into pool card models, one or many, and unwraps them again. Only the wrapping of one
 * item is left to the implementation (the feed passes its model builders as method references);
 * the list forms follow from it.
 */
public interface GenericPoolCardDataModelFactory<T> {
    GenericPoolDataModel<T> generatePoolCardDataModel(T program);

    default List<GenericPoolDataModel<T>> createModels(List<T> programs) {
        List<GenericPoolDataModel<T>> models = new ArrayList<>();
        if (programs != null) {
            for (T program : programs) {
                models.add(generatePoolCardDataModel(program));
            }
        }
        return models;
    }

    default GenericPoolDataModel<T> createModel(T program) {
        return generatePoolCardDataModel(program);
    }

    default List<T> extractItems(List<GenericPoolDataModel<T>> models) {
        List<T> items = new ArrayList<>();
        if (models != null) {
            for (GenericPoolDataModel<T> model : models) {
                items.add(model.getData());
            }
        }
        return items;
    }
}
