package unnamed;

import androidx.lifecycle.LiveData;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiTaskConsumer implements Function1 {
    public final int kind;
    public final Object owner;

    public MultiTaskConsumer(Object o, int i) {
        this.kind = i;
        this.owner = o;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ParentalInputPinFragment parentalInputPinFragment = (ParentalInputPinFragment) this.owner;
                SmsError smsError = (SmsError) obj;
                // A null error carries no detail to act on, so the generic error dialog is shown.
                if (smsError == null) {
                    parentalInputPinFragment.showUnexpectedErrorDialog();
                } else if (smsError.type == ParentalRequestType.VALID_PARENTAL_CONTROL_PIN_CODE) {
                    ErrorCode2 errorCode = smsError.errorCode;

                    // INVALID_PIN_CODE shows the wrong-PIN text and ERROR the bad-format text,
                    // both as inline warnings, while every other code opens the error dialog; a
                    // null errorCode throws NullPointerException at the switch.
                    switch (errorCode) {
                        case INVALID_PIN_CODE: {
                            String message = parentalInputPinFragment.getString(R.string.ParentalControl_PIN_incorrect);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            parentalInputPinFragment.showWarning(message);
                            break;
                        }
                        case ERROR: {
                            String message = parentalInputPinFragment.getString(R.string.ParentalControl_format_incorrect);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            parentalInputPinFragment.showWarning(message);
                            break;
                        }
                        default:
                            parentalInputPinFragment.showUnexpectedErrorDialog();
                            break;
                    }
                } else {
                    parentalInputPinFragment.showUnexpectedErrorDialog();
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "_connection");
                // The finally block closes the statement whether the read returns or throws.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM rating_remind WHERE uid=?");
                try {
                    // Here owner is the uid to match; a null uid binds SQL NULL, and because
                    // uid=NULL is never true in SQL, that query returns an empty list.
                    String str = (String) this.owner;
                    if (str == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, str);
                    }
                    // Column positions are found by name once, before the loop, so the mapping
                    // does not rely on the column order of SELECT *.
                    int uidIndex = StatementColumns.indexOf(statement, "uid");
                    int remindCountIndex = StatementColumns.indexOf(statement, "remindCount");
                    int lastHappenVersionIndex = StatementColumns.indexOf(statement, "lastHappenVersion");
                    int beginHappenDateIndex = StatementColumns.indexOf(statement, "beginHappenDate");
                    int completeIndex = StatementColumns.indexOf(statement, "complete");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        RatingRemindInfo info = new RatingRemindInfo();
                        info.uid = statement.getText(uidIndex);
                        // Integer columns are read as long and cast to int, so a stored 2147483648
                        // would become -2147483648.
                        info.remindCount = (int) statement.getLong(remindCountIndex);
                        info.lastHappenVersion = (int) statement.getLong(lastHappenVersionIndex);
                        // beginHappenDate is the nullable column and stays null when the stored
                        // value is NULL.
                        if (statement.isNull(beginHappenDateIndex)) {
                            info.beginHappenDate = null;
                        } else {
                            info.beginHappenDate = statement.getText(beginHappenDateIndex);
                        }
                        info.complete = (int) statement.getLong(completeIndex);
                        arrayList.add(info);
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            default:
                SocialPersonalPlaylistShareCardFragment socialPersonalPlaylistShareCardFragment = (SocialPersonalPlaylistShareCardFragment) this.owner;
                LoadState2 loadState = (LoadState2) obj;
                int i = CPLog.LOG_LEVEL;
                Objects.toString(loadState);
                int i2;
                // A null state maps to -1, which matches no branch below and ends in
                // NoWhenBranchMatchedException.
                if (loadState == null) {
                    i2 = -1;
                } else {
                    // The WhenMappings table turns the enum ordinal into branch numbers 1 to 4, so
                    // the branches follow that table and not the ordinal itself.
                    i2 = SocialPersonalPlaylistShareCardFragment.WhenMappings.$SwitchMap$unnamed$LoadState2[loadState.ordinal()];
                }

                if (i2 == 1) {
                    Objects.toString(loadState);
                } else if (i2 == 2) {
                    // Branch 2 shows the share_download_image notice and then resets the share
                    // state the same way branch 3 does.
                    FragmentNotices.show(socialPersonalPlaylistShareCardFragment, R.string.share_download_image);
                    ShareCardViewModel viewModel = socialPersonalPlaylistShareCardFragment.viewModel;
                    if (viewModel != null) {
                        LiveData liveData = viewModel.shareState;
                        if (liveData.d() != null && liveData.d() != LoadState2.TODO) {
                            liveData.k(LoadState2.TODO);
                        }
                    } else {
                        // An unset view model throws UninitializedPropertyAccessException instead
                        // of a NullPointerException.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else if (i2 == 3) {
                    ShareCardViewModel viewModel2 = socialPersonalPlaylistShareCardFragment.viewModel;
                    if (viewModel2 != null) {
                        LiveData liveData2 = viewModel2.shareState;
                        if (liveData2.d() != null && liveData2.d() != LoadState2.TODO) {
                            liveData2.k(LoadState2.TODO);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else if (i2 != 4) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
