/*
 * Click handler for the purchased section of MyListFragment. It acts only when the list already
 * has an adapter and the user is logged in. It then builds a SeeAllProgramFragment with the
 * purchased title, a reminder, a callback, the purchased flag, no filter and a fixed screen name.
 * Finally it hands that fragment to PushNotificationParser.invokeOnFragment with
 * PushTarget.MyList.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.PushTarget;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.MyListFragment;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.tool.LoginTool;

public final class SeeAllPurchasedClickListener implements View.OnClickListener {
   public final MyListFragment fragment;
   public final PurchasedMovieList binding;

   public SeeAllPurchasedClickListener(MyListFragment fragment, PurchasedMovieList binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      RecyclerView recyclerView = this.binding.recyclerView;
      // A click before the adapter is set, or while logged out, does nothing.
      if (recyclerView.getAdapter() != null && LoginTool.isLogin()) {
         Fragment owner = this.fragment;
         // Both strings are looked up from this context rather than from the fragment.
         Context context = com.zentevia.asiaplay.R();
         String referralSource = GoogleTool.ReferralSource_SeeAllPage_Purchased;
         String title = context.getString(R.string.title_my_pruchased_redeem);
         SeeAllCallback callback = new SeeAllCallback();
         String reminder = context.getString(R.string.DataDisplayMyList);
         ((ProgramListAdapter) recyclerView.getAdapter()).getItems();
         SeeAllProgramFragment seeAllFragment = new SeeAllProgramFragment();
         // The title travels in the arguments under extra_title.
         Bundle args = BundleFactory.create("extra_title", title);
         // The reminder key is added only when the lookup returned a string.
         if (reminder != null) {
            args.putString("reminder", reminder);
         }

         // The fields below are set directly on the new fragment after its arguments are passed to
         // M0.
         seeAllFragment.M0(args);
         seeAllFragment.callback = callback;
         TextUtils.isEmpty(referralSource);
         seeAllFragment.isPurchased = true;
         seeAllFragment.extraData = null;
         seeAllFragment.showFilter = false;
         seeAllFragment.screenName = "MyListPurchaseAndRedeemed";
         // The fragment is passed along with the context returned by com.zentevia.asiaplay.R() and
         // the MyList push target.
         PushNotificationParser.invokeOnFragment(com.zentevia.asiaplay.R(), seeAllFragment, PushTarget.MyList);
      }
   }
}
