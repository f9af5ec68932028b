/*
 * Lists the layout styles a curation package can be drawn with; the constants carry no data, so
 * only their names and declaration order distinguish them.
 */
package com.zentevia.asiaplay.cloud.models.type;

public enum GenericCurationPackageStyle {

    /* 主推块 */
    STYLE_HOTPICKS,

    /* 推荐节目类 */
    STYLE_PROGRAMS,

    /* 推荐节目类 */
    STYLE_PROGRAMS_ALL,

    /* 推荐文章类 */
    STYLE_ARTICLES,

    /* 推荐横幅广告类 */
    STYLE_ADLIST,

    /* 推荐频道列表 */
    STYLE_CHANNELS,

    /* 推荐节目网格 */
    STYLE_GRID,

    STYLE_CONTINUE_WATCH,

    STYLE_TOPRANKING,

    STYLE_COMINGSOON,
    STYLE_PLAYLIST,
    STYLE_LIVETV,
    STYLE_PORTRAIT,
    STYLE_PORTRAITADLIST,
    STYLE_SHORTTOPRANK

}
