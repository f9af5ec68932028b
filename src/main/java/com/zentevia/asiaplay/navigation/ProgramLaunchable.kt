/*
 * Describes a launchable resource by orientation, id and type, each of which may be null.
 */
package com.zentevia.asiaplay.navigation

import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType

interface ProgramLaunchable {
  val orientation: GqlResourceOrientationType?
  val resourceId: String?
  val resourceType: String?

  companion object {
    // Returns an anonymous implementation whose three values are fixed when it is created.
    fun create(id: String?, type: String?, orientationType: GqlResourceOrientationType?): ProgramLaunchable {
      return object : ProgramLaunchable {
        override val orientation: GqlResourceOrientationType? = orientationType
        override val resourceId: String? = id
        override val resourceType: String? = type
      }
    }
  }
}
