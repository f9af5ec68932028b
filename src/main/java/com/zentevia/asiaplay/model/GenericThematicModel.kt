/*
 * Holds one display widget of a thematic page. The layout kind is fixed when the object is built,
 * and the other fields are mutable and mostly nullable; GenericThematicPackage fills them in
 * afterwards. The nested enums are matched against incoming strings, so their names and style
 * texts set which values are accepted.
 */
package com.zentevia.asiaplay.model

import com.zentevia.asiaplay.cloud.model3.type.GqlCurationContentType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel

class GenericThematicModel(val widgetType: WidgetType) {

    /**
     * GenericThematicPackage matches these constant names through valueOf against the incoming
     * widgetStyle name. Renaming a constant therefore drops every widget of that style.
     */
    enum class WidgetType {
        BANNER_TALL,
        BANNER_SHORT,
        TEXT_BUTTON,
        GRID_LIST,
        LIST,
        LIST_WITH_TEXT,
        GRID_WITH_TEXT,
        SINGLE
    }

    /**
     * The style strings are compared exactly, and case-sensitively, with the incoming button
     * styles. A button with no match discards its widget.
     */
    enum class ButtonStyle(val style: String) {
        GHOST("Ghost"),
        ORANGE("Orange"),
    }

    enum class ThematicButtonRedirectType(val type: String) {
        ALL_PLANS("ALL_PLANS"),
        URL("URL"),
    }

    class ThematicButton(
        val buttonStyle: ButtonStyle,
        val text: String,
    ) {
        var actionUrl: String? = null
        var redirectType: ThematicButtonRedirectType? = null
        var status: Boolean = false
    }

    class ThematicImage {
        var mobileUrl: String? = null
        var bigScreenUrl: String? = null
        var tabletPortraitUrl: String? = null
        var tabletLandscapeUrl: String? = null
    }

    class Spacing {
        var top: Int = 0
        var bottom: Int = 0
    }

    var id: String? = null
    var title: String? = null
    var biTitle: String? = null
    var description: String? = null
    var contentType: GqlCurationContentType? = null
    var programModelList: List<GenericProgramModel>? = null
    var thematicButtonList: List<ThematicButton>? = null
    var bannerImage: ThematicImage? = null
    var showSeeAll: Boolean = false
    /**
     * This is a packed ARGB int copied from the owning package.
     */
    var curationTitleColor: Int? = null
    var textButtonsTheme: GenericThematicPackage.TextButtonsTheme? = null
    var spacing: Spacing? = null
    var deviceUri: String? = null

}
