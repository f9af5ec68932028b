/*
 * Routes Retrofit results to GenericApiCallback by checking both the HTTP status and the
 * envelope's own success flag.
 */
package com.zentevia.asiaplay.cloud.callback;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GenericApiResponseCallback<T> implements Callback<ApiResponse<T>>, GenericApiCallback<T> {
    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        // Any transport or conversion failure goes straight to onException, unwrapped.
        onException(t);
    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        if (response.isSuccessful()) {

            ApiResponse<T> body = response.body();

            // A 2xx response with no body counts as a success with null data.
            if (body == null) {
                onSuccess(null);
            } else if (body.isSuccess()) {
                onSuccess(body.data);
            } else {
                // When HTTP succeeded but the envelope reports failure, the envelope is converted
                // to an APIError and reported with the HTTP code.
                APIError apiError = APIErrorUtils.apiResponseToApiError(body);
                onApiError(response.code(), response.message(), apiError);
            }

        } else {
            APIError apiError = APIErrorUtils.parseApiError(response.errorBody());
            onApiError(response.code(), response.message(), apiError);
        }
    }
}
