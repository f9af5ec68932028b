/*
 * Converts a GraphQL thematic package into the app's model. Package-level fields, colors and the
 * text-button theme are set first. Each child output then becomes a GenericThematicModel that
 * inherits the package's title color and button theme. At package level, unknown enum values fall
 * back to defaults. At widget level, an unknown widget style or a bad button makes the converter
 * return null, and mapNotNull leaves that widget out of children.
 */
package com.zentevia.asiaplay.model

import android.graphics.Color
import com.zentevia.asiaplay.cloud.model3.GqlThematicOutput
import com.zentevia.asiaplay.cloud.model3.GqlThematicPackage
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus

class GenericThematicPackage {

    enum class TextButtonsTheme(val style: String) {
        LIGHT("Light"),
        DARK("Dark"),
    }

    var id: String? = null
    var type: String? = null
    var status: GenericResourceStatus? = null
    var title: String? = null
    var backgroundColor: Int? = null
    var curationTitleColor: Int? = null
    var textButtonsTheme: TextButtonsTheme? = null
    var children: List<GenericThematicModel>? = null

    companion object {

        /**
         * Returns null for a null output or an unusable widget. It reads curationTitleColor and
         * textButtonsTheme from thematicPackage, so those must already be set when this is called.
         */
        private fun transferThematicModel(
            thematicPackage: GenericThematicPackage,
            o: GqlThematicOutput?,
        ): GenericThematicModel? {
            if (o == null) return null

            // A null widgetStyle throws on !!, and an unrecognised name throws in valueOf. Both
            // end up as null, and the elvis then returns null for the whole widget.
            val widgetType = run {
                return@run try {
                    GenericThematicModel.WidgetType.valueOf(o.widgetStyle!!.name)
                } catch (_: Exception) {
                    null
                }
            } ?: return null

            val module = GenericThematicModel(widgetType)

            module.id = o.id
            module.title = o.title
            module.biTitle = o.biTitle
            module.description = o.synopsis
            module.contentType = o.contentType

            // A button with an unknown style or without a title discards the whole widget
            module.thematicButtonList = o.textButtons?.map {
                GenericThematicModel.ThematicButton(
                    GenericThematicModel.ButtonStyle.entries.firstOrNull { button -> button.style == it.styles }
                        ?: return null,
                    it.title ?: return null).also { button ->
                    button.actionUrl = it.redirectUrl
                    // A missing or unknown redirect type only leaves redirectType null; the button
                    // itself is kept.
                    button.redirectType =
                        try {
                            GenericThematicModel.ThematicButtonRedirectType.valueOf(it.redirectType!!)
                        } catch (_: Exception) {
                            null
                        }
                    button.status = it.status
                }
            }

            val image = o.bannerImage
            module.bannerImage =
                if (image != null) {
                    GenericThematicModel.ThematicImage().also {
                        it.mobileUrl = image.mobile?.photoUrl
                        it.bigScreenUrl = image.bigScreen?.photoUrl
                        it.tabletPortraitUrl = image.tabletPortrait?.photoUrl
                        it.tabletLandscapeUrl = image.tabletLandscape?.photoUrl
                    }
                } else {
                    null
                }

            // This mapping never fills the program list; it always starts out null.
            module.programModelList = null
            // A null showSeeAll counts as false.
            module.showSeeAll = o.showSeeAll == true
            module.curationTitleColor = thematicPackage.curationTitleColor
            module.textButtonsTheme = thematicPackage.textButtonsTheme
            module.spacing =
                if (o.spacing != null) {
                    GenericThematicModel.Spacing().also {
                        it.top = o.spacing.top
                        it.bottom = o.spacing.bottom
                    }
                } else {
                    null
                }
            // deviceUri is null when either deviceUrl or its app entry is missing.
            module.deviceUri = o.deviceUrl?.app

            return module
        }

        /**
         * Reads "#RRGGBB" or "#RRGGBBAA". For example, "#f15b41ff" gives r=241, g=91, b=65, a=255,
         * and "#f15b41" also gets a=255.
         */
        fun parseGRBA8888ColorFromString(grbaString: String?, defaultColor: Int): Int {
            return try {
                // The length includes the '#'. Null input, a missing '#' or any other length
                // returns defaultColor.
                if (grbaString != null && grbaString.startsWith("#") && (grbaString.length == 7 || grbaString.length == 9)) {
                    val hexString = grbaString.substring(1)

                    // Parse the red, green and blue components; alpha is optional and comes last.
                    val r = hexString.substring(0, 2).toInt(16)
                    val g = hexString.substring(2, 4).toInt(16)
                    val b = hexString.substring(4, 6).toInt(16)
                    val a = if (hexString.length == 8) {
                        hexString.substring(6, 8).toInt(16)
                    } else {
                        255
                    }

                    // Color.argb takes alpha first, so the trailing alpha byte moves to the top of
                    // the packed int.
                    return Color.argb(a, r, g, b)
                }
                defaultColor
            } catch (_: Exception) {
                defaultColor
            }
        }

        fun transferGenericThematicPackage(gqlPackage: GqlThematicPackage?): GenericThematicPackage? {
            if (gqlPackage == null) return null
            val result = GenericThematicPackage()

            result.id = gqlPackage.id
            result.type = gqlPackage.type

            result.status =
                try {
                    // A null or unmatched status becomes UNPUBLISHED.
                    GenericResourceStatus.valueOf(gqlPackage.status!!.name)
                } catch (_: Exception) {
                    GenericResourceStatus.UNPUBLISHED
                }

            result.title = gqlPackage.seo?.title

            result.backgroundColor = parseGRBA8888ColorFromString(
                gqlPackage.backgroundColor,
                Color.BLACK
            ) // #f15b41ff 透明度放後面

            result.curationTitleColor = parseGRBA8888ColorFromString(
                gqlPackage.curationTitleColor,
                Color.BLACK
            )

            // The comparison is exact and case-sensitive against "Light" and "Dark". Null or any
            // other text gives LIGHT.
            result.textButtonsTheme = run {
                for (style in TextButtonsTheme.entries) {
                    if (style.style == gqlPackage.textButtonsStyle) {
                        return@run style
                    }
                }
                TextButtonsTheme.LIGHT
            }

            // This must run after the color and theme assignments, because transferThematicModel
            // copies them from result. A null children list stays null.
            result.children =
                gqlPackage.children?.mapNotNull { transferThematicModel(result, it) }

            return result
        }

    }

}
