/*
 * Turns a thematic package response into a ThematicPage and gives it to liveData through l,
 * passing null on error or on a null response. The page takes its title from the SEO block, parses
 * its two colours and picks a button style. Each child entry then becomes a WidgetSection with its
 * text buttons, banner images, spacing and link. The page colour and button style are copied into
 * every widget. A widget is dropped whole when its style cannot be resolved or any of its buttons
 * lacks a known style or a title.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlDeviceUrl;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.cloud.model3.GqlSeoInfo;
import com.zentevia.asiaplay.cloud.model3.GqlThematicBannerImageOutput;
import com.zentevia.asiaplay.cloud.model3.GqlThematicOutput;
import com.zentevia.asiaplay.cloud.model3.GqlThematicPackage;
import com.zentevia.asiaplay.cloud.model3.GqlThematicWidgetSpacing;
import com.zentevia.asiaplay.cloud.model3.GqlThematicWidgetTextButtonOutput;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ThematicPackageCallback extends GqlCallback {
    public final MutableLiveData<ThematicPage> liveData;

    public ThematicPackageCallback(MutableLiveData<ThematicPage> mutableLiveData, String str) {
        super(str);
        this.liveData = mutableLiveData;
    }

    @Override // unnamed.GqlCallback
    public final void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        // Errors pass null to l, just as a null response does in onSuccess.
        this.liveData.l(null);
    }

    @Override // unnamed.GqlCallback
    public final void onSuccess(Object obj) {
        ArrayList arrayList = null;
        ThematicPage thematicPage = null;
        GqlThematicPackage gqlThematicPackage = (GqlThematicPackage) obj;
        if (gqlThematicPackage != null) {
            thematicPage = new ThematicPage();
            try {
                GqlResourceStatus resourceStatus = gqlThematicPackage.status;
                String statusName;
                if (resourceStatus == null || (statusName = resourceStatus.name()) == null) {
                    statusName = "";
                }
                GenericResourceStatus.valueOf(statusName);
            } catch (Exception e) {
                GenericResourceStatus fallbackStatus = GenericResourceStatus.INITIAL;
            }
            GqlSeoInfo seo = gqlThematicPackage.seo;
            // A missing SEO block leaves the title null.
            thematicPage.title = seo != null ? seo.title : null;
            thematicPage.backgroundColor = ThematicPage.Companion.parseColor(-16777216, gqlThematicPackage.backgroundColor);
            thematicPage.curationTitleColor = ThematicPage.Companion.parseColor(-1, gqlThematicPackage.curationTitleColor);
            // LIGHT is the default. The loop does not stop at a match, so the last style whose key
            // equals textButtonsStyle wins, and a null textButtonsStyle matches only a style whose
            // key is null.
            ThematicPage.ButtonStyle buttonStyle = ThematicPage.ButtonStyle.LIGHT;
            for (ThematicPage.ButtonStyle candidate : ThematicPage.ButtonStyle.values()) {
                if (Intrinsics.areEqual(candidate.getKey(), gqlThematicPackage.textButtonsStyle)) {
                    buttonStyle = candidate;
                }
            }
            thematicPage.buttonStyle = buttonStyle;
            Iterable children = gqlThematicPackage.children;
            // Without children, widgets ends as null rather than an empty list. With children,
            // null entries and unresolved widgets are skipped.
            if (children != null) {
                arrayList = new ArrayList();
                widgets:
                for (GqlThematicOutput gqlThematicOutput : (Iterable<GqlThematicOutput>) children) {
                    WidgetSection widgetSection = null;
                    if (gqlThematicOutput != null) {
                        // resolve combines widgetStyle with dataType; a null result keeps the
                        // entry out of widgets.
                        WidgetSection.WidgetStyle widgetStyle = WidgetSection.WidgetStyle.Companion.resolve(gqlThematicOutput.widgetStyle, gqlThematicOutput.dataType);
                        if (widgetStyle != null) {
                            widgetSection = new WidgetSection(widgetStyle);
                            widgetSection.id = gqlThematicOutput.id;
                            widgetSection.title = gqlThematicOutput.title;
                            widgetSection.biTitle = gqlThematicOutput.biTitle;
                            widgetSection.synopsis = gqlThematicOutput.synopsis;
                            Iterable textButtons = gqlThematicOutput.textButtons;
                            ArrayList buttonList;
                            if (textButtons != null) {
                                buttonList = new ArrayList();
                                for (GqlThematicWidgetTextButtonOutput gqlThematicWidgetTextButtonOutput : (Iterable<GqlThematicWidgetTextButtonOutput>) textButtons) {
                                    // Uses the same lookup rule as the button style: there is no
                                    // early exit, so the last matching ThemeStyle is kept, and no
                                    // match leaves themeStyle null.
                                    Iterator<WidgetSection.ThemeStyle> it = WidgetSection.ThemeStyle.getEntries2().iterator();
                                    WidgetSection.ThemeStyle themeStyle = null;
                                    while (it.hasNext()) {
                                        WidgetSection.ThemeStyle candidateStyle = it.next();
                                        if (Intrinsics.areEqual(candidateStyle.getStyle(), gqlThematicWidgetTextButtonOutput.styles)) {
                                            themeStyle = candidateStyle;
                                        }
                                    }
                                    String title = gqlThematicWidgetTextButtonOutput.title;
                                    if (themeStyle == null || title == null) {
                                        // a button without a known style or title drops the whole widget
                                        continue widgets;
                                    }
                                    WidgetSection.WidgetItem widgetItem = new WidgetSection.WidgetItem(themeStyle, title);
                                    GqlDeviceUrl deviceUrl = gqlThematicWidgetTextButtonOutput.deviceUrl;
                                    String redirectUrl = gqlThematicWidgetTextButtonOutput.redirectUrl;
                                    // Each button's link is resolved from both its device URL and
                                    // its redirect URL.
                                    widgetItem.link = ThematicPage.Companion.resolveLink(deviceUrl, redirectUrl);
                                    WidgetSection.TargetType targetType = null;
                                    try {
                                        String redirectType = gqlThematicWidgetTextButtonOutput.redirectType;
                                        // A null redirect type becomes an empty string, and no
                                        // enum constant can have that name. valueOf then throws,
                                        // and the same catch leaves the type null.
                                        if (redirectType == null) {
                                            redirectType = "";
                                        }
                                        targetType = WidgetSection.TargetType.valueOf(redirectType);
                                    } catch (Exception e) {
                                        // unknown redirect types leave the link type unset
                                    }
                                    widgetItem.linkType = targetType;
                                    // Buttons are appended in response order. Buttons already
                                    // added are discarded along with the widget if a later button
                                    // fails the check above.
                                    buttonList.add(widgetItem);
                                }
                            } else {
                                // A null textButtons leaves the widget's buttons null, while an
                                // empty list gives an empty button list.
                                buttonList = null;
                            }
                            widgetSection.textButtons = buttonList;
                            GqlThematicBannerImageOutput bannerImage = gqlThematicOutput.bannerImage;
                            WidgetSection.WidgetImage widgetImage;
                            // Each of the three poster sizes is read on its own, so a banner can
                            // have any mix of null URLs.
                            if (bannerImage != null) {
                                widgetImage = new WidgetSection.WidgetImage();
                                GqlPosters.Poster mobile = bannerImage.mobile;
                                widgetImage.mobileUrl = mobile != null ? mobile.photoUrl : null;
                                GqlPosters.Poster tabletPortrait = bannerImage.tabletPortrait;
                                widgetImage.tabletPortraitUrl = tabletPortrait != null ? tabletPortrait.photoUrl : null;
                                GqlPosters.Poster tabletLandscape = bannerImage.tabletLandscape;
                                widgetImage.tabletLandscapeUrl = tabletLandscape != null ? tabletLandscape.photoUrl : null;
                            } else {
                                widgetImage = null;
                            }
                            widgetSection.bannerImage = widgetImage;
                            // These copy page values that are set before the loop, so those
                            // assignments must stay ahead of it.
                            widgetSection.curationTitleColor = thematicPage.curationTitleColor;
                            widgetSection.buttonStyle = thematicPage.buttonStyle;
                            GqlThematicWidgetSpacing spacing = gqlThematicOutput.spacing;
                            WidgetSection.Paging paging;
                            // Spacing maps to a Paging that holds only top and bottom; with no
                            // spacing, it stays null.
                            if (spacing != null) {
                                paging = new WidgetSection.Paging();
                                paging.top = spacing.top;
                                paging.bottom = spacing.bottom;
                            } else {
                                paging = null;
                            }
                            widgetSection.spacing = paging;
                            // The widget link uses only the device URL, with null for the redirect
                            // URL.
                            widgetSection.link = ThematicPage.Companion.resolveLink(gqlThematicOutput.deviceUrl, null);
                        }
                    }
                    // Only built widgets are added; entries that were null or had no resolvable
                    // style add nothing.
                    if (widgetSection != null) {
                        arrayList.add(widgetSection);
                    }
                }
            }
            thematicPage.widgets = arrayList;
        }
        // A null response reaches this point with thematicPage still null.
        this.liveData.l(thematicPage);
    }
}
