/*
 * Copies a shared link to the clipboard without showing any screen of its own. Each intent,
 * whether the launch intent passed on by onCreate or a later one, goes through onNewIntent, which
 * closes the activity when it is done. Only the ACTION_COPY_TO_CLIPBOARD action, matched
 * case-insensitively, copies the KEY_SHARE extra and shows a success toast.
 */
package com.zentevia.asiaplay.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.asiaplay.R;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

public class ShareCopyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Trace trace = FirebasePerformance.startTrace("ShareCopyActivity");
        super.onCreate(savedInstanceState);

        Intent intent=getIntent();
        // The launch intent takes the same path as later intents, and that path calls finish, so
        // the activity closes in the same onCreate call.
        this.onNewIntent(intent);

        trace.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //null user label, copy still from share.
        if(null!=intent &&
                "ACTION_COPY_TO_CLIPBOARD".equalsIgnoreCase(intent.getAction())) {
            String shareLink = intent.getStringExtra("KEY_SHARE");

            intent.getStringExtra("action");
            intent.getStringExtra("category");
            intent.getStringExtra("label");
            intent.getStringExtra("referralSource");

            String userLabel = intent.getStringExtra("user_label");
            // The clip's label falls back to the link itself when there is no user_label extra;
            // the link is always the copied text.
            String actionString = userLabel == null ? shareLink : userLabel;
            //ClipboardManager
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(actionString, shareLink);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, R.string.Copy_Succeed, Toast.LENGTH_SHORT).show();
        }
        // Runs for every intent, whether it matched, did not match or was null.
        finish();
    }

}
