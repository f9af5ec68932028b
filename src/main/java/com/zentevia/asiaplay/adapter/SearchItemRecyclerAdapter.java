/*
 * Extends the see-all program adapter with search state: the last keyword, tag and page. It can
 * replace the results for a new search or append the next page of results. Neither resetSearch nor
 * appendItems calls a notify method on the adapter.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

public class SearchItemRecyclerAdapter extends SeeAllProgramRecyclerAdapter {
    public String searchKeyword;
    public String searchTag;
    public int searchPage;

    public SearchItemRecyclerAdapter(Context context, ArrayList<ProgramWrap> programs, OnGenericItemClickListener<ProgramWrap> listener,
                                     GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener) {
        super(context, programs, listener, eCommerceListener);
    }

    /**
     * 更新列表資料
     */
    public void resetSearch(String keyword, String tag, int page, ArrayList<ProgramWrap> datas) {
        // The given list is kept by reference and may be null.
        programWraps = datas;
        this.searchKeyword = keyword;
        this.searchTag = tag;
        this.searchPage = page;
    }

    /**
     * 補上更多搜尋結果
     */
    public void appendItems(ArrayList<ProgramWrap> datas) {
        // A null or empty page changes nothing.
        if (datas == null || datas.isEmpty())
            return;

        if (programWraps == null)
            programWraps = new ArrayList<>(20);

        // This appends to the list passed to resetSearch, so the caller's list grows too.
        programWraps.addAll(datas);
    }

    /**
     * 取得上次搜尋關鍵字
     */
    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchParams(String searchKeyword, String searchTag, int searchPage) {
        this.searchKeyword = searchKeyword;
        this.searchTag = searchTag;
        this.searchPage = searchPage;
    }

    /**
     * 取得上次搜尋頁碼
     */
    public int getSearchPage() {
        return searchPage;
    }

    public String getSearchTag() {
        return searchTag;
    }
}
