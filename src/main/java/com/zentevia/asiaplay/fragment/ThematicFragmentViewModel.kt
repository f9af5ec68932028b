/*
 * Loads a thematic package over GraphQL and exposes it as LiveData. A caller posts an id through
 * requestThematicPackage, and the switchMap on thematicResourceId turns each id into a fresh
 * request. The enqueued call's callback then posts the converted GenericThematicPackage, or null,
 * into the LiveData that switchMap is following. Each request body pairs an {"id": ...} JSON
 * object with query text that GqlCacheManager builds from the program endpoint's thematic package
 * file.
 */
package com.zentevia.asiaplay.fragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlThematicPackage
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.model.GenericThematicPackage
import com.google.gson.JsonObject

/**
 * Extends AndroidViewModel so the Application context can be passed to query building without
 * holding an Activity.
 */
class ThematicFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Feeds the switchMap below, which only observes it while thematicPackage has an active
     * observer. Setting the same id again re-queries, because queryThematicPackage always returns
     * a new LiveData.
     */
    val thematicResourceId: MutableLiveData<String> = MutableLiveData()
    /**
     * switchMap follows only the LiveData of the latest id. A response for an earlier id that
     * arrives after a newer id was posted is therefore not delivered.
     */
    val thematicPackage: LiveData<GenericThematicPackage> =
            thematicResourceId.switchMap { resourceId ->
                queryThematicPackage(resourceId)
            }
    val thematicModels = MutableLiveData<List<GenericThematicModel>>()

    /**
     * Builds the body {"id": thematicId}, where Gson stores a null id as JSON null, and pairs it
     * with the query text for the thematic package file.
     */
    fun buildQueryParam(context: Context?, thematicId: String?): GqlBodyParam? {
        val body = JsonObject()
        body.addProperty("id", thematicId)
        return GqlApiUtils.createBodyParams(
            body,
            GqlCacheManager.getInstance().buildQuery(
                context,
                GqlEndPoint.PROGRAM,
                GqlFileNameConstant.getThematicPackageFile
            )
        )
    }

    /**
     * Posts the id asynchronously and returns the shared thematicPackage LiveData. If several ids
     * are posted before the main thread runs, only the last reaches switchMap, so only one request
     * starts.
     */
    fun requestThematicPackage(thematicResourceId: String): LiveData<GenericThematicPackage> {
        this.thematicResourceId.postValue(thematicResourceId)
        return thematicPackage
    }

    /**
     * Creates a new LiveData for each id, enqueues the GraphQL call and returns at once. The
     * LiveData stays empty until the callback posts either the converted package or null.
     */
    private fun queryThematicPackage(thematicResourceId: String?): MutableLiveData<GenericThematicPackage> {
        val genericThematicPackageLiveData = MutableLiveData<GenericThematicPackage>()
        // A null id is sent as "" rather than as JSON null.
        val bodyParam = buildQueryParam(getApplication(), thematicResourceId ?: "")
        // A service instance is created for each query.
        val service = ServiceGenerator.create(GqlProgramApiService::class.java)
        val call = service.getGqlThematicPackage(bodyParam)
        call.enqueue(
            object : GqlApiResponseCallback<GqlThematicPackage?>(bodyParam!!.query) {
                // postValue is used because it can be called from whichever thread delivers the
                // callback.
                override fun onSuccess(dataResponse: GqlThematicPackage?) {
                    genericThematicPackageLiveData.postValue(
                        GenericThematicPackage.transferGenericThematicPackage(dataResponse)
                    )
                }

                override fun onFailure(
                    throwable: Throwable?,
                    apiError: GqlBaseErrors?
                ) {
                    // Failure is reported as a null value, so observers of thematicPackage must
                    // treat null as a failed load even though its declared type is non-null.
                    genericThematicPackageLiveData.postValue(null)
                }
            }
        )
        // Returned before the response arrives, and switchMap starts following it straight away.
        return genericThematicPackageLiveData
    }

    // Sample thematic package payload
    private val sampleJson: String = """{
            "id": "b8c1c52c-015c-11ec-81ec-06ff20f293de",
            "type": "THEMATIC",
            "status": "PUBLISHED",
            "backgroundColor": "#000000",
            "textButtonsStyle": "Light",
            "curationTitleColor": "#000000",
            "seo": {
                "title": "奧斯卡歷屆入圍好片不錯過",
                "content": "全球影壇最受矚目的「第93屆奧斯卡金像獎頒獎典禮」在美國時間2021年4月25日於好萊塢杜比劇院盛大舉行啦！華裔女導演趙婷的作品《游牧人生》一舉拿下最佳影片、最佳導演、最佳女演員3項獎，在李安之後再次刷新華人導演在歐美影壇的地位",
                "poster": {
                    "photoUrl": null
                },
                "keyword": "奧斯卡,The Oscars,最佳影片獎,最佳導演獎,最佳男主角獎,最佳女主角獎,最佳男配角獎,最佳女配角獎,最佳國際影片獎"
            },
            "social": {
                "title": "奧斯卡歷屆入圍好片不錯過",
                "poster": {
                    "photoUrl": "https://media.assets.example/tw/tab/FREE?hash=1633094367"
                },
                "content": "全球影壇最受矚目的「第93屆奧斯卡金像獎頒獎典禮」在美國時間2021年4月25日於好萊塢杜比劇院盛大舉行啦！華裔女導演趙婷的作品《游牧人生》一舉拿下最佳影片、最佳導演、最佳女演員3項獎，在李安之後再次刷新華人導演在歐美影壇的地位"
            },
            "children": [
                {
                    "id": "a3ac7ec0-016e-11ec-81ec-06ff20f293de",
                    "title": "",
                    "synopsis": "",
                    "widgetStyle": "BANNER_TALL",
                    "contentType": null,
                    "showSeeAll": false,
                    "bannerImage": {
                        "mobile": {
                            "photoUrl": "https://media.assets.example/THEMATIC_TW_2021_0001_01/artworks/banners/THEMATIC_TW_2021_0001_01-mobile.jpg?hash=1633094367"
                        },
                        "bigScreen": {
                            "photoUrl": "https://media.assets.example/THEMATIC_TW_2021_0001_01/artworks/banners/THEMATIC_TW_2021_0001_01-bigScreen.jpg?hash=1633094367"
                        },
                        "tabletPortrait": {
                            "photoUrl": "https://media.assets.example/THEMATIC_TW_2021_0001_01/artworks/banners/THEMATIC_TW_2021_0001_01-tabletPortrait.jpg?hash=1633094367"
                        },
                        "tabletLandscape": {
                            "photoUrl": "https://media.assets.example/THEMATIC_TW_2021_0001_01/artworks/banners/THEMATIC_TW_2021_0001_01-tabletLandscape.jpg?hash=1633094367"
                        }
                    },
                    "textButtons": null
                },
                {
                    "id": "d0b78315-0196-11ec-81ec-06ff20f293de",
                    "title": "我家門前有小河後面有山坡",
                    "synopsis": "我家門前有小河, 後面有山坡, 山坡上面野花多, 野花紅似火,我家門前有小河, 後面有山坡, 山坡上面野花多, 野花紅似火,小河我家門前有小河, 後面有山坡, 山坡上面野花多, 野花紅似火",
                    "widgetStyle": "TEXT_BUTTON",
                    "contentType": null,
                    "showSeeAll": false,
                    "bannerImage": null,
                    "textButtons": [
                        {
                            "title": "我想要回家B",
                            "status": true,
                            "styles": "Ghost",
                            "redirectType": "ALL_PLANS",
                            "redirectUrl": null
                        }
                    ]
                },
                {
                    "id": "d3e65b56-0196-11ec-81ec-06ff20f293de",
                    "title": "我家門前有小河後面有山坡",
                    "synopsis": "",
                    "widgetStyle": "GRID_LIST",
                    "contentType": "CURATIONS",
                    "showSeeAll": false,
                    "bannerImage": null,
                    "textButtons": null
                },
                {
                    "id": "d6b40b02-0196-11ec-81ec-06ff20f293de",
                    "title": "我家門前有小河後面有山坡",
                    "synopsis": "",
                    "widgetStyle": "LIST",
                    "contentType": "CURATIONS",
                    "showSeeAll": false,
                    "bannerImage": null,
                    "textButtons": null
                },
                {
                    "id": "8777eb3e-019a-11ec-81ec-06ff20f293de",
                    "title": "我家門前有小河後面有山坡",
                    "synopsis": "",
                    "widgetStyle": "LIST_WITH_TEXT",
                    "contentType": "CURATIONS",
                    "showSeeAll": false,
                    "bannerImage": null,
                    "textButtons": null
                }
            ]
}

"""

}
