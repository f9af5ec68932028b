/*
 * Fetches an article by ID in the background and, when data comes back, opens it in an
 * ArticleWebUrlFragment built from its title and URL; when the query fails it shows an error
 * dialog instead. Control runs from loadArticle into ProgramQuery, then back through the callback,
 * which converts the response with GenericModelUtils and hands the fragment to NavigationUtils.
 * The activity is captured by the callback and used later for both the dialog and the navigation.
 */
package com.zentevia.asiaplay.helper

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlArticle
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericArticleModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.utils.AlertDialogUtils

object ArticleHelper {

    // 1. Log 的 Tag
    private const val TAG = "ArticleHelper"

    /**
     * 外部呼叫入口：查詢文章並導向文章網頁
     * @param activity Activity，用於取得 Context 以及進行 Fragment 切換
     * @param articleId 要查詢的文章 ID
     */
    @JvmStatic
    fun loadArticle(activity: FragmentActivity?, articleId: String?) {
        // 2. 防禦性檢查：如果 Activity 或文章 ID 是空的，直接結束
        if (activity == null || articleId == null) {
            return
        }

        // 3. 呼叫 ProgramQuery 查詢這篇文章，結果交給這個 callback
        ProgramQuery.getArticleAsync(
            activity.applicationContext,
            articleId,
            object : GqlApiCallback<GqlArticle> {

                /**
                 * 4. 處理失敗情況
                 */
                override fun onFailure(throwable: Throwable?, gqlError: GqlBaseErrors?) {
                    // 如果有明確的錯誤訊息，先印出來
                    if (gqlError != null) {
                        // A failure that carries only a throwable and no gqlError is not logged,
                        // but it still reaches the error dialog below.
                        CPLog.e(TAG, gqlError.message, throwable)
                    }
                    // 5. 跳出錯誤提示對話框
                    showAlert(activity, null)
                }

                /**
                 * 6. 處理成功情況 (資料抓回來了)
                 */
                override fun onSuccess(response: GqlArticle?) {
                    // A successful call with a null body does nothing: no navigation and no error
                    // dialog.
                    if (response != null) {
                        // 7. 資料格式轉換，統一轉成 GenericArticleModel
                        val articleModel: GenericArticleModel = GenericModelUtils.toArticleModel(response)

                        // 8. 準備要顯示的 Fragment，並塞入標題與網址
                        val articleWebFragment = ArticleWebUrlFragment().apply {
                            // Title and URL travel as plain string-keyed arguments, so these keys
                            // must stay in step with whatever reads the fragment's arguments.
                            arguments = bundleOf("extra_title" to articleModel.title, "url" to articleModel.url)
                        }

                        // 9. 導向 articleWebFragment，顯示文章內容
                        NavigationUtils.navigateTo(activity, articleWebFragment)
                    }
                }
            })
    }

    /**
     * Hands the activity and callback straight to AlertDialogUtils.showErrorDialog; the failure
     * path above always passes null as the callback.
     */
    private fun showAlert(activity: FragmentActivity?, callback: Runnable?) {
        AlertDialogUtils.showErrorDialog(activity, callback)
    }
}
