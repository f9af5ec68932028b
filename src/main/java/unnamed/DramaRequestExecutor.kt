/*
 * Sends a profile update request on the repository's dispatcher and turns the API outcome into a
 * Result, mapping failures through ErrorMapper.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.withContext

internal class DramaRequestExecutor(
	private val client: AccountRepository,
	private val errorMapper: ErrorMapper,
){
	/**
	 * 執行網路存取與錯誤掃描
	 */
	suspend fun executeRequest(profileId: String,profileUpdateKey: String): Result<Unit>{
		CPLog.debug {"executeRequest"}
		// 切換到 client 的 dispatcher 執行請求

		val apiResult = withContext(client.dispatcher) {
			// profileId becomes the primary key and profileUpdateKey becomes the sort key.
			client.updateProfile(req = UpdateProfileRequest(primaryKey = profileId, sortKey = profileUpdateKey))
		}
		when (apiResult) {
			is ApiResult.Success ->{
				CPLog.debug{"UpdateProfile Api Success"}
				return Result.Success(Unit)
			}

			is ApiResult.Error -> {
				CPLog.debug{"UpdateProfile Api Error"}
				// Every API error goes through the general-failure mapping; no error subtype gets
				// its own branch.
				val mapped= errorMapper.mapGeneralFailure(apiResult)
				return Result.Error(mapped)
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
