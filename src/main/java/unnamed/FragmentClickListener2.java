/*
 * One click listener serves two screens, and the mode picks the action. Mode 0 is a back action on
 * the series item page: it closes any showing overlay and list popup, then dispatches a back
 * press. Any other mode is the save action on the profile edit page. It validates the email and
 * nickname fields and puts errors on them. Only if both pass does it build an UpdateMeParam, show
 * a dialog, call the profile API with an observer and hide the keyboard.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.UpdateMeParam;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.commonlib.regex.EmailFilter;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;
import com.zentevia.asiaplay.fragment.MyProfileEditFragment;
import com.zentevia.asiaplay.MyProfileCacheStore;

public final class FragmentClickListener2
  implements View.OnClickListener
{
  /**
   * 0 selects the series-page back action and any other value the profile-save action; the
   * fragment must be of the matching type or the cast in onClick fails.
   */
  public final int mode;
  public final BaseFragment fragment;
  
  public FragmentClickListener2(BaseFragment paramBaseFragment, int paramInt)
  {
    this.mode = paramInt;
    this.fragment = paramBaseFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    int i = this.mode;
    BaseFragment localBaseFragment = this.fragment;
    switch (i)
    {
    case 0: 
    {
      GenericSeriesItemPageFragment localGenericSeriesItemPageFragment = (GenericSeriesItemPageFragment)localBaseFragment;
      // Both checks stop the action once the activity or the fragment is already destroyed.
      if ((!PageLifeUtils.isActivityDestroyed(localGenericSeriesItemPageFragment.getActivity())) && (!PageLifeUtils.isFragmentDestroyed(localGenericSeriesItemPageFragment)))
      {
        // Any showing overlay or list popup is closed before the back press is dispatched.
        if ((localGenericSeriesItemPageFragment.overlayPopup != null) && (localGenericSeriesItemPageFragment.overlayPopup.isShowing())) {
          localGenericSeriesItemPageFragment.overlayPopup.setVisibility(8);
        }
        if ((localGenericSeriesItemPageFragment.listPopupWindow != null) && (localGenericSeriesItemPageFragment.listPopupWindow.isShowing())) {
          localGenericSeriesItemPageFragment.listPopupWindow.dismiss();
        }
        if (localGenericSeriesItemPageFragment.getActivity() != null) {
          localGenericSeriesItemPageFragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
      }
      return;
    }
    default: 
    {
      MyProfileEditFragment localMyProfileEditFragment = (MyProfileEditFragment)localBaseFragment;
      if (PageLifeUtils.isFragmentDestroyed(localMyProfileEditFragment)) {
        return;
      }
      EditText localEmailEdit = localMyProfileEditFragment.emailEdit;
      // String.valueOf turns a missing field into the text "null"; when the email field is absent,
      // validation below is skipped and valid starts as true.
      String str = String.valueOf(localEmailEdit != null ? localEmailEdit.getText() : null);
      EditText localEditText = localMyProfileEditFragment.emailEdit;
      int gender = 0;
      boolean valid;
      if (localEditText != null)
      {
        // An empty email gets a fill-in error naming the email field. A non-empty email that fails
        // EmailFilter gets the invalid-email error. Both cases focus the field and change the
        // delete button's visibility.
        if (TextUtils.isEmpty(str))
        {
          localEditText.requestFocus();
          localEditText.setError(localMyProfileEditFragment.getString(R.string.ProfileEditPage_fillin_fieldtiltle, localMyProfileEditFragment.getString(R.string.ProfileEditPage_PlaceHolderEmail)));
          ImageView localImageView = localMyProfileEditFragment.emailDeleteButton;
          if (localImageView != null) {
            localImageView.setVisibility(8);
          }
          valid = false;
        }
        else if (new EmailFilter().isValid(str))
        {
          valid = true;
        }
        else
        {
          localEditText.requestFocus();
          localEditText.setError(localMyProfileEditFragment.getString(R.string.ProfileEditPage_invalidEmail_error));
          ImageView localImageView = localMyProfileEditFragment.emailDeleteButton;
          if (localImageView != null) {
            localImageView.setVisibility(8);
          }
          valid = false;
        }
      }
      else
      {
        valid = true;
      }
      // The nickname is checked even after an email failure, so one click can mark both fields; an
      // empty nickname clears valid even when the email passed.
      EditText localNickNameEdit = localMyProfileEditFragment.nickNameEdit;
      if ((localNickNameEdit != null) && (TextUtils.isEmpty(localNickNameEdit.getText())))
      {
        localNickNameEdit.setError(localMyProfileEditFragment.getString(R.string.ProfileEditPage_fillin_fieldtiltle, localMyProfileEditFragment.getString(R.string.ProfileEditPage_PlaceHolderNickname)));
        ImageView localImageView = localMyProfileEditFragment.nickNameDeleteButton;
        if (localImageView != null) {
          localImageView.setVisibility(8);
        }
        valid = false;
      }
      // Nothing is sent unless every check above passed.
      if (valid)
      {
        String str1;
        try
        {
          // A null or throwing date format gives an empty birthday string, so the update still
          // goes out.
          str1 = MyProfileEditFragment.DateTextFormatter.formatDate(localMyProfileEditFragment.birthYear, localMyProfileEditFragment.birthMonth, localMyProfileEditFragment.birthDay);
          if (str1 == null) {
            str1 = "";
          }
        }
        catch (Exception localException1)
        {
          int j = CPLog.LOG_LEVEL;
          str1 = "";
        }
        EditText localEmailEdit2 = localMyProfileEditFragment.emailEdit;
        // Email and nickname are read from the fields again here for the request body.
        String str2 = String.valueOf(localEmailEdit2 != null ? localEmailEdit2.getText() : null);
        EditText localNickNameEdit2 = localMyProfileEditFragment.nickNameEdit;
        String str3 = String.valueOf(localNickNameEdit2 != null ? localNickNameEdit2.getText() : null);
        FragmentActivity localFragmentActivity = localMyProfileEditFragment.getActivity();
        // Without an attached activity, no dialog, request or keyboard change happens, even for
        // valid input.
        if (localFragmentActivity != null)
        {
          AccountDialogHolder localAccountDialogHolder = new AccountDialogHolder();
          // The dialog is shown before the request starts, and the same holder is handed to the
          // callback built just below.
          DialogHelper.show(localFragmentActivity, localAccountDialogHolder, true, 15000, false);
          String localGenderText = localMyProfileEditFragment.defaultText;
          UpdateProfileCallback localUpdateProfileCallback = new UpdateProfileCallback(localAccountDialogHolder, localMyProfileEditFragment);
          MyProfileCacheStore localMyProfileCacheStore = MyProfileCacheStore.INSTANCE;
          ProfileInfoApiService localProfileInfoApiService = ServiceGenerator.createService(ProfileInfoApiService.class);
          UpdateMeParam localUpdateMeParam = new UpdateMeParam();
          // Billing address and cell phone are always sent as empty strings.
          localUpdateMeParam.withBillingAddress("");
          localUpdateMeParam.withBirthday(str1);
          localUpdateMeParam.withCellPhone("");
          localUpdateMeParam.withEmail(str2);
          // Gender is set only when defaultText is non-null; for "2" the request carries 2.
          if (localGenderText != null)
          {
            try
            {
              gender = Integer.parseInt(localGenderText);
            }
            catch (Exception localException2)
            {
              // an unparsable gender is sent as 0
            }
            localUpdateMeParam.withGender(gender);
          }
          localUpdateMeParam.withNickName(str3);
          // The observer also receives the nickname, email and birthday that were sent. The
          // keyboard is hidden as soon as subscribe returns.
          localProfileInfoApiService.updateMe(localUpdateMeParam).subscribe(new UpdateMeObserver(localUpdateProfileCallback, str3, str2, str1));
          KeyboardUtils.hideKeyboard(localFragmentActivity);
        }
      }
      return;
    }
    }
  }
}
