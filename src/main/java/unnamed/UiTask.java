/*
 * Runnable that performs one of three UI jobs on its target, chosen by kind: 0 calls
 * IMAUtils.initialize with the activity's Application, 1 moves an OverflowLayout's children
 * between its two groups so they fit the available width, and any other value redeems an
 * AccountFlowController's pending code. The target is cast to the type the kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplayplayerkit.ima.IMAUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i3 = 0;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int code2 = MainActivity.defaultCode;
                Application application = mainActivity.getApplication();
                Intrinsics.checkNotNullParameter(application, "context");
                // Any failure during initialization is swallowed and the task simply ends.
                try {
                    IMAUtils.initialize(application);
                    return;
                } catch (Throwable th) {
                    return;
                }
            case 1:
                OverflowLayout overflowLayout = (OverflowLayout) this.target;
                ValueAnimator valueAnimator = overflowLayout.indicatorAnimator;
                View show = overflowLayout.moreView;
                View view4 = overflowLayout.rootView;
                // The local names are crossed: source holds the layout's targetGroup and target
                // holds its sourceGroup.
                ViewGroup source = overflowLayout.targetGroup;
                ViewGroup target = overflowLayout.sourceGroup;
                if (target == null || source == null) {
                    return;
                }
                int a = (view4.getWidth() - view4.getPaddingLeft()) - view4.getPaddingRight();
                // Move every child except the last one back into the visible group
                while (source.getChildCount() > 1) {
                    // Taking index count-2 each pass and inserting at 0 keeps the moved children
                    // in their original order; source's last child stays where it is.
                    int indexOfChild = source.getChildCount() - 2;
                    View childAt = source.getChildAt(indexOfChild);
                    source.removeViewAt(indexOfChild);
                    target.addView(childAt, 0);
                }
                if (show != null) {
                    // 8 is View.GONE, so the more view takes no width while the fit is measured.
                    show.setVisibility(8);
                }
                int totalNeedWidth = OverflowLayout.measureWidth(overflowLayout.leadingView);
                // Like source's last child, target's last child is neither measured nor moved.
                int childCount = target.getChildCount() - 1;
                for (int i4 = 0; i4 < childCount; i4++) {
                    totalNeedWidth += OverflowLayout.measureWidth(target.getChildAt(i4));
                }
                // Example: available 300, leading 50 and children 100, 100, 100 total 350; a
                // 40-wide more view makes 390, and dropping the first child leaves 290, so only
                // that child moves.
                if (totalNeedWidth > a) {
                    if (show != null) {
                        show.setVisibility(0);
                        totalNeedWidth += OverflowLayout.measureWidth(show);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    int i5 = totalNeedWidth;
                    for (int i6 = 0; i6 < childCount; i6++) {
                        View childAt2 = target.getChildAt(i6);
                        i5 -= OverflowLayout.measureWidth(childAt2);
                        arrayList2.add(childAt2);
                        // Children are taken from the front until the remaining width fits; when
                        // there are none to take, nothing moves.
                        if (i5 <= a) {
                            break;
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        target.removeViews(0, arrayList2.size());
                        int size = arrayList2.size();
                        while (i3 < size) {
                            int indexOfChild2 = source.getChildCount() - 1;
                            // Each moved view is inserted just before source's last child, so the
                            // moved views keep their order ahead of it.
                            source.addView((View) arrayList2.get(i3), indexOfChild2);
                            i3++;
                        }
                        return;
                    }
                    return;
                }
                View view5 = overflowLayout.indicatorView;
                // When everything fits and the indicator is visible (0 is View.VISIBLE), the hide
                // animation is cancelled and the indicator animator starts, unless it already has.
                if (view5 != null && view5.getVisibility() == 0 && !valueAnimator.isStarted()) {
                    overflowLayout.hideAnimator.cancel();
                    valueAnimator.start();
                    return;
                }
                return;
            default:
                AccountFlowController accountFlowController = (AccountFlowController) this.target;
                FragmentActivity fragmentActivity = accountFlowController.activityRef.get();
                // The reference can yield null, and then the code is not redeemed.
                if (fragmentActivity != null) {
                    String str = accountFlowController.pendingCode;
                    new RedeemCodePresenter(fragmentActivity, null).redeemPromotion(fragmentActivity, str);
                    return;
                }
                return;
        }
    }
}
