/*
 * Holds the root layout of a web view screen and its four required child views. bind looks each
 * child up by id in a fixed order: bottom bar, navigation bar, status bar, then web view. It wraps
 * the navigation bar in its own binding and throws a NullPointerException naming the first id it
 * cannot find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.ScrollObserverWebView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

public final class WebViewLayoutBinding
{
    public final View bottomNavigationBar;
    public final NavigationBarBinding navigationBar;
    public final View statusBar;
    public final ScrollObserverWebView webView;
    public final SlidingRelativeLayout root;
    
    public WebViewLayoutBinding(final SlidingRelativeLayout root, final View bottomNavigationBar, final NavigationBarBinding navigationBar, final View statusBar, final ScrollObserverWebView webView) {
        this.root = root;
        this.bottomNavigationBar = bottomNavigationBar;
        this.navigationBar = navigationBar;
        this.statusBar = statusBar;
        this.webView = webView;
    }
    
    public static WebViewLayoutBinding bind(final View view) {
        // id always holds the resource currently being looked up, so the error names the first
        // missing view. For example, if the status bar is absent, id is still status_bar when the
        // loop of checks falls through.
        int id = R.id.bottom_navigation_bar;
        final View viewById = ViewBindings.findChildViewById(view, R.id.bottom_navigation_bar);
        if (viewById != null) {
            id = R.id.navigation_bar;
            final View viewById2 = ViewBindings.findChildViewById(view, R.id.navigation_bar);
            if (viewById2 != null) {
                final NavigationBarBinding bind = NavigationBarBinding.bind(viewById2);
                id = R.id.status_bar;
                final View viewById3 = ViewBindings.findChildViewById(view, R.id.status_bar);
                if (viewById3 != null) {
                    id = R.id.webView;
                    // A view with this id that is not a ScrollObserverWebView throws
                    // ClassCastException here instead of taking the missing-view path.
                    final ScrollObserverWebView scrollObserverWebView = (ScrollObserverWebView) ViewBindings.findChildViewById(view, R.id.webView);
                    if (scrollObserverWebView != null) {
                        // The root view is cast to SlidingRelativeLayout, so any other root type
                        // throws ClassCastException.
                        return new WebViewLayoutBinding((SlidingRelativeLayout)view, viewById, bind, viewById3, scrollObserverWebView);
                    }
                }
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        // The message carries the full resource name rather than the numeric id.
        sb.append(view.getResources().getResourceName(id));
        throw new NullPointerException(sb.toString());
    }
}
