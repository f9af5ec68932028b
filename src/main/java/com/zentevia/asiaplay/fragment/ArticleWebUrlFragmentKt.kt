/*
 * Exposes ArticleWebUrlFragment's simple class name as a nullable top-level constant.
 */
package com.zentevia.asiaplay.fragment

val className: String? = ArticleWebUrlFragment::class.simpleName
