// Stand-in for Play services' Task: the outcome of work that is already done, handed to each
// listener on the main thread after the call that added it returns, as Play's tasks complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class Task<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T result;
    private Exception failure;

    public Task(Callable<T> work) {
        try {
            // The work runs on the calling thread inside the constructor, while Play's integrity
            // tasks complete later and asynchronously.
            result = work.call();
        } catch (Exception e) {
            failure = e;
        }
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        mainHandler.post(() -> {
            if (failure == null) listener.onSuccess(result);
        });
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        mainHandler.post(() -> {
            if (failure != null) listener.onFailure(failure);
        });
        return this;
    }
}
