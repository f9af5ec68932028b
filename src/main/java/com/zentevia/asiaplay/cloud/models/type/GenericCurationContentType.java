package com.zentevia.asiaplay.cloud.models.type;

/**
 * Selects which kind of curation content is requested: a list source, a single detail lookup, or a
 * user-based feed.
 */
public enum GenericCurationContentType {
    /* 获取curation对象 */
    CURATIONS,

    /* 获取continue watching对象 */
    CONTINUE_WATCHING,

    /* 获取articles对象 */
    ARTICLES,

    /* 获取genres对象 */
    GENRES,

    /* 获取adList对象 */
    ADLIST,

    /* 获取指定curation */
    CURATION_DETAIL,

    /* 获取指定program detail */
    PROGRAM,

    /* 获取指定article detail */
    ARTICLE,

    /* 获取指定search */
    SEARCH,

    /* 获取人名包含的节目列表 */
    PERSON,

    URL,

    /* 我的抽屉 */
    MY_DRAWER,

    /* 基於用戶行為的推薦 */
    BEHAVIOR_RECOMMEND,

    RECENTLY_VIEWED,

    DISCOVER_NEW,

    COMING_SOON,

    PLAYLIST,

    LIVETV
}
