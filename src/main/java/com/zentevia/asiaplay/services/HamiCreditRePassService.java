/*
 * Runs a batch of "repass" rounds for a requested credit count on the IntentService worker thread.
 * The count is first added to a stored remaining counter. Each round asks HamiUtils to touch the
 * user; on success it posts a message to RepassHandler. The handler lowers the credit count,
 * reports one pass to the partner API and lowers the stored counter by one. Rounds are two seconds
 * apart and end at the first failed touch or once stopped is set. Counter updates lock on
 * HamiUtils.class.
 */
package com.zentevia.asiaplay.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService;
import com.zentevia.asiaplay.cloud.callback.EmptyCallback;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.hami.HamiUtils;
import com.zentevia.asiaplay.tool.RecordTool;

import java.io.IOException;
import java.util.Objects;

@Deprecated
public class HamiCreditRePassService extends IntentService implements HamiUtils.HamiTouchListener {
    public static final int DEFAULT_VALUE = 0;
    public RepassHandler handler;
    /**
     * Set by onDestroy, stopService and onResult; checked after each round to end the batch early.
     */
    public boolean stopped;

    public static final class RepassHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            int logLevel = CPLog.LOG_LEVEL;
            HamiUtils.decreaseHamiCreditCount(null);
            ((PartnerApiService) ServiceGenerator.createService(PartnerApiService.class))
                    .increaseHamiPassCount(Integer.toString(1)).enqueue(EmptyCallback.getInstance());
            synchronized (HamiUtils.class) {
                int remainCount = RecordTool.getCurrentRepassRemain();
                if (remainCount > 0) {
                    RecordTool.setCurrentRepassRemain(remainCount - 1);
                }
            }
        }
    }

    public HamiCreditRePassService() {
        super("MyIntentService");
        // If the process dies before onHandleIntent returns, the intent is delivered again, so
        // rounds of that batch may run again.
        setIntentRedelivery(true);
    }

    @Override
    public final void onResult(HamiUtils.HamiTouchResult result) {
        boolean success = result.isSuccess;
        // Equals !success: a successful touch clears the flag and any failure sets it.
        this.stopped = !success || (!success && result.isHami);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.stopped = true;
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        int count = intent.getIntExtra("hami_credit", 0);
        // Caps a batch at 100 rounds; an extra of 150 runs 100 rounds, and a missing extra gives 0
        // rounds.
        if (count > 100) {
            count = 100;
        }
        getApplicationContext();
        synchronized (HamiUtils.class) {
            int remainCount = RecordTool.getCurrentRepassRemain();
            // The counter is raised by the whole batch up front and lowered once per successful
            // round, so afterwards it still includes rounds that never ran.
            RecordTool.setCurrentRepassRemain(count + remainCount);
        }
        int logLevel = CPLog.LOG_LEVEL;
        int i = 0;
        for (; i < count; i++) {
            try {
                HamiUtils.HamiTouchResult[] result = new HamiUtils.HamiTouchResult[1];
                getApplicationContext();
                int requestLogLevel = CPLog.LOG_LEVEL;
                HamiUtils.HamiTouchListener callback = new HamiUtils.HamiTouchListener() {
                    @Override
                    public final void onResult(HamiUtils.HamiTouchResult authResult) {
                        result[0] = authResult;
                        authResult.toString();
                        int defaultValue = HamiCreditRePassService.DEFAULT_VALUE;
                        int callbackLogLevel = CPLog.LOG_LEVEL;
                    }
                };
                try {
                    HamiUtils.doTouchHamiUser(getApplicationContext(), true, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Objects.toString(result[0]);
                int resultLogLevel = CPLog.LOG_LEVEL;
                // result[0] is read right after doTouchHamiUser returns, so only a result
                // delivered before that return counts. Otherwise it is null and the batch ends.
                HamiUtils.HamiTouchResult authResult = result[0];
                boolean stopped = authResult == null || !authResult.isSuccess;
                if (!stopped) {
                    // The handler exists here because onStartCommand runs before each intent
                    // reaches onHandleIntent.
                    this.handler.sendEmptyMessage(1);
                    Thread.sleep(2000L);
                } else {
                    return;
                }
            } catch (InterruptedException e2) {
                // An interrupted sleep does not end the batch; only the stopped check below can
                // end it early.
                e2.printStackTrace();
            }
            if (this.stopped) {
                break;
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Handler() binds to the looper of the calling thread, so messages are handled on the main
        // thread, where onStartCommand runs.
        if (this.handler == null) {
            getApplication();
            this.handler = new RepassHandler();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean stopService(Intent name) {
        this.stopped = true;
        return super.stopService(name);
    }
}
