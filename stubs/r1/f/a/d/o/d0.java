// Stand-in for the Tasks API's Task implementation. The task is completed once with
// setResult or setException; listeners always run later through their executor (the main
// thread unless given), also when added after completion.
package r1.f.a.d.o;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class d0<T> extends h<T> {

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(T value, Exception error) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    // runs `call` on `executor` once the task is complete
    private void listen(final Executor executor, final Runnable call) {
        synchronized (this) {
            if (!complete) {
                pending.add(new Runnable() {
                    @Override
                    public void run() {
                        executor.execute(call);
                    }
                });
                return;
            }
        }
        executor.execute(call);
    }

    @Override
    public h<T> a(final e listener) {
        listen(j.a, new Runnable() {
            @Override
            public void run() {
                if (d()) {
                    listener.a(b());
                }
            }
        });
        return this;
    }

    @Override
    public h<T> a(final c<T> listener) {
        listen(j.a, new Runnable() {
            @Override
            public void run() {
                listener.a(d0.this);
            }
        });
        return this;
    }

    // failure listener, run on `executor` with the exception
    public h<T> a(Executor executor, final d listener) {
        listen(executor, new Runnable() {
            @Override
            public void run() {
                if (!d()) {
                    listener.a(getException());
                }
            }
        });
        return this;
    }

    @Override
    public synchronized boolean d() {
        return complete && exception == null;
    }

    @Override
    public synchronized T b() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
