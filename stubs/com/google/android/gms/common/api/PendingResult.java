// Plain stand-in for Google Play services' PendingResult: the Google Play services app is absent on
// these machines. Holds a result worked out by the stand-in and hands it to the callback later on
// the main thread, as the real one answers asynchronously.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R mResult;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(mResult);
            }
        });
    }

    /** The result itself, without waiting: the stand-in has it at once. */
    public R await() {
        return mResult;
    }
}
