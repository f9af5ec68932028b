/*
 * Wraps AsyncTask so its callbacks receive a target held only weakly, letting the target be
 * collected while work runs. Each stage re-reads the reference. If the target is gone,
 * doInBackground returns null without calling runInBackground and the pre and post hooks are
 * skipped. A hook may therefore run before the work yet not after it.
 */
package com.zentevia.asiaplay.tool;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
        extends AsyncTask<Params, Progress, Result> {

    public WeakReference<WeakTarget> target;

    public WeakAsyncTask(WeakTarget target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public final Result doInBackground(Params... params) {
        WeakTarget host = target.get();
        if (host != null) {
            return this.runInBackground(host, params);
        } else {
            return null;
        }
    }

    public abstract Result runInBackground(WeakTarget target, Params... params);

    @Override
    public final void onPreExecute() {
        WeakTarget host = target.get();
        if (host != null) {
            this.onPreExecuteHook(host);
        }
    }

    public void onPreExecuteHook(WeakTarget target) { }

    @Override
    public final void onPostExecute(Result result) {
        WeakTarget host = target.get();
        if (host != null) {
            this.onResultDelivered(host, result);
        }
    }

    public void onResultDelivered(WeakTarget target, Result result) { }
}
