// Stand-in for the Play services helper that turns a pending API result into a Task:
// the Task succeeds with `response` (its field a set to the result) or fails with the same exception.
package r1.f.a.d.f.p;

import r1.f.a.d.f.m.k;
import r1.f.a.d.o.c;
import r1.f.a.d.o.d0;
import r1.f.a.d.o.h;

public class q {

    public static <R, K extends k> h<K> a(h<R> pendingResult, final K response) {
        final d0<K> task = new d0<>();
        pendingResult.a(new c<R>() {
            @Override
            public void a(h<R> done) {
                if (done.d()) {
                    response.a = done.b();
                    task.setResult(response);
                } else {
                    task.setException(done.getException());
                }
            }
        });
        return task;
    }
}
