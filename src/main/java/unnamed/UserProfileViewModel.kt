/*
 * Holds a user's current order and hot pick ticket list as observable state for the UI, loading
 * each only while a user is logged in. The order loads through an RxJava Maybe off the main thread
 * and goes to consumer objects that receive this view model. Hot picks load in a coroutine and
 * feed a mapped ticket stream. When nobody is logged in, both calls publish null or an empty list
 * at once. Rx subscriptions are held in two disposable containers, and onCleared disposes both.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.zentevia.asiaplay.tool.LoginTool
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class UserProfileViewModel(application: Application, private val repository: AccountRepository, private val profileStore: GenericFeatureContentPoolContract) : AndroidViewModelBase(application) {

    private val hotPicks = SafeLiveData<List<HotPickOutput?>>()
    private val discardedLiveData = SafeLiveData<Any?>()
    private val message = SafeLiveData<String?>()
    private val messageLiveData = message
    private val errorMessage = SafeLiveData<String?>()
    private val errorMessageLiveData = errorMessage
    private val currentOrder = SafeLiveData<GqlValidCurrentOrderOutput?>()
    private val disposables = DisposableGroup()
    private val orderDisposables = CompositeDisposable()

    /**
     * Hot pick ticket items derived from [hotPicks].
     */
    private val hotPickTicket = Transformations.map(hotPicks, HotPickTicketMapper())

    fun getCurrentOrder(): SafeLiveData<GqlValidCurrentOrderOutput?> = currentOrder

    fun loadCurrentOrder() {
        val orderLiveData = currentOrder
        if (LoginTool.isLogin()) {
            // Keeping the subscription in orderDisposables lets onCleared cancel it. For a Maybe,
            // the three consumers handle a value, an error, and completion without a value.
            orderDisposables.add(Maybe.fromCallable(CurrentOrderCallable(repository))
                .map(OrderMapper.getInstance())
                .subscribeOn(SchedulerProvider.getSingleScheduler())
                .observeOn(SchedulerHolder.mainThread())
                .subscribe(
                    OrderValidationConsumer(this),
                    OrderErrorConsumer(this),
                    MainActivityCallback2(this)
                ))
        } else {
            orderLiveData.publish(null)
        }
    }

    /**
     * Publishes the hot pick ticket list of a logged-in user, or an empty list when nobody is logged in.
     */
    fun obtainHotPickTicketList() {
        val hotPicksLiveData = hotPicks
        if (LoginTool.isLogin()) {
            // The coroutine is tied to viewModelScope, so it is cancelled once the view model is
            // cleared.
            viewModelScope.launch {
                hotPicksLiveData.publish(repository.fetchHotPickTicketListSuspend())
            }
        } else {
            hotPicksLiveData.publish(emptyList())
        }
    }

    override fun onCleared() {
        orderDisposables.dispose()
        disposables.dispose()
        // Releases whatever the group still holds, unless it is already disposed.
        if (disposables.disposed) {
            return
        }
        // The disposed flag is checked again under the lock so that only one caller takes the
        // resources. Setting the field to null hands them to this call, which then disposes them
        // outside the lock.
        val resources = synchronized(disposables) {
            if (disposables.disposed) {
                return
            }
            val current = disposables.resources
            disposables.resources = null
            current
        }
        DisposableGroup.disposeAll(resources)
    }

    class Factory(private val application: Application, private val repository: AccountRepository, private val profileStore: GenericFeatureContentPoolContract) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UserProfileViewModel(application, repository, profileStore) as T
    }
}
