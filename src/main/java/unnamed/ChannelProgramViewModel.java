/*
 * Holds the state for a channel program screen. Refresh and load-more requests go to two action
 * processors, each turned into state on the view model scope. The constructor starts on the
 * Standard tab of a default-built category provider, or on the first tab if there is none.
 * requestPage records the latest (category id, page) pair and then launches a coroutine to load
 * it. selectCategory resolves an id to a tab and publishes both. A nested factory supplies the
 * repository.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.utils.CategoryTab;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;
import com.zentevia.asiaplay.repository.ChannelProgramRepository;
import kotlin.collections.CollectionsKt;

public final class ChannelProgramViewModel extends ViewModel {
    public final ActionProcessor loadMoreRequests;
    public final FlowWrapper loadMoreState;
    public final SafeLiveData<Long> lastUpdateTime;
    public final CategoryProvider categoryProvider;
    public final MutableStateFlow pageRequest;
    public final MutableStateFlow pageRequestState;
    public List channels;
    public Object pinnedItems;
    public Object highlights;
    public final MutableStateFlow selectedCategoryId;
    public final ChannelProgramRepository repository;
    public final ActionProcessor refreshRequests;
    public final FlowWrapper refreshState;
    public final MutableStateFlow selectedCategory;
    public final StateFlow selectedCategoryState;
    public final SafeLiveData<List<ChannelProgramDataModel>> programs;

    public ChannelProgramViewModel(ChannelProgramRepository channelProgramRepository) {
        super();

        this.repository = channelProgramRepository;
        // Both processors are created with the same arguments, and each is turned into state on
        // the view model scope with the main dispatcher and an initial value of 0.
        this.refreshRequests = ActionProcessors.create(0, 7, null);
        this.refreshState = StateInFactory.stateIn(this.refreshRequests, ViewModelKt.getViewModelScope(this), Dispatchers.Companion.MAIN, 0);
        this.loadMoreRequests = ActionProcessors.create(0, 7, null);
        this.loadMoreState = StateInFactory.stateIn(this.loadMoreRequests, ViewModelKt.getViewModelScope(this), Dispatchers.Companion.MAIN, 0);
        // Starts at the construction time, in epoch milliseconds.
        this.lastUpdateTime = new SafeLiveData<>(System.currentTimeMillis());
        this.categoryProvider = CategoryProvider.DEFAULT_BUILDER.build();

        // The provider's Standard tab is preferred; otherwise the first tab is used, and
        // CollectionsKt.first throws NoSuchElementException if the provider has no tabs at all.
        CategoryTab categoryStubTabEntry = this.categoryProvider.getTab(CategoryKind.Standard);
        if (categoryStubTabEntry == null) {
            categoryStubTabEntry = CollectionsKt.first(categoryProvider.getTabs());
        }

        MutableStateFlow wrappedCategory = StateFlowKt.MutableStateFlow(categoryStubTabEntry);
        this.selectedCategory = wrappedCategory;
        // Read-only view for observers; changes go through selectedCategory, as selectCategory
        // does.
        this.selectedCategoryState = StateInFactory.asStateFlow(wrappedCategory);

        if (this.categoryProvider.getTab(CategoryKind.Standard) == null) {
            CategoryTab fallbackTab = CollectionsKt.first(categoryProvider.getTabs());
        }

        CategoryTab currentTab = (CategoryTab) StateFlowKt.MutableStateFlow((CategoryTab) this.selectedCategory.getValue()).getValue();

        // Starts as a null id with page -1, before any requestPage call; pageRequest and
        // pageRequestState name this same flow, so a write through one is seen through the other.
        MutableStateFlow pageRequestState = StateFlowKt.MutableStateFlow(new Pair2<>(null, -1));
        this.pageRequest = pageRequestState;
        this.pageRequestState = pageRequestState;

        // All three lists start as the same shared empty list.
        EmptyList pinnedSource = EmptyList.INSTANCE;
        this.channels = pinnedSource;
        this.pinnedItems = pinnedSource;
        this.highlights = pinnedSource;

        // Stays null until selectCategory succeeds, even though selectedCategory already holds the
        // initial tab.
        this.selectedCategoryId = StateFlowKt.MutableStateFlow(null);
        this.programs = new SafeLiveData<>(new ArrayList());
    }

    /**
     * The pair is published before the coroutine is launched, so observers of pageRequestState see
     * the new request even before loading begins; the coroutine itself receives only the id, not
     * the page.
     */
    public final void requestPage(int i, String str) {
        MutableStateFlow mutableStateFlow = this.pageRequest;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(new Pair2<>(str, Integer.valueOf(i)));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestPageCoroutine(this, str, null));
    }

    /**
     * When categoryId matches no tab, the first tab of type Standard is used instead; if there is
     * none, no flow changes and null is returned. Example: an unknown id with tabs [non-Standard
     * X, Standard A, Standard B] selects A.
     */
    public final CategoryTab selectCategory(String categoryId) {
        CategoryProvider categoryProvider = this.categoryProvider;
        CategoryTab tabById = categoryProvider.getTabById(categoryId);
        if (tabById == null) {
            Iterator<CategoryTab> it = categoryProvider.getTabs().iterator();
            while (true) {
                if (!it.hasNext()) {
                    tabById = null;
                    break;
                }
                tabById = it.next();
                if (tabById.type == CategoryKind.Standard) {
                    break;
                }
            }
        }
        // The id is written before the tab, so a collector of selectedCategoryId can briefly see
        // the new id while selectedCategory still holds the old tab.
        if (tabById != null) {
            String tabId = tabById.id;
            MutableStateFlow mutableStateFlow = this.selectedCategoryId;
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(tabId);
            MutableStateFlow mutableStateFlow2 = this.selectedCategory;
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(tabById);
        }
        return tabById;
    }

    /**
     * Creates the view model with the repository it was given; a class that
     * ChannelProgramViewModel cannot be assigned to is rejected with IllegalArgumentException.
     */
    public static final class ChannelProgramViewModelFactory implements ViewModelProvider.Factory {
        public final ChannelProgramRepository channelProgramRepository;

        public ChannelProgramViewModelFactory(ChannelProgramRepository channelProgramRepository) {
            this.channelProgramRepository = channelProgramRepository;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel itself passes
            // this check and still gets a ChannelProgramViewModel.
            if (!modelClass.isAssignableFrom(ChannelProgramViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }

            T viewModel = (T) new ChannelProgramViewModel(this.channelProgramRepository);
            return viewModel;
        }

        @Override
        public final ViewModel create(Class cls, CreationExtras extras) {
            return ViewModelProvider.Factory.super.create(cls, extras);
        }
    }
}
