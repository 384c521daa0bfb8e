package com.seltator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * README's start command: the backend stand-in and the launcher, SplashScreen, in Robolectric;
 * prints the screen it lands on and what that screen shows.
 */
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = next(splash);
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity landed = Robolectric.buildActivity(screen, next).setup().get();
        Thread.sleep(500);
        idle();
        System.out.println("Landed on " + screen.getSimpleName() + ":\n" + texts(landed.getWindow().getDecorView()));
    }
}
