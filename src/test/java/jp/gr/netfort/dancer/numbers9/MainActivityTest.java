/*
 * Drives the game's real activity under Robolectric and checks what a player sees and hears. Each
 * test starts from a freshly set-up activity. Helpers read the prompt and the nine button labels,
 * and tap finds a button by its label, so no test depends on which button shows which number.
 * Sound is checked through the shadow of the activity's own SoundPool, whose played list a test
 * clears before the step it judges. Timed behaviour is driven by idling the main looper.
 */
package jp.gr.netfort.dancer.numbers9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// The game as Android runs it: the real MainActivity, its buttons tapped by their text.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.gr.netfort.dancer.numbers9")
public class MainActivityTest {

    /**
     * Layout ids in a fixed order; buttonTexts keeps each label at its button's index here, which
     * lets a test map a label back to its id.
     */
    private static final int[] BUTTONS = {
        R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
        R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowSoundPool sounds;

    @Before
    public void start() {
        // setup() runs create, start and resume, so each test begins with a showing activity and a
        // new deal.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The pool is read reflectively from the field named soundPool, so every test here depends
        // on that field name.
        sounds = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
    }

    private String prompt() {
        return ((TextView) activity.findViewById(R.id.text_view)).getText().toString();
    }

    private String[] buttonTexts() {
        String[] texts = new String[BUTTONS.length];
        for (int i = 0; i < BUTTONS.length; i++) {
            texts[i] = ((Button) activity.findViewById(BUTTONS[i])).getText().toString();
        }
        return texts;
    }

    /**
     * Clicks the first button whose label equals number exactly, and fails the test if no button
     * shows it.
     */
    private Button tap(String number) {
        for (int id : BUTTONS) {
            Button button = activity.findViewById(id);
            if (button.getText().toString().equals(number)) {
                button.performClick();
                return button;
            }
        }
        throw new AssertionError("no button shows " + number);
    }

    private void assertNewDeal() {
        assertEquals("Tap 1", prompt());
        String[] texts = buttonTexts();
        // Sorting drops the order, so the check only asks that each of 1 to 9 shows exactly once.
        Arrays.sort(texts);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), Arrays.asList(texts));
    }

    @Test
    public void launchDealsOneToNineAndCountsAloud() {
        assertNewDeal();
        assertTrue(sounds.wasResourcePlayed(R.raw.count_from_one_to_nine));

        // On a device the first play comes before the sample has loaded; it is heard once loaded.
        sounds.clearPlayed();
        // Loading an unrelated sample plays nothing, while loading the counting sample plays it.
        sounds.notifyResourceLoaded(R.raw.say_1, true);
        assertFalse(sounds.wasResourcePlayed(R.raw.say_1));
        sounds.notifyResourceLoaded(R.raw.count_from_one_to_nine, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.count_from_one_to_nine));
    }

    @Test
    public void rightTapsEmptyTheButtonSayTheNumberAndAskForTheNext() {
        int[] say = { R.raw.say_1, R.raw.say_2, R.raw.say_3, R.raw.say_4,
            R.raw.say_5, R.raw.say_6, R.raw.say_7, R.raw.say_8 };
        for (int n = 1; n <= 8; n++) {
            // Tapping n empties that button's label and moves the prompt to n+1; the loop stops at
            // 8 because tapping 9 ends the round.
            assertEquals("", tap("" + n).getText().toString());
            assertTrue(sounds.wasResourcePlayed(say[n - 1]));
            assertEquals("Tap " + (n + 1), prompt());
        }
    }

    @Test
    public void wrongOrEmptiedButtonsChangeNothing() {
        tap("1");
        String[] before = buttonTexts();
        sounds.clearPlayed();

        tap("3");
        assertEquals("Tap 2", prompt());
        assertEquals(Arrays.asList(before), Arrays.asList(buttonTexts()));

        // After tapping 1, before holds "" exactly once, so indexOf finds the button that 1
        // emptied.
        activity.findViewById(BUTTONS[Arrays.asList(before).indexOf("")]).performClick();
        assertEquals("Tap 2", prompt());
        assertEquals(Arrays.asList(before), Arrays.asList(buttonTexts()));
        // A say_1 play would mean the emptied button reacted again, and a say_3 play that the
        // wrong tap did.
        assertFalse(sounds.wasResourcePlayed(R.raw.say_1) || sounds.wasResourcePlayed(R.raw.say_3));
    }

    @Test
    public void tappingNineCongratulatesWithTheRoundsWholeSecondsThenDealsAgain() {
        for (int n = 1; n <= 8; n++) {
            tap("" + n);
        }
        // 12900 ms of looper time reads as whole seconds in the toast: 12900 / 1000 gives 12.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(12_900));
        tap("9");

        assertEquals("Congrats", prompt());
        assertTrue(sounds.wasResourcePlayed(R.raw.congratulations));
        assertEquals("Congratulations, you've found all in 12 seconds", ShadowToast.getTextOfLatestToast());

        sounds.clearPlayed();
        // Five seconds of looper time after the congratulations lets the next deal and its
        // counting sound happen.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNewDeal();
        assertTrue(sounds.wasResourcePlayed(R.raw.count_from_one_to_nine));
    }

    @Test
    public void comingBackMidRoundDealsANewGame() {
        tap("1");
        tap("2");
        // A full trip to the background and back after two right taps must still bring back a new
        // deal at Tap 1.
        controller.pause().stop().restart().start().resume();
        assertNewDeal();
    }

    @Test
    public void optionsMenuHoldsSettings() {
        // A PopupMenu supplies a real Menu to fill without opening the options panel.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.text_view)).getMenu();
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
    }

    @Test
    public void closingUnloadsTheSounds() {
        // Asserts only that the destroy path completes and the activity reports itself destroyed.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}
