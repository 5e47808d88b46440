/*
 * Drives MainActivity through its screens with Robolectric by tapping views and letting the main
 * looper run, then checks texts, drawables, started intents, dialogs and log entries. Helpers map
 * choice numbers 1 to 6 to their buttons and compare a question screen with the string arrays in
 * resources. Expected characters follow from where a total lands among six score ranges.
 */
package pro.ladybug.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index k-1 holds the button for choice k, so answer accepts only 1 to 6; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] CHOICES = {R.id.chice1, R.id.chice2, R.id.chice3, R.id.chice4, R.id.chice5, R.id.chice6};
    private static final int[] TEXT_CHOICES = {R.id.textChice1, R.id.textChice2, R.id.textChice3,
            R.id.textChice4, R.id.textChice5, R.id.textChice6};

    /**
     * JUnit builds a new test instance per test, so every test starts from a freshly created,
     * started and resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Not final, because recreationKeepsQuestionAndScore swaps in the instance that recreate
     * builds.
     */
    private MainActivity activity = controller.get();

    private void idle() {
        // Moves the paused main looper three seconds forward, running fragment commits and any
        // task delayed by up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void tap(int id) {
        View view = activity.findViewById(id);
        // Stops the test from clicking a view that exists but is hidden, which performClick would
        // still accept.
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String[] array(int id) {
        return activity.getResources().getStringArray(id);
    }

    private void answer(int... answers) {
        for (int k : answers) {
            tap(CHOICES[k - 1]);
        }
    }

    /**
     * Checks the character name and the resource id the result image was created from.
     */
    private void assertResult(int text, int drawable) {
        assertEquals(activity.getString(text), text(R.id.resultView));
        ImageView image = activity.findViewById(R.id.resultImage);
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private void assertQuestion(int number) {
        // Question numbers are 1-based, so the questions array is read at number-1 and the score
        // line reads, for example, 3/10.
        assertEquals(array(R.array.questions)[number - 1], text(R.id.question));
        assertEquals(number + "/10", text(R.id.score));
        // Each question's answers sit in an array named by its number, such as variants_answers_3;
        // if there is none, getIdentifier returns 0 and getStringArray throws.
        String[] answers = array(activity.getResources().getIdentifier("variants_answers_" + number, "array",
                activity.getPackageName()));
        for (int k = 0; k < 6; k++) {
            assertEquals(answers[k], text(TEXT_CHOICES[k]));
            assertTrue(activity.findViewById(CHOICES[k]).isShown());
        }
    }

    private void assertRecommendedShown(boolean shown) {
        for (int id : new int[]{R.id.recommended_app1, R.id.recommended_app2, R.id.recommended_app3,
                R.id.textRecommendedApp1, R.id.textRecommendedApp2, R.id.textRecommendedApp3}) {
            // isShown is true only when the view and every ancestor are visible.
            assertEquals(shown, activity.findViewById(id).isShown());
        }
    }

    private void toResult() {
        tap(R.id.startBtn);
        // The choice numbers sum to 27; the tests expect choice k to add 10*k points, which gives
        // the 270 named below.
        answer(1, 2, 3, 4, 5, 6, 1, 1, 2, 2);
    }

    @Test
    public void launchShowsStartScreenInAppFont() {
        idle();
        assertEquals(activity.getString(R.string.description), text(R.id.descriptionTextView));
        assertEquals(activity.getString(R.string.start), text(R.id.start_textView));
        assertEquals(activity.getString(R.string.recommended), text(R.id.textRecommended));
        TextView description = activity.findViewById(R.id.descriptionTextView);
        // A typeface other than the default shows that the app's font was applied.
        assertNotEquals(Typeface.DEFAULT, description.getTypeface());
        assertTrue(activity.findViewById(R.id.container).findViewById(R.id.startBtn).isShown());
    }

    @Test
    public void startButtonOpensFirstQuestion() {
        tap(R.id.startBtn);
        // Null means the start screen's views were removed, not merely hidden.
        assertNull(activity.findViewById(R.id.startBtn));
        assertQuestion(1);
    }

    @Test
    public void answerAddsItsPointsAndShowsNextQuestion() {
        tap(R.id.startBtn);
        answer(3);
        // The ten choices here, 3 followed by 1,2,4,5,6,1,1,1,2, sum to 26, and the 260 below is
        // ten times that.
        assertQuestion(2);
        // 260, the top of its range: an answer worth more than 10*k would reach the next one
        answer(1, 2, 4, 5, 6, 1, 1, 1, 2);
        assertResult(R.string.rozetta, R.drawable.nepogoda);
    }

    @Test
    public void tenAnswersShowResultOfTotal() {
        // 270, the bottom of its range: an answer worth less than 10*k would fall into the one below
        toResult();
        assertResult(R.string.fauna, R.drawable.volpina);
    }

    @Test
    public void menuButtonReturnsToStart() {
        toResult();
        tap(R.id.menuButton);
        assertNull(activity.findViewById(R.id.resultView));
        assertTrue(activity.findViewById(R.id.startBtn).isShown());
    }

    @Test
    public void exitButtonFinishes() {
        tap(R.id.exitImageView);
        // isFinishing is true as soon as finish is called, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendedButtonTogglesAppsOnStartAndResult() {
        assertRecommendedShown(false);
        tap(R.id.btnRecommended);
        assertRecommendedShown(true);
        tap(R.id.btnRecommended);
        assertRecommendedShown(false);
        toResult();
        assertRecommendedShown(false);
        tap(R.id.btnRecommended);
        assertRecommendedShown(true);
        tap(R.id.btnRecommended);
        assertRecommendedShown(false);
    }

    @Test
    public void recommendedAppOpensStorePage() {
        tap(R.id.btnRecommended);
        tap(R.id.recommended_app3);
        // getNextStartedActivity takes the recorded intent off Robolectric's list of started
        // activities.
        assertEquals(Uri.parse("market://details?id=pro.everafterhigh.test"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void recommendedAppOpensWebPageWithoutStoreApp() {
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=pro.gravityfalls.test");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // Only the web-page intent resolves; with checkActivities on, startActivity throws
        // ActivityNotFoundException for any other, such as the market link, which forces the
        // fallback.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        toResult();
        tap(R.id.btnRecommended);
        tap(R.id.recommended_app1);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void ratePositiveStartsWishesEmail() {
        tap(R.id.rateButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button reaches the activity through DialogRate's listener callback.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@samplestudio.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.wishlist_app) + " " + activity.getString(R.string.app_name),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateNegativeOnResultOnlyCloses() {
        toResult();
        tap(R.id.rateButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button has no listener, so a click only dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyIsSwallowed() {
        tap(R.id.startBtn);
        // Both halves are sent because back is normally acted on at key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(activity.isFinishing());
        assertQuestion(1);
    }

    @Test
    public void recreationKeepsQuestionAndScore() {
        tap(R.id.startBtn);
        answer(6, 6);
        // recreate destroys the old instance and returns a new one, so the field must be replaced.
        activity = controller.recreate().get();
        idle();
        assertNull(activity.findViewById(R.id.startBtn));
        // Question 3 after two answers shows that the position survived recreation.
        assertQuestion(3);
        answer(1, 1, 1, 1, 1, 1, 1, 1);
        // Choice numbers total 6+6+8 = 20, so the points carried across recreation put 200 in the
        // 180 to 260 range.
        assertResult(R.string.rozetta, R.drawable.nepogoda);
    }

    @Test
    public void adsLoadAndInterstitialShowsAfterQuestions3And7And10() {
        tap(R.id.startBtn);
        // AdView logs once per loadAd, so one entry means the banner loaded once after the start
        // screen.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        List<Integer> shows = new ArrayList<>();
        // From one load entry, answers 3, 7 and 10 each add two entries, a show and a reload,
        // which gives 1, 3, 5 and 7.
        for (int i = 0; i < 10; i++) {
            answer(2);
            shows.add(ShadowLog.getLogsForTag("InterstitialAd").size());
        }
        // each show logs once and is followed by a reload through Questions' onAdClosed
        assertEquals(Arrays.asList(1, 1, 3, 3, 3, 3, 5, 5, 5, 7), shows);
    }

    @Test
    public void resultRangesPickCharacter() {
        // Each row is a total followed by the expected name and image, with totals at both ends of
        // six ranges. At 10 to 60 points per answer, ten answers reach 100 to 600 in steps of 10,
        // so these rows border every reachable total.
        int[][] cases = {
                {100, R.string.din, R.drawable.povvremeni}, {170, R.string.din, R.drawable.povvremeni},
                {180, R.string.rozetta, R.drawable.nepogoda}, {260, R.string.rozetta, R.drawable.nepogoda},
                {270, R.string.fauna, R.drawable.volpina}, {350, R.string.fauna, R.drawable.volpina},
                {360, R.string.iridessa, R.drawable.ladybug}, {440, R.string.iridessa, R.drawable.ladybug},
                {450, R.string.serebr, R.drawable.pchelka}, {520, R.string.serebr, R.drawable.pchelka},
                {530, R.string.vidi, R.drawable.supercot}, {600, R.string.vidi, R.drawable.supercot}};
        for (int[] c : cases) {
            // amountScore is called directly, so edge totals can be tried without answering
            // questions.
            activity.amountScore(c[0]);
            // All rows run on one activity; idling after each lets that total's result screen
            // appear before the check.
            idle();
            assertResult(c[1], c[2]);
        }
    }
}
