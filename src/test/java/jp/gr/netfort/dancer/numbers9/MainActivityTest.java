package jp.gr.netfort.dancer.numbers9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.Button;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

// The game as Android runs it: the real MainActivity, its buttons tapped by their text.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] BUTTONS = {
        R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
        R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowSoundPool sounds;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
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

    private void assertNewDeal() {
        assertEquals("Tap 1", prompt());
        String[] texts = buttonTexts();
        Arrays.sort(texts);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), Arrays.asList(texts));
    }

    @Test
    public void launchDealsOneToNineAndCountsAloud() {
        assertNewDeal();
        assertTrue(sounds.wasResourcePlayed(R.raw.count_from_one_to_nine));
    }
}
