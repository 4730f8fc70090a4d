/*
 * Starts a local HTTP server for each test and points RemoteFetcher at it through a system
 * property, so the home screen's promotion cards load their list and images over real HTTP. The
 * tests then check the plan and menu entries with the intents they start, the counter kept under
 * "bio", the rate action, the cards and the exit dialog. tearDown stops the server and clears the
 * property so no test inherits another's address.
 */
package com.jalritra.dailyworkoutplan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.jalritra.dailyworkoutplan.Activities.AppScreens.clickAndGetStarted;
import static com.jalritra.dailyworkoutplan.Activities.AppScreens.openHome;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritra.dailyworkoutplan.R;
import com.jalritra.dailyworkoutplan.untils.DayExerciseItem;
import com.jalritra.dailyworkoutplan.untils.WorkoutPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import v1.PrefsStore;
import v1.RemoteFetcher;

@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The promotion-list stand-in in stubs/promo, served from this test with its image
        // addresses pointed at this server.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        final String base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int status = 200;
            if (path.equals("/dietsandfitness.php")) {
                // The list names its images under a fixed local address; that part is rewritten so
                // they are fetched from this server's port.
                body = new String(Files.readAllBytes(Paths.get("stubs/promo/dietsandfitness.php")), "UTF-8")
                        .replace("http://localhost:8000/", base).getBytes("UTF-8");
            } else if (Files.exists(Paths.get("stubs/promo" + path))) {
                // Any other path is served as a file under stubs/promo when one exists.
                body = Files.readAllBytes(Paths.get("stubs/promo" + path));
            } else {
                status = 404;
                body = new byte[0];
            }
            // A length of -1 tells HttpServer there is no body, which is how the empty 404 reply
            // is sent.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty(RemoteFetcher.SERVER_PROPERTY, base);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(RemoteFetcher.SERVER_PROPERTY);
    }

    @Test
    public void launcherIntentOpensTheHomeScreen() {
        StarterActivity home = openHome();
        // The home screen opened by the launcher intent shows this card title and stays open.
        assertEquals("Upper Body", ((TextView) home.findViewById(R.id.txt11t)).getText().toString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void planButtonOpensPlayerOnDayZeroOfThatPlan() {
        StarterActivity home = openHome();
        Intent started = clickAndGetStarted(home, R.id.linq3);
        assertEquals(DoExerciseActivity.class.getName(), started.getComponent().getClassName());
        WorkoutPrefs prefs = new WorkoutPrefs(home);
        // linq3 saves plan id 2 and day 0 before the player starts.
        assertEquals(2, prefs.getCurrentPlanId());
        assertEquals(0, prefs.getCurrentDay());
        DayExerciseItem day = started.getParcelableExtra("DAY_EXERCISE");
        // plan_arms.json, day 0, in English by default.
        assertEquals("Push-ups", day.exercises.get(0).name);
        // Push-ups here are counted in reps, not timed.
        assertFalse(day.exercises.get(0).timeBased);
        // NUMBER_WO is 0 for the first day; the -1 default would show the extra was missing.
        assertEquals(0, started.getIntExtra("NUMBER_WO", -1));
    }

    @Test
    public void everyFourthClickAsksForAnAdAndStillOpensTheScreenWhenNoneIsReady() {
        StarterActivity home = openHome();
        int[] ids = {R.id.linq1, R.id.lin1, R.id.lin2, R.id.lin4};
        for (int id : ids) {
            // Each click must still start a screen while no interstitial is ready to show.
            assertNotNull(clickAndGetStarted(home, id));
        }
        // The counter under "bio" grows by one per click.
        assertEquals(4, new PrefsStore(home).getInt("bio"));
        // The counter is kept across a restart.
        assertEquals(4, StarterActivity.prefs.getInt("bio"));
        // A new home screen goes on counting from 4, so this fifth click stores 5.
        assertNotNull(clickAndGetStarted(openHome(), R.id.linq2));
        assertEquals(5, StarterActivity.prefs.getInt("bio"));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        StarterActivity home = openHome();
        assertEquals(HistoryActivity.class.getName(), clickAndGetStarted(home, R.id.lin1).getComponent().getClassName());
        assertEquals(AlarmActivity.class.getName(), clickAndGetStarted(home, R.id.lin2).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), clickAndGetStarted(home, R.id.lin3).getComponent().getClassName());
        assertEquals(BMIActivity.class.getName(), clickAndGetStarted(home, R.id.lin4).getComponent().getClassName());
    }

    @Test
    public void rateSendsTheMarketIntentOrToastsWhenNothingTakesIt() {
        StarterActivity home = openHome();
        Intent rate = clickAndGetStarted(home, R.id.lin5);
        assertEquals("market://details?id=com.jalritra.dailyworkoutplan", rate.getDataString());
        // From here on startActivity throws when no activity takes the intent, which the rate
        // action turns into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.lin5).performClick();
        // The expected toast text starts with a space.
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourListEntriesFillTheCardsWithTitlesImagesAndLinks() throws Exception {
        StarterActivity home = openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin9).getVisibility());
        assertEquals("Diet Planner", ((TextView) home.findViewById(R.id.txt6)).getText().toString());
        assertEquals("Yoga Daily", ((TextView) home.findViewById(R.id.txt9)).getText().toString());
        ImageView image = home.findViewById(R.id.img9);
        // Images arrive off the main thread; the loop waits up to 100 × 50 ms = 5 s and idles the
        // looper each time so a posted result can reach the view.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(image.getDrawable());
        // Tapping a card opens its link as an ACTION_VIEW intent.
        Intent link = clickAndGetStarted(home, R.id.lin7);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/water-tracker", link.getDataString());
    }

    @Test
    public void cardsHideWithoutAList() {
        // The list path now gets a 404 reply.
        System.setProperty(RemoteFetcher.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/missing/");
        assertEquals(View.GONE, openHome().findViewById(R.id.lin6).getVisibility());
        // With the server stopped the connection itself fails, and the cards stay hidden in that
        // case too.
        server.stop(0);
        assertEquals(View.GONE, openHome().findViewById(R.id.lin6).getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StarterActivity home = openHome();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // No closes the dialog and leaves the activity running, while Yes on a second try finishes
        // it.
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
    }
}
