/*
 * Backs a vertical item page. It loads one program in the background, converts it to a
 * GenericProgramModel and exposes the program, loading, success and error states as read-only
 * LiveData. The my-list checks go to a new ProgramRepository on each call, and the repository
 * writes straight into the loading and success holders passed to it. obtainProgramData resets
 * loading through clearLoading once its load has ended, whether it succeeded or failed.
 */
package com.zentevia.asiaplay.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.repository.ProgramRepository

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerticalItemPageViewModel : ViewModel() {

    companion object {
        private const val LOG_TAG: String = "VerticalItemPageViewModel"
    }

    /**
     * Each mutable holder stays private, and callers get only the LiveData view of it through the
     * getters.
     */
    private val mutableProgram = MutableLiveData<GenericProgramModel?>()
    private val programData: LiveData<GenericProgramModel?> = mutableProgram

    private val mutableLoading = MutableLiveData<Boolean>()
    private val isLoading: LiveData<Boolean> = mutableLoading

    private val mutableSuccess = MutableLiveData<Boolean>()
    private val success: LiveData<Boolean> = mutableSuccess

    private val mutableError = MutableLiveData<Throwable>()
    private val error: LiveData<Throwable> = mutableError

    /** Whether the page's title is in the member's list, as the last check found it. */
    val favoriteState = MutableLiveData<Boolean>()

    fun getSuccess(): LiveData<Boolean> =
        success

    fun getError(): LiveData<Throwable> =
        error

    fun getProgramData(): LiveData<GenericProgramModel?> =
        programData

    fun getIsLoading(): LiveData<Boolean> =
        isLoading

    /**
     * The repository receives mutableLoading and mutableSuccess and updates them itself. This
     * ViewModel sets neither during the check.
     */
    fun loadProgram(context: Context, mainProgramId: String) {
        ProgramRepository.create().checkMyListContainsWithDone(
            context,
            mainProgramId,
            mutableLoading,
            mutableSuccess
        )
    }

    fun refreshProgram(context: Context, mainProgramId: String) {
        ProgramRepository.create().checkIsInMyListWithDone(
            context,
            mainProgramId,
            mutableLoading,
            mutableSuccess
        )
    }

    /**
     * Only the loading holder is passed, so this check never changes success.
     */
    fun prefetchProgram(context: Context, mainProgramId: String) {
        ProgramRepository.create().checkAbsentFromMyListAlt(context, mainProgramId, mutableLoading)
    }

    fun obtainProgramData(context: Context, programId: String) {
        // The application context is taken before launch, so the coroutine keeps no reference to
        // the caller's context.
        val appContext = context.applicationContext
        viewModelScope.launch {
            try {
                mutableProgram.value = withContext(Dispatchers.IO) {
                    // When getProgram returns null, let is skipped and null is assigned, so
                    // observers see an empty program.
                    ProgramQuery.getProgram(appContext, programId)?.let {
                        val isPrefetching = true
                        GenericModelUtils.toGenericProgramModel(it, isPrefetching)
                    }
                }
            } catch (e: IOException) {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$LOG_TAG : " + "Error loading program data: ${e.message}")
                }
                mutableError.value = e
            } finally {
                // The load has ended: the page's skeleton goes.
                clearLoading()
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. obtainProgramData calls it from
     * viewModelScope.
     */
    fun clearLoading() {
        mutableLoading.value = false
    }
}
