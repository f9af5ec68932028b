/*
 * Opens URLs inside or outside the app by building ACTION_VIEW intents with the BROWSABLE category
 * and resolving them through PackageManager. createBrowseIntent supplies the intent for openUrl
 * and openUrlInOwnApp. openWebPageWithChooser and openWebPageInBrowser build their own intents and
 * leave out this app's package, the latter through queryBrowserPackages. buildIntentFromUrl only
 * turns intent:, android-app: or other URLs into an intent and launches nothing.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.net.URISyntaxException

object BrowseUtils {

    @JvmStatic
    fun isHandledByOwnApp(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        if (packageManager != null) {
            val ris = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            run {
                for (ri in ris) {
                    if (context.packageName != null && context.packageName == ri.activityInfo.packageName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun openPlayStoreListing(context: Context) {
        val packageName = "com.zentevia.asiaplay";
        // The boolean from openUrl is discarded, so the caller cannot tell whether the listing
        // opened.
        openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
    }

    /**
     * Open url by default browse app or android system.
     * @return true open successfully
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean {
        if (context == null) return false
        if (url == null) return false
        val intent: Intent? = createBrowseIntent(context, url)
        if (intent != null) {
            // ActivityNotFoundException (nothing resolves the intent) and SecurityException (the
            // resolved activity refuses the caller) both lead to false.
            try {
                context.startActivity(intent)
                return true
            } catch (ex: ActivityNotFoundException) {
            } catch (ex: SecurityException) {
            }
        }
        return false
    }

    /**
     * Open url by our own app
     * @return true open successfully
     */
    @JvmStatic
    fun openUrlInOwnApp(context: Context?, url: String?): Boolean {
        if (context == null) return false
        if (url == null) return false
        val intent: Intent = createBrowseIntent(context, url) ?: return false
        val packageManager = context.packageManager
        val resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        var activityInfo: ActivityInfo? = null
        // Picks the first resolver whose package is this app. With none, the intent stays unpinned
        // and the system resolves it as it would for openUrl, which may mean another app or a
        // chooser.
        for (resolveInfo in resolveInfoList) {
            if (resolveInfo.activityInfo != null && TextUtils.equals(resolveInfo.activityInfo.packageName, context.packageName)) {
                activityInfo = resolveInfo.activityInfo
                break
            }
        }
        // Setting both the package and the class aims the intent at that exact activity.
        if (activityInfo != null) {
            //open url by our own activity.
            intent.setPackage(activityInfo.packageName);
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }
        try {
            context.startActivity(intent);
        } catch (ex: ActivityNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Offers the URL to every app except this one, and flags 0 lists all matching activities, not
     * only default-category ones. Example: resolvers [this app, A, B] give intents for A and B, so
     * a chooser opens with A as its target and B as an initial intent. A single other app A is
     * launched directly. If only this app resolves the URL, the unpinned intent is started.
     */
    @JvmStatic
    fun openWebPageWithChooser(context: Context?, webPageUrl: String?): Boolean {
        if (context == null) return false
        if (webPageUrl == null) return false
        val uri = Uri.parse(webPageUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val packageManager = context.packageManager
        val appList = packageManager.queryIntentActivities(intent, 0)
        val localPackageName = context.packageName
        val extraIntents = ArrayList<Intent>()
        val hasApp = appList.size > 0
        val i = appList.iterator()
        while (i.hasNext()) {
            val info = i.next()
            val packageName = info.activityInfo.packageName
            if (localPackageName != packageName) {
                val newIntent = Intent(Intent.ACTION_VIEW, uri)
                newIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                newIntent.setPackage(packageName)
                extraIntents.add(newIntent)
            }
        }
        val extraIntentsSize = extraIntents.size
        if (extraIntentsSize == 1) {
            val finalIntent = extraIntents[0]
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(finalIntent)
            return true
        } else if (extraIntentsSize > 1) {
            val chooserTitle: CharSequence? = null
            // removeAt(0) turns the first intent into the chooser's target so it is not listed
            // again among the initial intents.
            val finalIntent = Intent.createChooser(extraIntents.removeAt(0), chooserTitle)
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray())
            context.startActivity(finalIntent)
            return true
        } else if (extraIntentsSize == 0 && hasApp) {
            //Only our own app can handle it, start the original intent.
            try {
                // Launch failures are swallowed, and this path returns false whether or not the
                // launch succeeded.
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
        // Also reached when nothing resolves the URL at all.
        return false
    }

    /**
     * Open web page by the first other browser, or by Chrome if there is none.
     */
    @JvmStatic
    fun openWebPageInBrowser(activity: Activity, webPageUrl: String): Boolean {
        val uri = Uri.parse(webPageUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //filter our app
        val excludePackages = ArrayList<String>()

        excludePackages.add(activity.packageName)
        // The first remaining package follows PackageManager's resolver order. If only this app,
        // or nothing, handles the URL, the intent is pinned to Chrome's package, and a failed
        // launch is logged and returns false.
        val filterPackages = queryBrowserPackages(activity, intent, excludePackages)
        if (filterPackages != null && filterPackages.size > 0) {
            intent.setPackage(filterPackages[0])
            try {
                activity.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                CPLog.e("openWebPageViaBrowserForceDefaultPackage: ", e)
            } catch (e: SecurityException) {
                CPLog.e("openWebPageViaBrowserForceDefaultPackage: ", e)
            }
        } else {
            //if no other browser, just open with Chrome
            val chromePackage = "com.android.chrome"
            intent.setPackage(chromePackage)
            try {
                activity.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                CPLog.e("openWebPageViaBrowserForceDefaultPackage: ", e)
            } catch (e: SecurityException) {
                CPLog.e("openWebPageViaBrowserForceDefaultPackage: ", e)
            }
        }
        return false
    }

    /**
     * Build browser intent from the web page url
     */
    fun buildIntentFromUrl(url: String?): Intent? {
        if (url != null) {
            val uri = Uri.parse(url)
            if (uri != null) {
                if ("intent" == uri.scheme) {
                    return try {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        null
                    }
                } else if ("android-app" == uri.scheme) {
                    return try {
                        Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    return intent
                }
            }
        }
        return null
    }

    /**
     * Create browse intent that used with the web url
     */
    fun createBrowseIntent(context: Context?, url: String?): Intent? {
        if (context == null) return null
        if (url == null) return null
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // EXTRA_APPLICATION_ID carries this app's package so a browser that honours it can reuse
        // one window for this app's links. FLAG_ACTIVITY_NEW_TASK lets callers start the intent
        // from a non-activity context.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Query the packages handling the browser intent, without the excluded ones.
     */
    fun queryBrowserPackages(context: Context, intent: Intent, excludePackageNames: ArrayList<String>): ArrayList<String> {
        // Never returns null; the list is empty when nothing resolves. removeAll drops every
        // occurrence of each excluded name, and the rest keep resolver order. Example: resolvers
        // [own, A, A] with own excluded give [A, A].
        val ris = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageNames = ArrayList<String>()
        if (ris.size > 0) {
            for (ri in ris) {
                if (ri != null && ri.activityInfo != null) {
                    val packageName = ri.activityInfo.packageName
                    if (packageName != null) {
                        packageNames.add(packageName)
                    }
                }
            }
            if (excludePackageNames.size > 0) {
                packageNames.removeAll(excludePackageNames)
            }
        }
        return packageNames
    }
}
