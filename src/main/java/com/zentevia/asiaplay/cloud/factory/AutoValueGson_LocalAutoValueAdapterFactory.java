/*
 * Gson type adapter factory that sends thirteen model classes to the adapter each class supplies
 * through its static typeAdapter(gson) method. For a requested type, create tests the classes in
 * turn and returns the adapter of the first one that is the type itself or a supertype of it. A
 * subclass of a listed model therefore gets that model's adapter. Any other type yields null,
 * which tells Gson this factory does not handle it, so the next registered factory is tried.
 */
package com.zentevia.asiaplay.cloud.factory;

import com.zentevia.asiaplay.cloud.model.ActivateDeviceCode;
import com.zentevia.asiaplay.cloud.model.CanNotPlayMessage;
import com.zentevia.asiaplay.cloud.model.CheckTokenValue;
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken;
import com.zentevia.asiaplay.cloud.model.PaymentGroupsItem;
import com.zentevia.asiaplay.cloud.model.PaymentMethod;
import com.zentevia.asiaplay.cloud.model.PaymentMethodGroupsItem;
import com.zentevia.asiaplay.cloud.model.PaymentSvodPlan;
import com.zentevia.asiaplay.cloud.model.PricePlanExtraInfo;
import com.zentevia.asiaplay.cloud.model.PricePlansInfo;
import com.zentevia.asiaplay.cloud.model.STVodPricePlansItem;
import com.zentevia.asiaplay.cloud.model.SvodPricePlansItem;
import com.zentevia.asiaplay.cloud.model.TvodPricePlansItem;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class AutoValueGson_LocalAutoValueAdapterFactory extends LocalAutoValueAdapterFactory {
    public AutoValueGson_LocalAutoValueAdapterFactory() {}

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // isAssignableFrom is true when the requested raw type is ActivateDeviceCode or extends
        // it. Because the checks run in this order, an earlier branch would win if two listed
        // classes were related.
        if (ActivateDeviceCode.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) ActivateDeviceCode.typeAdapter(gson);
        }
        if (CanNotPlayMessage.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) CanNotPlayMessage.typeAdapter(gson);
        }
        if (CheckTokenValue.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) CheckTokenValue.typeAdapter(gson);
        }
        if (ForgetPasswordActivationToken.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) ForgetPasswordActivationToken.typeAdapter(gson);
        }
        if (PaymentGroupsItem.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) PaymentGroupsItem.typeAdapter(gson);
        }
        if (PaymentMethod.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) PaymentMethod.typeAdapter(gson);
        }
        if (PaymentMethodGroupsItem.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) PaymentMethodGroupsItem.typeAdapter(gson);
        }
        if (PaymentSvodPlan.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) PaymentSvodPlan.typeAdapter(gson);
        }
        if (PricePlanExtraInfo.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) PricePlanExtraInfo.typeAdapter(gson);
        }
        if (PricePlansInfo.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) PricePlansInfo.typeAdapter(gson);
        }
        if (STVodPricePlansItem.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) STVodPricePlansItem.typeAdapter(gson);
        }
        if (SvodPricePlansItem.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) SvodPricePlansItem.typeAdapter(gson);
        }
        if (TvodPricePlansItem.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) TvodPricePlansItem.typeAdapter(gson);
        }
        // For example, a request for String matches none of the thirteen checks and ends here.
        return null;
    }
}
