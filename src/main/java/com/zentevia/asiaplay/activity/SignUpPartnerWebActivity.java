/*
 * Hosts SignUpPartnerWebFragment full-screen. onCreate draws edge to edge, copies the target URL
 * and program id extras into the fragment's arguments, adds the fragment to the webPage container
 * and installs a back-press callback.
 */
package com.zentevia.asiaplay.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.SignUpPartnerWebFragment;
import com.zentevia.asiaplay.utils.ScreenUtils;

import kotlin.Pair;
import unnamed.SignUpPartnerBackCallback;

public class SignUpPartnerWebActivity extends AppCompatActivity {

    /**
     * Set from the ARG_ANIMATION extra, and 0 when the extra is absent.
     */
    public int animationType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ScreenUtils.applyEdgeToEdge(getWindow());
        setContentView(R.layout.activity_webpage);

        Intent intent = getIntent();
        animationType = intent.getIntExtra("ARG_ANIMATION", 0);
        // A missing string extra still goes into the bundle, as a null value under its key.
        Bundle b = BundleKt.bundleOf(new Pair<>("ARG_TARGET_URL", intent.getStringExtra("ARG_TARGET_URL")),
                new Pair<>("ARG_PROGRAM_ID", intent.getStringExtra("ARG_PROGRAM_ID")));

        loadFragment(new SignUpPartnerWebFragment(), b);

        // Passing this as the lifecycle owner ties the callback to the activity's lifecycle, so it
        // stops receiving back presses once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new SignUpPartnerBackCallback(this));
    }

    private void loadFragment(Fragment fragment, Bundle extras) {
        fragment.setArguments(extras);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.webPage, fragment, "SignUpPartnerWebFragment");
        // commitAllowingStateLoss lets the add go ahead even after state has been saved, though
        // the change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
