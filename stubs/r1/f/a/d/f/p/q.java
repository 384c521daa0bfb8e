// Stand-in for the Play services helper that turns a pending API result into a Task:
// the Task succeeds with `response` (its field a set to the result) or fails with the same exception.
package r1.f.a.d.f.p;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import r1.f.a.d.f.m.k;

public class q {

    public static <R, K extends k> Task<K> a(Task<R> pendingResult, final K response) {
        final TaskCompletionSource<K> task = new TaskCompletionSource<>();
        pendingResult.addOnCompleteListener(new OnCompleteListener<R>() {
            @Override
            public void onComplete(Task<R> done) {
                if (done.isSuccessful()) {
                    response.a = done.getResult();
                    task.setResult(response);
                } else {
                    task.setException(done.getException());
                }
            }
        });
        return task.getTask();
    }
}
