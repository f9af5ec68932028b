/*
 * Carries one API call's outcome, either data with a success flag or an exception with the flag
 * false. The companion factories are the only code here that sets the privately settable fields.
 */
package com.zentevia.asiaplay.api

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors

class APIResponseResult<T> {
  var data: T? = null
    private set
  private var exception: Exception? = null
  var isSuccess: Boolean = false
    private set
  /**
   * Neither factory sets this, so it stays null unless a caller assigns it afterwards.
   */
  var errors: GqlBaseErrors? = null

  companion object {
    fun <E> create(item: E, isSuccess: Boolean = true): APIResponseResult<E> {
      val result = APIResponseResult<E>()
      result.data = item
      result.isSuccess = isSuccess
      return result
    }

    fun <E> fromException(e: Exception): APIResponseResult<E> {
      val result = APIResponseResult<E>()
      result.exception = e
      result.isSuccess = false
      return result
    }
  }
}
