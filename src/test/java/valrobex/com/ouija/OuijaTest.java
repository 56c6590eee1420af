/*
 * Drives the app's screens under Robolectric to check what a user would see: the question screen's
 * views and ad calls, which answer code a question leads to, the timed word reveal on the answer
 * screen, and when interstitials and back-press popups appear. Helpers launch the manifest's
 * launcher activity, type and submit questions, then build the answer screen from the started
 * intent with frames paused and move the main looper's clock by exact amounts. Shown interstitials
 * are counted through log lines written under the InterstitialAd tag.
 */
package valrobex.com.ouija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OuijaTest {

    /**
     * WORDS and DELAYS run in parallel by answer code: code n, from 1 to 11, must write WORDS[n-1]
     * after DELAYS[n-1] ms, so code 7 gives "BEHIND YOU" after 10000 ms.
     */
    private static final String[] WORDS = {"YES", "NO", "YESTERDAY", "TODAY", "SOON", "YOU KNOW",
            "BEHIND YOU", "WHY NOT", "MUCH", "RED", "FUN"};
    private static final int[] DELAYS = {1000, 1000, 10000, 6000, 6000, 8000, 10000, 7000, 5000, 4000, 4000};

    /** Opens the activity that the launcher would, from the manifest. */
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent's component names the entry activity, which is loaded by class name so
        // the first test can check which class the manifest picks.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the layout and the ad calls made while the
        // screen opens have run before any assertion.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The ask button has no id: it is the view after the question field. */
    private static View askButton(Activity screen) {
        // This depends on the button being child 1 of the field's parent, so reordering that
        // layout breaks every test that asks.
        return ((ViewGroup) screen.findViewById(R.id.editText).getParent()).getChildAt(1);
    }

    /** Types the question, taps the ask button and returns the screen it opened, if any. */
    private static Intent ask(Activity screen, String question) {
        ((EditText) screen.findViewById(R.id.editText)).setText(question);
        askButton(screen).performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields only what this
        // click started, or null if it started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Creates the answer screen with frames held: else Robolectric runs the planchette's animation
     * frame by frame at once, moving its clock to the animation's end, and no delay could be seen.
     */
    private static MainActivity answer(Intent intent) {
        ShadowChoreographer.setPaused(true);
        // Only create runs, so the test sees just what that step schedules, and the clock then
        // moves only through idle.
        return Robolectric.buildActivity(MainActivity.class, intent).create().get();
    }

    private static void idle(long millis) {
        // idleFor advances the clock and runs each task due by then, which lets idle(9999)
        // followed by idle(1) pin the exact moment a posted task fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int shownAds() {
        // show logs one line per call under this tag, so the count equals the interstitials shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both key events are sent before the looper runs, and idle(0) then runs any tasks already
        // posted, such as an ad's load callback.
        idle(0);
    }

    @Test
    public void startsOnQuestionScreenWithFieldButtonAndBanner() throws Exception {
        Activity screen = launch();

        assertTrue(screen instanceof InicioActivity);
        assertTrue(screen.findViewById(R.id.editText) instanceof EditText);
        assertTrue(askButton(screen) instanceof Button);
        assertTrue(screen.findViewById(R.id.adView1) instanceof AdView);
        // Opening the screen requests exactly one banner ad.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals("initialize ca-app-pub-0000000000000000~0000000000",
                ShadowLog.getLogsForTag("MobileAds").get(0).msg);
    }

    @Test
    public void askingOpensTheAnswerWithCountAndCodeUnlessTooShort() throws Exception {
        Activity screen = launch();

        // A question this short starts no screen and instead shows a toast with void_text.
        assertNull(ask(screen, "Why?"));
        assertEquals(screen.getString(R.string.void_text), ShadowToast.getTextOfLatestToast());

        Intent first = ask(screen, "Where are my keys");
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        // parametro counts the questions asked on this screen, so the next question below carries
        // 2.
        assertEquals(1, first.getIntExtra("parametro", 0));
        assertEquals(7, first.getIntExtra("parametro2", 0));
        assertEquals(2, ask(screen, "Why is the sky blue").getIntExtra("parametro", 0));
    }

    @Test
    public void askouijaChecksKeywordsThenPrefixesThenYesOrNo() throws Exception {
        Activity screen = launch();
        // Each case lists the codes it accepts, and several codes mean any of them may be chosen;
        // "What is your favourite colour" gives 10 rather than the 6 of "What is the time", and
        // "WHEN" and "how" match regardless of case.
        Object[][] cases = {
                {"What is your favourite colour", Arrays.asList(10)},
                {"Shall we party on Friday", Arrays.asList(11)},
                {"Why do I drink so much", Arrays.asList(8)},
                {"Where is the ghost", Arrays.asList(6)},
                {"WHEN will it happen", Arrays.asList(3, 4, 5)},
                {"Who knows how many", Arrays.asList(6)},
                {"How much money will I win", Arrays.asList(9)},
                {"how are you", Arrays.asList(6)},
                {"Why is the sky blue", Arrays.asList(8)},
                {"What is the time", Arrays.asList(6)},
                {"where are my keys", Arrays.asList(7)},
                {"Will I win the lottery", Arrays.asList(1, 2)},
        };
        for (Object[] c : cases) {
            // A missing extra reads as 0, which no case accepts, so it fails with the question
            // named.
            int code = ask(screen, (String) c[0]).getIntExtra("parametro2", 0);
            assertTrue(c[0] + " gave " + code, ((List<?>) c[1]).contains(code));
        }
    }

    @Test
    public void answerIsWrittenAsThePlanchetteStops() throws Exception {
        MainActivity answer = answer(ask(launch(), "Where are my keys"));
        TextView tv = answer.findViewById(R.id.tv);

        // The planchette's animation lasts as long as the word's delay: 10000 ms for code 7.
        assertEquals(10000, answer.findViewById(R.id.icon).getAnimation().getDuration());
        idle(9999);
        assertEquals("", tv.getText().toString());
        idle(1);
        assertEquals("BEHIND YOU", tv.getText().toString());
    }

    @Test
    public void everyCodeHasItsAnimationWordAndDelayWithOrWithoutAd() {
        // Count 2 marks a second question, which brings an interstitial, so both the path with the
        // ad and the path without it must keep the same timing.
        for (int count = 1; count <= 2; count++) {
            for (int code = 1; code <= 11; code++) {
                // Building the intent directly reaches every code without depending on the random
                // choice among codes.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .putExtra("parametro", count).putExtra("parametro2", code);
                MainActivity answer = answer(intent);
                ImageView icon = answer.findViewById(R.id.icon);
                TextView tv = answer.findViewById(R.id.tv);
                String where = "count " + count + ", code " + code;

                assertEquals(where, DELAYS[code - 1], icon.getAnimation().getDuration());
                idle(DELAYS[code - 1] - 1);
                assertEquals(where, "", tv.getText().toString());
                idle(1);
                assertEquals(where, WORDS[code - 1], tv.getText().toString());
            }
        }
    }

    @Test
    public void interstitialShowsOnEverySecondQuestionOnly() throws Exception {
        Activity screen = launch();
        Intent first = ask(screen, "Where are my keys");
        Intent second = ask(screen, "Where are my keys");

        answer(first);
        idle(10000);
        // The first question's answer shows no interstitial, even after its full delay.
        assertEquals(0, shownAds());

        TextView tv = answer(second).findViewById(R.id.tv);
        // idle(0) runs the load callback posted during create, which shows the ad at once; the
        // word still appears on its usual 10000 ms schedule.
        idle(0);
        assertEquals(1, shownAds());
        idle(10000);
        assertEquals("BEHIND YOU", tv.getText().toString());
    }

    @Test
    public void firstBackShowsAnAdThenEachBackShowsAPopupThatATouchCloses() throws Exception {
        Activity screen = launch();

        pressBack(screen);
        // The first back press shows an interstitial and opens no popup.
        assertEquals(1, shownAds());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        for (int press = 2; press <= 3; press++) {
            pressBack(screen);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            View content = popup.getContentView();
            assertEquals(Gravity.CENTER,
                    ((WindowManager.LayoutParams) content.getRootView().getLayoutParams()).gravity);
            // A single down event at (1, 1) on the content closes the popup.
            content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertFalse(popup.isShowing());
        }
        // Later presses add no more ads, and no back press finishes the activity.
        assertEquals(1, shownAds());
        assertFalse(screen.isFinishing());
    }
}
