/*
 * Implements a one-argument callback whose behaviour depends on the actionId fixed at
 * construction, with target cast to a different type in each branch. Id 0 works on a
 * ChannelChatRoomFragment's chat list. Id 1 reads the e-mail and name fields of a SearchBar2 and
 * logs whether they differ from the stored originals. It then shows an error hint or submits the
 * profile. Any other id treats target as a video id and returns whether the PlaylistVideoItem
 * argument carries that id.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.regex.EmailFilter;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;
import com.zentevia.asiaplay.model.social.PlaylistVideoItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared lambda holder; {@code actionId} selects which handler runs.
 */
public final class ClickHandler6 implements Function1 {
    public final int actionId;
    public final Object target;

    public ClickHandler6(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        int actionId = this.actionId;
        Object obj = this.target;
        switch (actionId) {
            case 0:
                ChannelChatRoomFragment fragment = (ChannelChatRoomFragment) obj;
                View it = (View) p0;
                String indexKey = ChannelChatRoomFragment.INDEX_KEY;
                Intrinsics.checkNotNullParameter(it, "it");
                androidx.recyclerview.widget.x adapter = fragment.chatAdapter;
                // chatAdapter acts as a lateinit property: when it is unset the Kotlin helper
                // throws an UninitializedPropertyAccessException naming it, so the throw null
                // after it is never reached.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                if (adapter.h() > 0) {
                    RecyclerView chatList = fragment.getBinding().chatRecyclerView;
                    // The field is read and checked again rather than reusing the earlier local,
                    // so the same uninitialized check applies here too.
                    androidx.recyclerview.widget.x currentAdapter = fragment.chatAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                    // Passes the last index: with h() returning 5, n0 receives 4.
                    chatList.n0(currentAdapter.h() - 1);
                }
                return Unit.INSTANCE;
                
            case 1:
                SearchBar2 searchBar = (SearchBar2) obj;
                Intrinsics.checkNotNullParameter((View) p0, "it");
                Context context = ((FlowPresenter) searchBar.presenter).getContext();
                // Without a context nothing is validated, logged or submitted, and the call still
                // returns Unit.
                if (context != null) {
                    EditText emailInput = searchBar.emailInput;
                    Editable emailText;
                    String email;
                    // A missing input or missing text leaves email null, which the checks below
                    // treat the same as an empty address.
                    if (emailInput != null && (emailText = emailInput.getText()) != null) {
                        email = emailText.toString();
                    } else {
                        email = null;
                    }
                    String name = null;
                    EditText nameInput = searchBar.nameInput;
                    if (nameInput != null) {
                        Editable nameText = nameInput.getText();
                        if (nameText != null) {
                            name = nameText.toString();
                        }
                    }
                    // areEqual treats two nulls as equal, so changed is false only when both
                    // fields match their originals; editing just the e-mail gives info_changed 1.
                    boolean changed = !(Intrinsics.areEqual(name, searchBar.originalName) && Intrinsics.areEqual(email, searchBar.originalEmail));
                    EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                    eventBundleBuilder.bundle.putInt("info_changed", changed ? 1 : 0);
                    Context applicationContext = CPApplication.appContext;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The event goes out before validation, so it is logged even when an error
                    // hint is shown.
                    eventBundleBuilder.sendEvent(applicationContext, "ProfileCompletionClick");
                    boolean isValid = new EmailFilter().isValid(email);
                    // Three outcomes: a non-empty but invalid address gets the invalid-email hint,
                    // a null or empty one gets the no-email hint, and only a non-empty valid
                    // address is submitted.
                    if (email == null || email.length() == 0 || !isValid) {
                        if (email != null && email.length() != 0) {
                            if (!isValid) {
                                // emailInput is not null here, because a non-null email can only
                                // come from its text.
                                searchBar.emailInput.requestFocus();
                                ErrorHints.show(searchBar.errorView, context.getString(R.string.SignUpPage_invalidemail_error));
                            }
                        } else {
                            View emailView = searchBar.emailInput;
                            if (emailView != null) {
                                emailView.requestFocus();
                            }
                            ErrorHints.show(searchBar.errorView, context.getString(R.string.SignUpPage_noemail_error));
                        }
                    } else {
                        if (name == null || name.length() == 0) {
                            Intrinsics.checkNotNullParameter(email, "<this>");
                            Intrinsics.checkNotNullParameter(email, "missingDelimiterValue");
                            // Without a name, derive one from the part of the e-mail before "@"
                            int atIndex = hj8.w(email, "@", 0, false, 6);
                            String localPart;
                            if (atIndex == -1) {
                                localPart = email;
                            } else {
                                localPart = email.substring(0, atIndex);
                                Intrinsics.checkNotNullExpressionValue(localPart, "substring(...)");
                            }
                            name = ij8.L(20, localPart);
                        }
                        searchBar.actionHandler.onAction(new AccountLoginAction.SubmitProfile(name, email));
                    }
                }
                return Unit.INSTANCE;
                
            // Reached for every actionId other than 0 and 1; the result is a boxed Boolean rather
            // than Unit.
            default:
                String videoId = (String) obj;
                PlaylistVideoItem item = (PlaylistVideoItem) p0;
                Intrinsics.checkNotNullParameter(item, "it");
                return Intrinsics.areEqual(item.getId(), videoId);
        }
    }
}
