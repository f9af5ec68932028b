package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType;

import java.util.List;

/**
 * What a list section shows and reports: its view id, texts, the page it sits on, its curation key and
 * the tracking values (curations, config strategy, default curation) its impressions and clicks carry.
 */
public class HomeListInfo {
    public int viewId;
    public String title;
    public String subtitle;
    public String comment;
    public String pageName;
    public String sectionName;
    public boolean showOnData;
    public String strategyId;
    public GqlCurationContentType contentType;
    public Integer titleColor;
    public String emptyText;
    public List<String> homeListIds;
    public List<String> curationIds;
    public String configStrategy;
    public String defCurationId;

    public HomeListInfo(int viewId, String title, String subtitle, String comment, String pageName, String sectionName,
                        boolean showOnData, String strategyId, GqlCurationContentType contentType) {
        this.viewId = viewId;
        this.title = title;
        this.subtitle = subtitle;
        this.comment = comment;
        this.pageName = pageName;
        this.sectionName = sectionName;
        this.showOnData = showOnData;
        this.strategyId = strategyId;
        this.contentType = contentType;
    }
}
