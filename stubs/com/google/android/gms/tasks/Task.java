// Stand-in for Play services' Task: a result that is already known when the task is handed out
// (the stand-ins that return one finish their work first), delivered to listeners as they are added.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // Calls it inline; Play services posts it to the main thread.
        if (exception == null) listener.onSuccess(result);
        return this;
    }
}
