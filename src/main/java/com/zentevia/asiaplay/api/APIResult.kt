/*
 * Sealed result of an API call. Success holds typed data, while Fail and Error both hold optional
 * GraphQL errors; because they are typed as Nothing, either fits any APIResult<R>.
 */
package com.zentevia.asiaplay.api

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors

sealed class APIResult<out R> {

  data class Success<out T>(val data: T) : APIResult<T>()
  data class Fail(val error: GqlBaseErrors?) : APIResult<Nothing>()
  data class Error(val exception: GqlBaseErrors?) : APIResult<Nothing>()

  override fun toString(): String {
    return when (this) {
      is Success -> "Success[result=$data]"
      is Fail -> "Fail[error=$error]"
      is Error -> "Error[exception=${exception?.message}]"
    }
  }
}
