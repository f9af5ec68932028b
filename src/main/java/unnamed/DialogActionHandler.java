/*
 * One callback object serves four interfaces, and each method casts the shared target to the type
 * it needs: a HomeCurationSectionManager to build a TV-list section, a GenericItemPageFragment for
 * item clicks, a Class to create instances, and an AppCompatActivity for the notification
 * permission result. If the target is of another type, any method that expects a different one
 * throws ClassCastException, so each instance suits only the interface its target matches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;

import java.util.ArrayList;
import java.util.Collections;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.helper.NotificationHelper;

public final class DialogActionHandler implements InstanceFactory, HomeCurationSectionManager.SectionFactory, ItemClickSource.Listener, ActivityResultListener {
    public final Object target;

    public DialogActionHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public SectionViewHolder createSection(LayoutInflater layoutInflater, ViewGroup viewGroup, GenericCurationModel genericCurationModel, ContractConfig contractConfig, ItemListAdapterFactory itemListAdapterFactory, ItemClickListener5 onWatchListClickListener) {
        HomeCurationSectionManager homeCurationSectionManager = (HomeCurationSectionManager) this.target;
        PersonSearchCallbacks personSearchCallbacks = new PersonSearchCallbacks(onWatchListClickListener);
        Context context = homeCurationSectionManager.appContext;
        GenericTagPagingAdapter genericTagPagingAdapter = new GenericTagPagingAdapter(context, R.layout.layout_home_movielist_2, contractConfig, itemListAdapterFactory);
        if (!genericCurationModel.showSeeAll) {
            genericTagPagingAdapter.showSeeAll = true;
        }
        genericTagPagingAdapter.adapterFactory = personSearchCallbacks;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.homeCurationLiveTvItemSize);
        // A zero or negative dimension leaves the minimum height alone; when recyclerView is still
        // null, the value is kept only in minimumHeight.
        if (dimensionPixelSize > 0) {
            genericTagPagingAdapter.minimumHeight = dimensionPixelSize;
            View view = genericTagPagingAdapter.recyclerView;
            if (view != null) {
                view.setMinimumHeight(dimensionPixelSize);
            }
        }
        genericTagPagingAdapter.createView(viewGroup);
        // seeAllView is read after createView and gets the TV-list label only when it is non-null.
        TextView textView = genericTagPagingAdapter.seeAllView;
        if (textView != null) {
            textView.setText(R.string.Home_Movielist_TVList_Btn);
        }
        return genericTagPagingAdapter;
    }

    @Override
    public void onItemClick(Object obj) {
        GenericFamousPickModel.GenericFamousPickNote genericFamousPickNote = (GenericFamousPickModel.GenericFamousPickNote) obj;
        GenericItemPageFragment genericItemPageFragment = (GenericItemPageFragment) this.target;
        if (genericItemPageFragment.T() == null || TextUtils.isEmpty(genericFamousPickNote.id)) {
            return;
        }
        ArrayList arrayList = new ArrayList(Collections.singleton(genericFamousPickNote.id));
        GenericSeeAllProgramFragment.Selection2 selection2 = new GenericSeeAllProgramFragment.Selection2(0);
        selection2.ids = arrayList;
        FilterOptions.open(com.zentevia.asiaplay.R(), selection2.ids, selection2, new ItemPageResultHandler(genericItemPageFragment));
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setCurations(selection2.ids);
        eventBundleBuilder.sendEvent(genericItemPageFragment.T(), "ItemInfluencerClick");
    }

    @Override
    public Object createInstance() {
        Class cls = (Class) this.target;
        try {
            return InstanceAllocator.INSTANCE.allocate(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        AppCompatActivity appCompatActivity = (AppCompatActivity) this.target;
        FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
        NullCheck.checkExpression("getSupportFragmentManager(...)", supportFragmentManager);
        BaseDialogFragment notificationPermissionRationaleDialog = null;
        Fragment fragmentD = supportFragmentManager.D("NotificationPermissionRationaleDialog");
        if (fragmentD instanceof NotificationPermissionRationaleDialog) {
            notificationPermissionRationaleDialog = (NotificationPermissionRationaleDialog) fragmentD;
        }
        if (notificationPermissionRationaleDialog != null) {
            notificationPermissionRationaleDialog.R0();
        }
        NotificationHelper.INSTANCE.getClass();
        // When permission is granted, the notification channel is created and nothing else runs.
        if (zBooleanValue) {
            NotificationHelper.createNotificationChannel(appCompatActivity, NotificationHelper.createChannelWrapper(appCompatActivity));
            return;
        }
        // When permission is refused, work starts only for the denied-with-rationale status; any
        // other status returns without action.
        if (NotificationPermissionChecker2.getNotificationPermissionStatus(appCompatActivity) != PermissionStatus.PERMISSION_DENIED_AND_RATIONALE_ENABLED) {
            return;
        }
        RationaleHelper rationaleHelper = RationaleHelper.INSTANCE;
        // Launches LaunchNoPermissionContinuation on a background scope with default start and
        // attaches a JobCompletionHandler; the call returns without waiting.
        BuildersKt.launch(ScopeUtilsKt.scopeOf(Dispatchers2.BACKGROUND), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchNoPermissionContinuation(appCompatActivity, null)).invokeOnCompletion(new JobCompletionHandler(1));
    }
}
