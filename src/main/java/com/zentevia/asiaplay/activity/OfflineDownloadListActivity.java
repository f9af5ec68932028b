/*
 * Hosts the offline download list in a screen locked to landscape on tablets and to portrait on
 * other devices. onCreate times its own setup with a Firebase Performance trace, inflates the
 * layout, locks the orientation and adds the list fragment only on a fresh start. Back presses are
 * offered to that fragment first, and the screen closes only when the fragment does not consume
 * them.
 */
package com.zentevia.asiaplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener;
import com.zentevia.asiaplay.fragment.downloadToWatch.OfflineDownloadListFragment;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

public class OfflineDownloadListActivity extends AppCompatActivity{

    /**
     * Builds an explicit intent for this screen and launches it from the given context; no extras
     * are passed.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, OfflineDownloadListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle){
        // The trace starts before super.onCreate and stops after the fragment commit, so it
        // measures layout inflation, orientation locking and fragment setup together.
        Trace trace = FirebasePerformance.startTrace("OfflineDownloadListActivity");
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_offline_dtw);
        lockOrientation();

        // The bundle is null only on first creation; after re-creation the fragment manager
        // restores the fragment itself, and adding it again would stack a second copy.
        if(bundle == null){
            OfflineDownloadListFragment offlineDownloadListFragment = OfflineDownloadListFragment.newInstance();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment's tag is its class name, and onBackPressed looks it up by that same
            // tag, so the two must stay in step.
            fragmentTransaction.add(R.id.dtw_offline_page, offlineDownloadListFragment, OfflineDownloadListFragment.class.getName());
            fragmentTransaction.commit();
        }
        trace.stop();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(OfflineDownloadListFragment.class.getName());
        boolean tryToCloseFragment = true;
        // handleBackPressed returning true means the fragment consumed the press; the default
        // behaviour runs when the fragment is missing, is not a listener, or returns false.
        if(fragment != null && fragment instanceof OnFragmentBackPressedListener){
            tryToCloseFragment = !((OnFragmentBackPressedListener)fragment).handleBackPressed();
        }
        if(tryToCloseFragment){
            super.onBackPressed();
        }
    }

//<editor-fold desc="Lock orientation" defaultstate="collapsed">
    public void lockOrientation(){
        // Called from onCreate right after setContentView.
        if(CommonUtils.isTablet(this)){
            ScreenUtils.lockLandscape(this);
        }
        else{
            ScreenUtils.lockPortrait(this);
        }
    }
//</editor-fold>
}
