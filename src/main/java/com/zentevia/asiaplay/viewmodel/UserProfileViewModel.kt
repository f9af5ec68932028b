/*
 * Holds the signed-in user's profile data for the UI as LiveData: the current valid order, the Hot
 * Pick ticket list and a ticket count derived from it, the avatar URL and the account status text.
 * Most loads run in viewModelScope coroutines. The current order comes from an RxJava Maybe whose
 * subscription is kept in disposables until onCleared. When the user is logged out, the order and
 * Hot Pick loaders post null or an empty list instead of calling the repository. The nested
 * factory builds the ViewModel from an Application and the two repositories.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.zentevia.asiaplay.payment.totalCount
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.UserProfileRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.launch

class UserProfileViewModel(
    application: Application,
    val userProfileRepository: UserProfileRepository,
    val socialProfileRepository: SocialProfileRepository
) : AndroidViewModel(application) {
    /**
     * Gets null in three cases: the user is logged out, the order Maybe fails, or the Maybe
     * completes with no item.
     */
    val currentOrder:MutableLiveData<GqlValidCurrentOrderOutput?> =MutableLiveData<GqlValidCurrentOrderOutput?>()
    val me = MutableLiveData<Me>()
    val hotPicks=MutableLiveData<List<HotPickOutput>>()

    val avatarUrl=MutableLiveData<String?>()
    val avatarUrlLiveData:LiveData<String?> = avatarUrl

    val statusDescription = MutableLiveData<String?>()
    val statusDescriptionLiveData:LiveData<String?> = statusDescription

    /**
     * Holds each subscription that fetchCurrentOrder creates, so onCleared can end them all at
     * once.
     */
    val disposables = CompositeDisposable()

    /** LiveData object wrapping the Hot Pick ticket count. */
    private val hotPickTicketCount: LiveData<Long> = hotPicks.switchMap { list ->
        countHotPickTickets(list)
    }

    /**
     * Called by the switchMap for each list that hotPicks emits while the count is observed. It
     * wraps that list's totalCount in a new LiveData.
     */
    private fun countHotPickTickets(list: List<HotPickOutput>?): LiveData<Long> {
        val count = list!!.totalCount()
        return MutableLiveData<Long>(count)
    }
    /**
     * The count is computed lazily. Nothing is counted until something observes this LiveData and
     * hotPicks holds a value.
     */
    fun getHotPickTicketCount(): LiveData<Long> {
        return hotPickTicketCount
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // dispose comes after clear, so any subscription added later to the composite is disposed
        // at once.
        disposables.dispose()
    }

    fun obtainHotPickTicketList(){
        if (!userProfileRepository.isLoggedIn()) {
            // Observers still receive a value, and the count updates, without a repository call.
            hotPicks.postValue(emptyList())
            return
        }
        //get hotpick ticket list
        viewModelScope.launch {
            hotPicks.postValue(userProfileRepository.obtainHotPickTicketList())
        }
    }

    fun obtainProfileAvatar(){
        viewModelScope.launch{
            // If no profile comes back, null is posted, which clears any avatar shown before.
            val socialProfile = socialProfileRepository.getSocialProfile(null)
            avatarUrl.postValue(socialProfile?.avatarUrl)
        }
    }

    private fun clearCurrentOrder() {
        currentOrder.postValue(null)
    }

    /**
     * Returns the same currentOrder LiveData on every call. Each logged-in call adds one more
     * subscription to disposables.
     */
    fun fetchCurrentOrder():LiveData<GqlValidCurrentOrderOutput?> {
        if (!userProfileRepository.isLoggedIn()) {
            currentOrder.postValue(null)
            return currentOrder
        }
        //get current order for message
        disposables.add(userProfileRepository.obtainValidCurrentOrdersMaybe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The subscription observes on the main thread, but the value is still posted.
                    currentOrder.postValue(it)
                },
                {
                    currentOrder.postValue(null)
                },
                {
                    // A Maybe calls onComplete only when it finishes without an item. In that case
                    // the order is cleared, as it is on error.
                    clearCurrentOrder()
                }
            ))

        return currentOrder
    }

    fun updateUserStatusDescription(){
        viewModelScope.launch {
            val status = userProfileRepository.obtainAccountStatusDescription()
            statusDescription.postValue(status)
        }
    }

    /**
     * Ignores modelClass and always builds a UserProfileViewModel. Asking it for any other type
     * makes the unchecked cast fail where the result is used.
     */
    class UserProfileViewModelFactory(
        val application: Application,
        val userProfileRepository: UserProfileRepository,
        val socialProfileRepository: SocialProfileRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserProfileViewModel(
                application,
                userProfileRepository,
                socialProfileRepository
            ) as T
        }
    }
}
