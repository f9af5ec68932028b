/*
 * Holds program data, loading flag, success flag and error event. Each value is a private
 * SafeLiveData whose public property points to that same instance, so observers see every value
 * written here.
 */
package unnamed

import com.zentevia.asiaplay.cloud.models.GenericProgramModel

class ProgramStateViewModel : BaseViewModel() {

    // Program 資料
    private val _programs = SafeLiveData<GenericProgramModel>()
    val programs: SafeLiveData<GenericProgramModel> = _programs

    // Loading 狀態
    private val _loading = SafeLiveData<Boolean>()
    val loading: SafeLiveData<Boolean> = _loading

    // Success 狀態
    private val _success = SafeLiveData<Boolean>()
    val success: SafeLiveData<Boolean> = _success

    // Error 事件
    private val _error = SafeLiveData<Throwable>()
    val error: SafeLiveData<Throwable> = _error
}
