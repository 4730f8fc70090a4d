package com.jalritra.dailyworkoutplan.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import v1.RemoteFetcher;

/**
 * Opens the app from its launcher intent and follows the intents that its clicks start.
 */
final class AppScreens {
    private AppScreens() {
    }

    /**
     * With no promotion server set, the home screen's list request goes to a closed port. Every
     * sound is known to Robolectric's media player, so the app's players can be created.
     */
    static StarterActivity openHome() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        if (System.getProperty(RemoteFetcher.SERVER_PROPERTY) == null) {
            System.setProperty(RemoteFetcher.SERVER_PROPERTY, "http://localhost:1/");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalritra.dailyworkoutplan");
        StarterActivity home = Robolectric.buildActivity(StarterActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static Intent clickAndGetStarted(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Clicks an entry of the home screen and opens the screen that it starts.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFromHome(int id) throws ClassNotFoundException {
        Intent intent = clickAndGetStarted(openHome(), id);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
