/*
 * One class serves four callback interfaces, with the constructor's target object and kind
 * deciding what each call does. apply treats target as a ContentRepository and builds a reactive
 * chain from a Response. bind uses kind to either open an article or record a chosen device.
 * createInstance treats target as a no-argument Constructor, and onItemClick treats target as a
 * GenericItemPageFragment. Each method casts target to the type it needs, so calling a method
 * whose type target does not match ends in a ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.DeviceManagerDialogFragment;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DynamicCallbackHandler implements OnClickCallback, ItemClickListener5, RxFunction, q53 {
    /**
     * Only bind reads kind: 1 selects the device branch, and any other value selects the article
     * branch.
     */
    public final int kind; // used for bind()
    public final Object target;

    @Override
    public Object apply(Object object) throws Exception {
        ContentRepository repository = (ContentRepository) target;
        Response response = (Response) object;
        repository.getClass();
        // An empty response short-circuits into w65.b wrapping it, and the loader is never
        // touched.
        if (response.isEmpty()) {
            return w65.b(response);
        }

        ValueLoader loader = repository.loader;
        loader.getClass();
        String templatePath;
        // Response code 1 takes the primary text as the template path; any other code takes the
        // fallback text.
        if (Comparisons.isEqual(response.getCode(), 1)) {
            templatePath = response.getPrimary().getText();
        } else {
            templatePath = response.getFallback().getText();
        }

        w65 resultMaybe = loader.load();

        TransitionStateListener function = new TransitionStateListener();

        MaybeWrapper wrapper =  new MaybeWrapper(resultMaybe, function);

         ListWrapper wrapper2 = new ListWrapper();

        // A wrapper that is already an n63 supplies its own source through a(); otherwise
        // MaybeSourceAdapter wraps it.
        cy5 source;
        if (((Object) wrapper) instanceof n63) {
            source = ((n63) ((Object) wrapper)).a();
        } else {
            source = new MaybeSourceAdapter(wrapper);
        }

        int strategy = Constants.BUFFER_SIZE;

        // Concurrency is left unbounded at Integer.MAX_VALUE, and both it and the buffer size pass
        // through checkPositive before the flowable is built.
        ViewHelper.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        ViewHelper.checkPositive(strategy, "bufferSize");

        cy5 flowable;
        // a scalar source maps its single value directly
        if (source instanceof tm7) {
            Object value = ((tm7) source).call();
            // A scalar source with a null value yields the shared hy5.v flowable instead of a
            // ScalarFlowable.
            if (value == null) {
                flowable = hy5.v;
            } else {
                flowable = new ScalarFlowable(value, wrapper2);
            }
        } else {
            flowable = new ky5(source, wrapper2, strategy);
        }

        InstallationsComponentAdapter adapter = new InstallationsComponentAdapter();

        flowable.getClass();
        FlowableMapper mapper = new FlowableMapper(flowable, adapter);

        // templatePath is null-checked here, before the j63.e filter captures it.
        ViewHelper.checkNotNull("element is null", templatePath);
        fy5 filtered = new fy5(mapper, new j63.e(templatePath));

        // The remaining stages each take the previous one as their source: OnErrorSingle with
        // MapperAction, f58 with j63.g over a new t48, SingleZipWith with a ResponseMapper for the
        // same response, SingleOnFinally with NoOpAction, and a final MaybeWrapper with a
        // TransitionWrapper.
        MapperAction mapperAction = new MapperAction();

        OnErrorSingle mappedSingle = new OnErrorSingle(filtered, mapperAction);

        t48 subject = new t48();

        f58 flattened = new f58(mappedSingle, new j63.g(subject));

        ResponseMapper responseMapper = new ResponseMapper(response);

        SingleZipWith zipWith = new SingleZipWith(flattened, responseMapper);

        NoOpAction noOp = new NoOpAction();

        SingleOnFinally finallySingle = new SingleOnFinally(zipWith, noOp);

        TransitionWrapper transitionWrapper = new TransitionWrapper(response);

        return new MaybeWrapper(finallySingle, transitionWrapper);
    }

    public DynamicCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void bind(View view, Object data, int position) {
        // Kind 1 means target is a DeviceManagerDialogFragment, and the clicked data becomes its
        // selectedDevice; otherwise target is a HomeCurationSectionManager that opens the article.
        if (kind != 1) {
            ((HomeCurationSectionManager) target).openArticle((GenericArticleModel) data);

        } else {
            DeviceManagerDialogFragment fragment = (DeviceManagerDialogFragment) target;
            fragment.selectedDevice = (GqlDevice) data;
        }
    }

    @Override
    public Object createInstance() {
        // Passing null as the varargs array calls the constructor with zero arguments.
        Constructor<?> constructor = (Constructor<?>) target;

        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + rc7.b(constructor)
                    + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The wrapped cause is attached instead of the InvocationTargetException, so the trace
            // points at the constructor's own failure.
            throw new RuntimeException("Failed to invoke constructor '" + rc7.b(constructor)
                    + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            rc7.a helper = rc7.a;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    @Override
    public void onItemClick(View view, GenericProgramModel data) {
        FragmentActivity activity = ((GenericItemPageFragment) target).getActivity();
        // Clicks are dropped once the activity is destroyed or while the view is locked. Otherwise
        // the view is locked with 1000 before the page opens, so a repeat tap during the lock does
        // nothing.
        if (!PageLifeUtils.isActivityDestroyed(activity) && !ClickBlocker.isLocked(view)) {
            int n = 1000;
            ClickBlocker.lockClickable(view, n);
            ItemPageHelper.launchPage(activity, AnalyticsPayloadFactory.create(data), null);
            return;

        }
        return;

    }
}
