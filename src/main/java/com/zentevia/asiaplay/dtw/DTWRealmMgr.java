/*
 * Holds the Realm setup for the download store and a single background HandlerThread on which
 * queued Realm work runs. getConfiguration lazily builds one shared configuration, and getRealm
 * opens instances from it. executeRunnable posts plain Runnables and
 * executeTransactionWithListener sends TransactionMessages to the same queue, so work runs one
 * item at a time in submission order. RealmHandler opens a Realm for each transaction, runs it,
 * reports to the optional listener and closes the Realm in a finally block. init must run before
 * getRealm, because Realm.init has to precede building the configuration.
 */
package com.zentevia.asiaplay.dtw;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.zentevia.asiaplay.dtw.realmodel.DownloadItem;
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.dtw.realmodel.DownloadUserInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

public class DTWRealmMgr {

    /**
     * Volatile so that the double-checked null tests in getConfiguration and startThread see a
     * fully published value.
     */
    public static volatile RealmConfiguration configuration;
    public static volatile HandlerThread handlerThread;
    public static volatile Handler handler;
    public static volatile boolean initialized;

    public static final Object[] configLock = new Object[]{};
    public static final Object[] threadLock = new Object[]{};

    @RealmModule(
            classes = {
                    DownloadTask.class,
                    DownloadItem.class,
                    DownloadUserInfo.class
            }
    )
    public static class DTWModule {
    }

    /**
     * Later calls return without calling Realm.init again, because initRealm sets initialized.
     */
    public static synchronized void init(Context context){
        if (!initialized) {
            initRealm(context);
        }
    }

    /**
     * The first null test avoids taking threadLock once the thread exists; the second stops two
     * racing callers from each starting a thread.
     */
    public static void startThread(){
        if (handlerThread == null) {
            synchronized (threadLock) {
                if (handlerThread == null) {
                    HandlerThread t = new HandlerThread("DTWRealmMgrThread");
                    t.start();
                    // The handler is bound to the new thread's Looper, so everything sent to it
                    // runs on that thread.
                    Handler h = new RealmHandler(t.getLooper());

                    handlerThread = t;
                    handler = h;
                }
            }//end of synchronized
        }//end of if: handlerThread == null
    }

    public static synchronized boolean isInitialized(){
        return initialized;
    }

    public static void log(String msg){
    }

    public static class RedundantAliveDownloadTaskException extends RuntimeException{}

    public interface TransactionOnWorkThreadListener{
        void onSuccess();
        void onError(Throwable t);
    }

    public static void executeRunnable(String label, final Runnable runnable){
        startThread();
        handler.post(new Runnable(){
            @Override
            public void run() {
                // currentThreadTimeMillis measures the worker thread's CPU time, not wall time, so
                // waiting or sleeping inside the runnable is not counted.
                long startMillis =  SystemClock.currentThreadTimeMillis();
                runnable.run();
                long diff = SystemClock.currentThreadTimeMillis() - startMillis;
                log("CPDownloadManager DTWRealmMgr executeRunnable: " + label + " END takes: " + diff);
            }
        });
    }

    public static void executeTransaction(Realm.Transaction transaction){
        executeTransactionWithListener(transaction, null);
    }

    public static void executeTransactionWithListener(Realm.Transaction transaction,
                                                      TransactionOnWorkThreadListener listener){
        startThread();
        // Message.obtain reuses a pooled Message; the transaction and listener travel in obj for
        // RealmHandler to unpack.
        Message message = Message.obtain();
        message.obj = new TransactionMessage(transaction, listener);
        handler.sendMessage(message);
    }

    public static RealmConfiguration getConfiguration(){
        if (configuration == null) {
            synchronized (configLock) {
                if (configuration == null) {
                    configuration = new RealmConfiguration.Builder()
                            .name("dtw_db.realm")
                            .schemaVersion(1L)
                            .modules(new DTWModule())
                            .build();
                }
            }//end of synchronized
        }//end of if

        return configuration;
    }

    public static Realm getRealm(){
        return Realm.getInstance(getConfiguration());
    }

    public static synchronized void initRealm(Context context){
        Realm.init(context);
        initialized = true;
    }

    public static class RealmHandler extends Handler {

        public RealmHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            log("handleMessage start process");
            // Posted Runnables are dispatched as the message callback and never reach
            // handleMessage, so every message here comes from executeTransactionWithListener and
            // the cast holds.
            TransactionMessage m = (TransactionMessage) msg.obj;
            Realm.Transaction transaction = m.transaction;
            Realm realm = getRealm();

            try {
                // If onSuccess itself throws, control falls into the catch and the same listener
                // then receives onError with that throwable.
                realm.executeTransaction(transaction);
                log("handleMessage transaction done");

                if (m.listener != null) {
                    m.listener.onSuccess();
                }

                log("handleMessage transaction onSuccess done");
            } catch (Throwable t) {
                if (m.listener != null) {
                    // Exceptions from onError are swallowed so the worker thread and its Looper
                    // keep running.
                    try {
                        m.listener.onError(t);
                    } catch (Throwable error) {
                    }
                }

                log("handleMessage transaction onError done");
            } finally {
                // Each message opens its own Realm instance, and closing it here balances that
                // open whether the transaction succeeded or failed.
                realm.close();
            }

            log("handleMessage process End");
        }
    }

    public static class TransactionMessage{
        public Realm.Transaction transaction;
        public TransactionOnWorkThreadListener listener;

        public TransactionMessage(Realm.Transaction transaction, TransactionOnWorkThreadListener listener) {
            this.transaction = transaction;
            this.listener = listener;
        }
    }
}
