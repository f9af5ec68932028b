package com.zentevia.asiaplay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The deep-link entry: it has no layout. It hands the link it was opened with (action, data and
 * extras) to MainActivity, which parses and opens it, and closes.
 */
public class LinkDispatcherActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent link = getIntent();
        if (link != null) {
            Intent forward = new Intent(this, MainActivity.class);
            forward.setAction(link.getAction());
            forward.setData(link.getData());
            if (link.getExtras() != null) {
                forward.putExtras(link.getExtras());
            }
            // MainActivity is single-task: a running one gets the link through onNewIntent.
            forward.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(forward);
        }
        finish();
    }
}
