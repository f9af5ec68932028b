/*
 * Highlight kinds. Only URL exists, and Parcel reads restore it by name.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class HighlightAttributesType {
  URL;

  companion object
}
