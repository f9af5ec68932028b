/*
 * Builds the social-feature repositories on demand and keeps one instance per requested class.
 * getDependency looks the class up in a map and, only on the first request, calls
 * createDependency, which wires the repository to a data source made from the application context.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.datasource.impl.MyListDataSourceImpl
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl

/**
 * 負責 社群功能的相關 Repository 之創建。
 */
object SocialProfileRepositoryInjector {
  /**
   * Keyed by the requested Class; once stored, the same instance is returned for every later
   * request.
   */
  private val dependencyCache = mutableMapOf<Class<*>, Any>()

  // 根據類別回傳對應的實例
  @Suppress("UNCHECKED_CAST")
  public fun <T> createDependency(clazz: Class<T>): T? {
    // Any class other than these two repositories throws, and getOrPut then stores nothing.
    return when (clazz) {
      SocialProfileRepository::class.java -> {
        // 建立具體實作並傳入相依
        SocialProfileRepository(SocialProfileDataSourceImpl(CPApplication.applicationContext) ) as T
      }
      MyListRepository::class.java -> {
        MyListRepository(MyListDataSourceImpl(CPApplication.applicationContext) ) as T
      }
      else -> throw IllegalArgumentException("Unknown dependency: $clazz")
    }
  }

  /**
   * 取得 Dependency 的物件。
   */
  fun <T> getDependency(clazz: Class<T>): T {
    // 從快取中獲取依賴項目，若沒有則創建後放入快取
    return dependencyCache.getOrPut(clazz) {
      createDependency(clazz) ?: throw IllegalArgumentException("Cannot create dependency for: $clazz")
    } as T
  }
}
