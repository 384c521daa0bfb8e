// Stand-in for the Tasks API's TaskExecutors: a runs tasks on the main thread.
package r1.f.a.d.o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j {

    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
