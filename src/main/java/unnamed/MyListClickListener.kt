/*
 * Handles clicks for two screens, chosen by kind. Kind 0 toggles the hero banner's current item in
 * the user's list. It first stops on missing data, guest users and repeated taps. It then logs a
 * ClickMyList event, flips the local state, rebinds and shows a toast. Last, it calls the create
 * or delete API with a callback that holds the banner, pager and id. Any other kind toggles
 * select-all in the deletion fragment, and requests the item list instead when totalCount is
 * negative.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.MyListDeletionMVPFragment
import com.zentevia.asiaplay.model.home.FeatureTopModel
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.tool.LoginTool

class MyListClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val heroBanner = this.target as HotPickCarousel
                val model: FeatureTopModel? = heroBanner.getItemAt(heroBanner.currentPosition)
                if (model==null){
                    return
                }

                val drawerStates = heroBanner.drawerStates
                val activity: FragmentActivity? = heroBanner.activity
                if (activity==null){
                    return
                }

                val id = model.id
                if (id == null){
                    return
                }

                val isLogin = LoginTool.isLogin()
                if (isLogin.not()){
                    // A guest is sent to the login screen and the item's state is not changed.
                    LoginTool.launchLoginUIDueToGuest(activity,null)
                    return
                }

                val viewPager: ViewPager2? = heroBanner.viewPager
                if (viewPager==null){
                    return
                }

                // While the pager's ClickBlocker lock is held, a repeated tap is ignored; this
                // method takes the lock but does not release it.
                if (ClickBlocker.isLocked(viewPager))return
                ClickBlocker.lockClickable(viewPager)
                // An id with no entry counts as not in the list.
                val wasInMyList = drawerStates[id] == true
                val bundle = EventBundleBuilder()
                // The yes/no flag records the new state, not the old one.
                bundle.setYesNo(!wasInMyList)
                bundle.setItemId(model.id)
                bundle.setItemName(model.titleEng ?: "")
                bundle.setItemVariant(GenericModelUtils.getTrackingType(model.type))
                bundle.setPosition("Hotpick")
                bundle.sendEvent(activity, "ClickMyList")
                // Local state flips before the request is sent, so the rebind and toast show the
                // new state at once. For example, if wasInMyList is false, the event carries yes,
                // the toast says addToMyList, and createDrawers is called.
                drawerStates[id] = !wasInMyList

                heroBanner.bindCurrentItem()
                val layout: ConstraintLayout? = heroBanner.constraintLayout
                if (layout != null) {
                    if (!wasInMyList) {
                        ToastHelper.show(layout, R.string.addToMyList, ToastIconType.OK)
                    } else {
                        ToastHelper.show(layout, R.string.removeFromMyList, ToastIconType.CANCEL)
                    }
                }

                // The request follows the state before the flip: an item that was in the list is
                // deleted, and any other item is created.
                if (wasInMyList) {
                    MembershipProgramApi.deleteDrawers(
                        activity, ProgramIdList.of(id), RemoveFromMyListCallback(
                            heroBanner, viewPager, id
                        )
                    )
                } else {
                    MembershipProgramApi.createDrawers(
                        activity, ProgramIdList.of(
                            id
                        ), AddToMyListCallback(heroBanner, viewPager, id)
                    )
                }

            }
            else -> {
                // A null target throws here. Nothing happens when the fragment has no adapter or
                // the presenter has no list adapter.
                val deletionFragment = this.target as MyListDeletionMVPFragment?
                if (deletionFragment!!.adapter != null) {
                    val presenter = deletionFragment.presenter
                    val listAdapter = presenter.listAdapter
                    if (listAdapter != null) {
                        // With a negative totalCount, this click only requests the item list
                        // through ListResultCallback and returns without changing the selection.
                        if (presenter.totalCount < 0) {
                            presenter.api.getItemList(
                                null,
                                0,
                                1000,
                                ListResultCallback(presenter))
                            return
                        } else {
                            // Toggle between "select all" and "select none".
                            val selected = listAdapter.selectedItems
                            // For example, with totalCount 5 and 5 selected, the selection is
                            // cleared; with 3 of 5 selected, every adapter item is selected.
                            if (selected.size == presenter.totalCount) {
                                listAdapter.selectedItems.clear()
                                listAdapter.onSelectionChanged()
                            } else {
                                val cleared = listAdapter.selectedItems
                                cleared.clear()
                                val selectedItems = listAdapter.selectedItems
                                val items = listAdapter.items
                                // Clearing first makes the selection hold exactly the adapter's
                                // items; items must not be null here.
                                selectedItems.addAll(items!!)
                                listAdapter.onSelectionChanged()
                            }

                            // The view gets the new selected count and the total, so its labels
                            // follow the toggle.
                            val deletionView = presenter.view as MyListDeletionView?
                            if (deletionView != null) {
                                val size = listAdapter.selectedItems.size
                                deletionView.updateSelectionCount(size, presenter.totalCount)
                                deletionView.updateSelectionState(size)
                            }

                        }
                    }
                }
            }
        }

    }
}
