package de.brilevel.uwandroid;

import android.os.Handler;
import android.util.Log;

public class SplashThread extends Thread{

    /** LogCat-Tag **/
    private static final String TAG = "codivo";

    // splash-time
    private volatile boolean stopped = false;
    private int splashTime = 3000;

    // handler um wieder in den MainThread zu rufen
    final Handler mHandler = new Handler();
    Runnable mainThreadCallback;

    /**
     * waits until the splash time is over or a stop is requested, then posts the callback
     */
    @Override
    public void run() {
        try {
            int waited = 0;
            // Polls in 100 ms steps, so a stop request is noticed within about 100 ms. The default
            // 3000 ms gives at most 30 steps.
            while (!stopped && waited < splashTime) {
                sleep(100);
                // After a stop, the last sleep is not added to waited.
                if (!stopped) {
                    waited += 100;
                    Log.v(TAG, "SplashThread::splashThread - wait... "+waited);
                }
            }
        } catch(InterruptedException e) {} finally {
            Log.v(TAG, "SplashThread::splashThread - callback");
            // The callback is posted in finally, so it runs after a timeout, a stop or an
            // interrupt alike. It runs on the Looper of the thread that built this object.
            mHandler.post(mainThreadCallback);
        }
    }

    /**
     * set the callback
     * @param callback
     */
    public void setCallback(Runnable callback){
        mainThreadCallback = callback;
    }

    /**
     * request stop
     */
    public synchronized void requestStop() {
        stopped = true;
    }
}
