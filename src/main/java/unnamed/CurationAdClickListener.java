/*
 * Handles three unrelated callbacks with one object, and its meaning depends on the pair passed
 * in. A file-ready callback stores a loaded file on an impression-tracking slave and runs its
 * ready hook. A callback that takes an emitter shows a viewing-rights dialog whose buttons each
 * forward to that emitter. An item click on a curation ad opens an article, a detail query, a web
 * view, a browser, a program page or a deep link, then logs an AdListClick event. Each method
 * casts owner and data to its own types, so an instance works only for the callback whose pair it
 * was built with, and any other use throws ClassCastException.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.NavigationUtils;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService;
import com.zentevia.asiaplay.cloud.models.GenericCurationAdModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationContentType;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationPackageStyle;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class CurationAdClickListener implements ItemClickListener5, FileLoader.Callback, z48 {
    /**
     * Cast on each call to ImpressionTracker.Slave, PlayScenarioHandler or
     * HomeCurationSectionManager, depending on which callback runs; the type is never checked
     * beforehand.
     */
    public final Object owner;
    /**
     * Paired with owner, this is a FileRequest, the positive button text as a String, or the
     * GenericCurationModel of the clicked section.
     */
    public final Object data;

    public CurationAdClickListener(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onFileReady(File file) {
        ImpressionTracker.Slave slave = (ImpressionTracker.Slave) owner;
        FileRequest request = (FileRequest) data;
        Intrinsics.checkNotNullParameter(slave, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // The request and file are stored before onReady runs so the hook can read them from the
        // slave; with no hook set they are still stored and the method just returns.
        slave.request = request;
        slave.file = file;
        Runnable runnable = slave.onReady;
        if (runnable == null) {
            return;
        }
        runnable.run();
    }

    @Override
    public void b(k48.a emitter) {
        // Each of the four actions built below wraps the same emitter, so whichever button or
        // dismiss path fires decides what the emitter receives; when no dialog is built, none of
        // them is run from here.
        PlayScenarioHandler handler = (PlayScenarioHandler) owner;
        String str = (String) data;
        PromoCodeDialogHelper promoCodeDialogHelper = handler.promoCodeDialogHelper;
        // Without a helper there is no dialog to show, so the call ends quietly.
        if (promoCodeDialogHelper == null)
            return;
        FragmentActivity activity = handler.activity;
        ReleaseOrPayRunnable release = new ReleaseOrPayRunnable(emitter, 1);
        PromotionAction payAction = new PromotionAction(emitter);
        AutoScrollRunnable purchaseListAction = new AutoScrollRunnable(emitter, 3);
        DismissAction dismissAction = new DismissAction(emitter, 1);
        Dialog dialog = null;
        // The dialog is built only when the helper is enabled and the activity exists, is not
        // finishing and is not destroyed; any other case leaves dialog null and skips show.
        if (!promoCodeDialogHelper.disabled && activity != null && !activity.isFinishing()) {
            boolean bl = PageLifeUtils.isActivityDestroyed(activity);
            if (!bl) {
                Resources resources = activity.getResources();
                String string = resources.getString(R.string.continue_watch_noviewingrightpopup);
                RunnableClickListener3 mRunnableClickListener = new RunnableClickListener3(release);
                String string2 = resources.getString(R.string.payment_use_promotion);
                PromotionClickListener promotionClickListener = new PromotionClickListener(payAction);
                String string3 = resources.getString(R.string.word_button_cancel);
                DialogHelper2.DialogBuilder builder = new DialogHelper2.DialogBuilder(activity);
                builder.title = null;
                builder.message = string;
                // The text passed in as data labels the positive button, which runs the
                // ReleaseOrPayRunnable; the neutral button uses the promotion string, the cancel
                // button runs the AutoScrollRunnable, and dismissal runs the DismissAction.
                builder.positiveText = str;
                builder.positiveListener = mRunnableClickListener;
                builder.neutralText = string2;
                builder.neutralListener = promotionClickListener;
                CancelClickListener cancelClickListener = new CancelClickListener(purchaseListAction);
                builder.negativeText = string3;
                builder.negativeListener = cancelClickListener;
                builder.dismissListener = new DialogDismissListener(dismissAction);
                builder.cancelable = false;
                dialog = builder.build();
            }
        }
        if (dialog == null)
            return;
        dialog.show();
    }

    @Override
    public void onItemClick(View view, Object item, int clickPosition) {
        // The clicked item must be an ItemWrapper whose value is a GenericCurationAdModel; a null
        // wrapper or value returns before navigation and before the analytics event.
        HomeCurationSectionManager manager = (HomeCurationSectionManager) owner;
        GenericCurationModel model = (GenericCurationModel) data;
        ItemWrapper itemWrapper = (ItemWrapper) item;
        Object object = null;
        if (itemWrapper == null || (object = itemWrapper.value) == null)
            return;
        GenericCurationAdModel adModel = (GenericCurationAdModel) object;
        // The section style matters only for URL ads, where it decides whether the web-view host
        // check runs.
        String style = model.style.getType();
        Context context = manager.context;
        String contentType = adModel.contentType;
        handled:
        if (!TextUtils.isEmpty(contentType)) {
            if (TextUtils.equals(contentType, GenericCurationContentType.ARTICLE.name())) {
                // Only the first extracted id is used; an empty list opens nothing.
                ArrayList<String> list = CurationItemExtractor.getContentIds(adModel);
                if (!list.isEmpty()) {
                    ProgramRepository.loadArticle(context, list.get(0), new CallbackAdapter(manager, 1));
                }
            } else if (TextUtils.equals(contentType, GenericCurationContentType.CURATION_DETAIL.name())) {
                // All ids go into both the selection and the GetCurationDetail query body. The
                // response goes to CurationDetailCallback, which gets the selection and a
                // reference to the activity.
                ArrayList<String> list = CurationItemExtractor.getContentIds(adModel);
                if (list.size() > 0) {
                    GenericSeeAllProgramFragment.Selection2 selection = new GenericSeeAllProgramFragment.Selection2(0);
                    selection.ids = list;
                    FragmentActivity activity = manager.activity;
                    ActivityRef activityRef = new ActivityRef(activity);
                    CurationDetailCallback curationDetailCallback = new CurationDetailCallback(selection, activityRef);
                    GqlBodyParam gqlBodyParam = ProgramRepository.buildBodyParam(activity, "GetCurationDetail.graphql", list);
                    ServiceGenerator.createService(GqlProgramApiService.class).getCurationDetail(gqlBodyParam).B(new GqlQueryObserver(curationDetailCallback, gqlBodyParam.query));
                }
            } else if (TextUtils.equals(contentType, GenericCurationContentType.GENRES.name())) {
                // GENRES ads take exactly the same detail query path as CURATION_DETAIL.
                ArrayList<String> list = CurationItemExtractor.getContentIds(adModel);
                if (list.size() > 0) {
                    GenericSeeAllProgramFragment.Selection2 selection = new GenericSeeAllProgramFragment.Selection2(0);
                    selection.ids = list;
                    FragmentActivity activity = manager.activity;
                    ActivityRef activityRef = new ActivityRef(activity);
                    CurationDetailCallback curationDetailCallback = new CurationDetailCallback(selection, activityRef);
                    GqlBodyParam gqlBodyParam = ProgramRepository.buildBodyParam(activity, "GetCurationDetail.graphql", list);
                    ServiceGenerator.createService(GqlProgramApiService.class).getCurationDetail(gqlBodyParam).B(new GqlQueryObserver(curationDetailCallback, gqlBodyParam.query));
                }
            } else if (TextUtils.equals(contentType, GenericCurationContentType.URL.name())) {
                // A URL ad with an empty link opens nothing.
                if (!TextUtils.isEmpty(adModel.link)) {
                    if (!TextUtils.isEmpty(style) && TextUtils.equals(style, GenericCurationPackageStyle.STYLE_PORTRAITADLIST.name())) {
                        String link = adModel.link;
                        boolean isFanloop;
                        String host;
                        if (link != null && (host = Uri.parse(link).getHost()) != null) {
                            // The host is lowercased and must contain the pattern's label either
                            // as its first label or right after a dot, followed by a dot and at
                            // least one more character. A host where that label is glued to other
                            // letters, or that lacks the trailing part, fails and falls through to
                            // the intent path.
                            isFanloop = host.toLowerCase(Locale.getDefault()).matches("(^|.+\\.)fanloop\\..+");
                        } else {
                            isFanloop = false;
                        }
                        if (isFanloop) {
                            // Fanloop links open inside the in-app web view
                            String url = adModel.link;
                            String title = adModel.title;
                            Intrinsics.checkNotNullParameter(url, "url");
                            Bundle bundle = new Bundle();
                            bundle.putString("target_url", url);
                            bundle.putString("from_title", null);
                            bundle.putString("page_title", title);
                            bundle.putBoolean("isCanShare", false);
                            bundle.putBoolean("isEdgedToEdged", false);
                            bundle.putString("customizedScreenName", "");
                            bundle.putBundle("customizedContentGroup", null);
                            Fragment fragment = new ZenteViaWebViewFragment();
                            fragment.setArguments(bundle);
                            NavigationUtils.navigateToTarget(manager.activity, fragment, null);
                            // Leaving the labelled block skips the intent path below but still
                            // reaches the analytics event.
                            break handled;
                        }
                    }
                    String link = adModel.link;
                    if (context != null && link != null) {
                        Uri uri2 = Uri.parse(link);
                        Intent intent = new Intent("android.intent.action.VIEW", uri2);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // The extra carries this app's package name; the intent is then checked
                        // against installed activities.
                        intent.putExtra("com.android.browser.application_id", context.getPackageName());
                        intent.addFlags(268435456);
                        ActivityInfo activityInfo = null;
                        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        Intrinsics.checkNotNullExpressionValue(resolveInfoList, "queryIntentActivities(...)");
                        // Prefer a handler inside this app when one matches the link
                        for (ResolveInfo resolveInfo : resolveInfoList) {
                            ActivityInfo activityInfo2 = resolveInfo.activityInfo;
                            // Entries without activityInfo or from another package are skipped,
                            // and the first match from this app wins.
                            if (activityInfo2 == null || !TextUtils.equals(activityInfo2.packageName, context.getPackageName())) continue;
                            activityInfo = resolveInfo.activityInfo;
                            break;
                        }
                        // With no in-app match the intent stays implicit and the system picks the
                        // handler.
                        if (activityInfo != null) {
                            intent.setPackage(activityInfo.packageName);
                            intent.setClassName(activityInfo.packageName, activityInfo.name);
                        }
                        context.startActivity(intent);
                    }
                }
            } else if (TextUtils.equals(contentType, GenericCurationContentType.PROGRAM.name())) {
                ArrayList<String> list = CurationItemExtractor.getContentIds(adModel);
                if (!list.isEmpty()) {
                    String programId = list.get(0);
                    // The program page opens only when the activity is alive and the view is not
                    // locked. Locking the view for 1000 before opening means a quick second tap
                    // finds it locked and does nothing.
                    if (!PageLifeUtils.isActivityDestroyed(manager.activity) && !ClickBlocker.isLocked(view)) {
                        ClickBlocker.lockClickable(view, 1000);
                        ProgramPageLauncher.open(manager.activity, new ProgramPageArgs(programId, null, null), "curation", false, null);
                    }
                }
            } else if (!TextUtils.isEmpty(adModel.link)) {
                Uri uri = Uri.parse(adModel.link);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(uri);
                // Known deep links are routed through the app scheme
                if (uri != null && DeepLinkParser.parseDeepLink(uri.toString()).page != DeepLinkPage.NONE) {
                    intent.setData(uri.buildUpon().scheme("zentevia").build());
                }
                try {
                    manager.activity.startActivity(intent);
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    // When nothing handles the first intent, the original link is retried with a
                    // bare VIEW intent and any failure there is swallowed. The
                    // ActivityNotFoundException catch must stay above the RuntimeException one,
                    // which it extends, and other runtime errors from the first start are also
                    // swallowed.
                    try {
                        manager.activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(adModel.link)));
                    }
                    catch (Exception exception) {
                    }
                }
                catch (RuntimeException runtimeException) {}
            }
        }
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        // Concatenation never yields null, so trackName is always appended. For title Promo and
        // type URL, adList becomes Promo_Promo_URL with the title appearing twice, and a null
        // title appears as the text null.
        String trackName = adModel.title + "_" + adModel.contentType;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(adModel.title);
        stringBuffer.append("_");
        if (trackName != null) {
            stringBuffer.append(trackName);
        }
        String adList = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(adList, "toString(...)");
        eventBundleBuilder.bundle.putString("adlist", adList);
        // The section's keyName is sent as curation_1 with every AdListClick event, whichever
        // branch ran.
        eventBundleBuilder.putParam("curation_1", model.keyName);
        eventBundleBuilder.sendEvent(manager.activity, "AdListClick");
    }
}
