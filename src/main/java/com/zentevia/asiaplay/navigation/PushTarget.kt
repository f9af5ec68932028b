package com.zentevia.asiaplay.navigation

/**
 * Where a pushed fragment goes in MainActivity: one of the home tabs' stacks (Feature, Genre,
 * MyList, Notification), the main stack or the top of everything. ShortDramaPlayerActivity ignores
 * it. A null target is MainActivity's default push (see pushToMainActivity).
 */
enum class PushTarget {
  Main,
  Feature,
  Genre,
  Notification,
  MyList,
  Top
}
