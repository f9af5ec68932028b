/*
 * Holds one thematic widget section as mutable, nullable fields that are set after construction,
 * with nested types for its action, paging, items and style codes. The only logic is
 * WidgetStyle.resolve, reached through from, which turns a GQL style and data type into the
 * display style. SINGLE is checked first, then channel data, then portrait data, and otherwise the
 * style is copied one-to-one through fromStyle. A null GQL style gives a null WidgetStyle, while a
 * null data type just skips the data-type rules.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.type.GqlThematicWidgetDataType
import com.zentevia.asiaplay.cloud.model3.type.GqlThematicWidgetStyle

/**
 * 通用主題區塊模型。
 */
class WidgetSection(val style: WidgetStyle) {
  var title: String? = null
  var subtitle: String? = null
  var imageUrl: String? = null
  var ctaLabel: String? = null
  var action: WidgetAction? = null
  var items: ArrayList<WidgetItem>? = null
  var header: WidgetHeaderModel.Header? = null
  var paging: Paging? = null
  var sortOrder: Int? = null
  var tag: String? = null

  /** 區塊 CTA 動作。 */
  class WidgetAction {
    var label: String? = null
    var url: String? = null
    var deepLink: String? = null
  }

  /** 區塊分頁資訊。 */
  class Paging {
    /**
     * Both values start at 0 until set, and the class applies no range checks.
     */
    var page: Int = 0
    var pageSize: Int = 0
  }

  /**
   * 支援的主題區塊樣式列舉。
   */
  enum class ThemeStyle(val style: String) {
    /**
     * The string argument keeps mixed casing, unlike the upper-case constant names.
     */
    GHOST("Ghost"),
    ORANGE("Orange"),
  }

  /** 主題區塊中的單一項目。 */
  class WidgetItem(val style: ThemeStyle, val tag: String) {
    var title: String? = null
    var linkType: TargetType? = null
  }

  /** 項目連結類型。 */
  enum class TargetType(val type: String) {
    ALL_PLANS("ALL_PLANS"),
    URL("URL"),
  }

  /**
   * 區塊顯示樣式列舉。
   */
  enum class WidgetStyle(val value: String) {
    /**
     * Each value carries a string equal to its own name.
     */
    BANNER_TALL("BANNER_TALL"),
    BANNER_SHORT("BANNER_SHORT"),
    TEXT_BUTTON("TEXT_BUTTON"),
    GRID_LIST("GRID_LIST"),
    LIST("LIST"),
    LIST_WITH_TEXT("LIST_WITH_TEXT"),
    GRID_WITH_TEXT("GRID_WITH_TEXT"),
    SINGLE("SINGLE"),
    CHANNEL("CHANNEL"),
    VERTICAL_LIST("VERTICAL_LIST"),
    VERTICAL_GRID_LIST("VERTICAL_GRID_LIST"),
    VERTICAL_LIST_WITH_TEXT("VERTICAL_LIST_WITH_TEXT"),
    VERTICAL_GRID_WITH_TEXT("VERTICAL_GRID_WITH_TEXT");

    companion object {
      /**
       * GQL style + dataType → WidgetStyle。
       */
      @JvmStatic
      fun from(
        style: GqlThematicWidgetStyle?, dataType: GqlThematicWidgetDataType?,
      ): WidgetStyle? = resolve(style, dataType)

      /**
       * GQL 樣式 → WidgetStyle 的完整決策表。
       *
       * 1. SINGLE style → 一律回傳 SINGLE。
       * 2. channel 資料型別規則：
       *    - GRID_LIST / LIST_WITH_TEXT / GRID_WITH_TEXT / SINGLE → CHANNEL
       *    - LIST → CHANNEL
       *    - 三種 banner（BANNER_TALL/SHORT/TEXT_BUTTON）保留原樣式
       * 3. portrait 資料型別規則：LIST→VERTICAL_LIST、GRID_LIST→
       *    VERTICAL_GRID_LIST、LIST_WITH_TEXT→VERTICAL_LIST_WITH_TEXT、
       *    GRID_WITH_TEXT→VERTICAL_GRID_WITH_TEXT；其他型別 fallback 原樣式。
       */
      internal fun resolve(
        style: GqlThematicWidgetStyle?, dataType: GqlThematicWidgetDataType?,
      ): WidgetStyle? {
        // This is checked before anything else, so the data type is ignored when no style is
        // given.
        if (style == null) return null

        // rule 1: SINGLE always overrides
        if (style == GqlThematicWidgetStyle.SINGLE) {
          return SINGLE
        }

        // rule 2: channel dataType → force CHANNEL (except banner styles)
        if (dataType == GqlThematicWidgetDataType.CHANNEL) {
          // This when lists every GQL style, so every channel widget returns here and never
          // reaches the portrait rules. Example: (BANNER_SHORT, CHANNEL) keeps BANNER_SHORT, while
          // (LIST, CHANNEL) gives CHANNEL.
          return when (style) {
            GqlThematicWidgetStyle.GRID_LIST,
            GqlThematicWidgetStyle.LIST_WITH_TEXT,
            GqlThematicWidgetStyle.GRID_WITH_TEXT,
            GqlThematicWidgetStyle.SINGLE -> {
              CHANNEL
            }

            GqlThematicWidgetStyle.LIST -> CHANNEL
            GqlThematicWidgetStyle.BANNER_TALL,
            GqlThematicWidgetStyle.BANNER_SHORT,
            GqlThematicWidgetStyle.TEXT_BUTTON -> fromStyle(style)
          }
        }

        // Data types other than channel and portrait, including null, end with this plain mapping,
        // e.g. (GRID_LIST, null) gives GRID_LIST.
        val base = fromStyle(style)
        // rule 3: portrait mapping
        if (dataType == GqlThematicWidgetDataType.PORTRAIT) {
          // Example: (GRID_WITH_TEXT, PORTRAIT) maps to VERTICAL_GRID_WITH_TEXT. (BANNER_TALL,
          // PORTRAIT) has no vertical form, gets null here and returns BANNER_TALL.
          val mapped = when (base) {
            LIST -> VERTICAL_LIST
            GRID_LIST -> VERTICAL_GRID_LIST
            LIST_WITH_TEXT -> VERTICAL_LIST_WITH_TEXT
            GRID_WITH_TEXT -> VERTICAL_GRID_WITH_TEXT
            else -> null
          }
          if (mapped == null) {
            return base
          }
          return mapped
        }

        return base
      }

      /**
       * Maps each style to the value of the same name, so it never returns CHANNEL or a VERTICAL_
       * value; only resolve produces those.
       */
      private fun fromStyle(gql: GqlThematicWidgetStyle): WidgetStyle = when (gql) {
        GqlThematicWidgetStyle.BANNER_TALL -> BANNER_TALL
        GqlThematicWidgetStyle.BANNER_SHORT -> BANNER_SHORT
        GqlThematicWidgetStyle.TEXT_BUTTON -> TEXT_BUTTON
        GqlThematicWidgetStyle.GRID_LIST -> GRID_LIST
        GqlThematicWidgetStyle.LIST -> LIST
        GqlThematicWidgetStyle.LIST_WITH_TEXT -> LIST_WITH_TEXT
        GqlThematicWidgetStyle.GRID_WITH_TEXT -> GRID_WITH_TEXT
        GqlThematicWidgetStyle.SINGLE -> SINGLE
      }

      private const val TAG = "GenericThematicModel"
    }
  }
}
