// Stand-in for the Play services helper that turns a pending API result into a Task:
// the Task succeeds with `response` (its result set) or fails with the same exception.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingResultUtil {

    public static <R extends Result, T extends Response<R>> Task<T> toResponseTask(Task<R> pendingResult, final T response) {
        final TaskCompletionSource<T> task = new TaskCompletionSource<>();
        pendingResult.addOnCompleteListener(new OnCompleteListener<R>() {
            @Override
            public void onComplete(Task<R> done) {
                if (done.isSuccessful()) {
                    response.setResult(done.getResult());
                    task.setResult(response);
                } else {
                    task.setException(done.getException());
                }
            }
        });
        return task.getTask();
    }
}
