/*
 * Backs a profile screen with the user's current orders, invoice carrier, account details and a
 * flag for accounts outside SG and ID, each published through LiveData. Loading goes through
 * PaymentApiHelper and enqueue callbacks that post results asynchronously. Failures post an empty
 * list or null, so observers of orders and the carrier receive a value either way. updateMe is fed
 * by the caller rather than fetched here, and it derives the region flag at the same time. Account
 * deletion builds a GraphQL body from a cached query and only logs the outcome.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.GqlDeleteAccountOutput
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanType
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.TokenHelper
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.google.gson.JsonObject
import org.json.JSONObject

class MyProfileViewModel(application: Application) : AndroidViewModel(application) {

    private val ordersData = MutableLiveData<List<GqlOrder>>()
    private val meData = MutableLiveData<Me>()
    val meLiveData : LiveData<Me> get() = meData
    private val invoiceCarrierData = MutableLiveData<InvoiceCarrier>()
    val invoiceCarrierLiveData : LiveData<InvoiceCarrier> get() = invoiceCarrierData

    private val nonSeaData = MutableLiveData<Boolean>()
    val nonSeaLiveData : LiveData<Boolean> get() = nonSeaData

    /**
     * Each call starts a new fetch of the three plan types and returns the same LiveData instance;
     * both failure callbacks post an empty list, so observers cannot tell an empty result from a
     * failed fetch.
     */
    fun loadOrders() : LiveData<List<GqlOrder>> {
        val context = getApplication<Application>().applicationContext
        PaymentApiHelper.fetchCurrentOrders(context,
            arrayListOf(GqlPricePlanType.RENEWABLE_SUBSCRIPTION,
                GqlPricePlanType.NON_RENEWABLE_SUBSCRIPTION,
                GqlPricePlanType.TICKET_PACK_AUTO_RENEWED), {
            ordersData.postValue(it)
        }, {
            ordersData.postValue(emptyList())
        },{
            ordersData.postValue(emptyList())
        })
        return ordersData
    }

    fun fetchInvoiceCarrier() {
        val service = ServiceGenerator.createService(PaymentApiService::class.java)
        service.getInvoiceCarrier().enqueue(object : CompatibleApiResponseCallback<InvoiceCarrier?>() {
            override fun onSuccess(data: InvoiceCarrier?) {
                invoiceCarrierData.postValue(data)
            }
            override fun onFailure(statusCode: Int, errorResponse: JSONObject?, msg: String?, throwable: Throwable?) {
                // Posting null on failure replaces any earlier carrier, so observers must handle
                // null.
                invoiceCarrierData.postValue(null)
            }
        })
    }

    fun updateMe(me : Me?) {
        meData.postValue(me)
        // The flag comes from me.territory, and a null Me or a null territory gives false.
        nonSeaData.postValue(isOutsideSoutheastAsia(me?.territory))
    }

    /**
     * For example, "ID" and "SG" give false, "TW" gives true, and null gives false, so an unknown
     * region is counted as inside.
     */
    fun isOutsideSoutheastAsia(regionCode: String?): Boolean {
        return regionCode?.let{
            "ID" != it && "SG" != it
        } ?: false
    }

    fun deleteAccount(context: Context) {
        val apiService = ServiceGenerator.getGqlMembershipEntryApiService()
        // The access token is passed as the token argument of the request body, and code keeps its
        // default.
        val accessToken = TokenHelper.getInstanceOrNull().accessToken
        apiService.deleteAccount(createBodyParam(context, accessToken)).enqueue(object : CompatibleApiResponseCallback<GqlDeleteAccountOutput>() {
            override fun onSuccess(response: GqlDeleteAccountOutput?) {
                // The outcome is only logged and no LiveData is updated, so the screen receives no
                // result from this call.
                val status = response?.deleteAccount?.status
                CPLog.v("deleteAccount onSuccess: ${status}")
            }

            override fun onFailure(statusCode: Int, errorResponse: JSONObject?, errorMessage: String?, throwable: Throwable?) {
                CPLog.v("deleteAccount onFailure: $errorMessage, $errorResponse")
            }
        })
    }

    /**
     * Produces variables of the form {input: {token, code}} and pairs them with the deleteAccount
     * query loaded for the membership-entry endpoint.
     */
    fun createBodyParam(context: Context, deleteAccountToken: String = "", code: String = ""): GqlBodyParam {
        val variables = JsonObject()
        val input = JsonObject().apply {
            addProperty("token", deleteAccountToken)
            addProperty("code", code)
        }
        variables.add("input", input)

        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP_ENTRY, GqlFileNameConstant.deleteAccountFile)
        return GqlApiUtils.createBodyParams(variables, query)
    }
}
