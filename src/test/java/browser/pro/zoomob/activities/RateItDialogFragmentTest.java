/*
 * Robolectric tests that drive the rate prompt by creating MainActivity repeatedly and checking
 * the dialogs Robolectric records. Robolectric gives each test a fresh application, so launch
 * counts start at zero. The tests expect the prompt on the fourth launch, a view intent from rate
 * now, and no further prompt after no thanks. They also expect a new four-launch count after
 * remind later, and no prompt while LAST_PROMPT lies in the future.
 */
package browser.pro.zoomob.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import elvolix.browser5g.internet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateItDialogFragmentTest {

    /** Launches the app, each time waiting for the clock to tick, and returns the last dialog shown. */
    private Dialog launch(int times) {
        for (int i = 0; i < times; i++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            long now = System.currentTimeMillis();
            // Spins until the millisecond clock moves, so the next launch sees a strictly later
            // time than this one.
            while (System.currentTimeMillis() == now) { }
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Every choice is expected to close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fourthLaunchShowsTheDialogWithItsChoices() {
        // Three launches must show nothing, so the latest dialog is still null.
        assertNull(launch(3));
        Dialog dialog = launch(1);
        assertTrue(dialog.isShowing());
        assertEquals("Rate now", ((TextView) dialog.findViewById(R.id.tvRatenow)).getText().toString());
        assertEquals("Remind me later", ((TextView) dialog.findViewById(R.id.tvReminderlater)).getText().toString());
        assertEquals("No thanks", ((TextView) dialog.findViewById(R.id.tvNothanks)).getText().toString());
    }

    @Test
    public void rateNowOpensTheStorePage() {
        click(launch(4), R.id.tvRatenow);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=elvolix.browser5g.internet", intent.getDataString());
    }

    @Test
    public void noThanksStopsThePrompt() {
        click(launch(4), R.id.tvNothanks);
        launch(8);
        // The count stays at the single dialog from the fourth launch through eight more launches.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void remindLaterPromptsAgainOnTheFourthLaunchAfter() {
        click(launch(4), R.id.tvReminderlater);
        launch(3);
        // Three launches after remind later are not enough for a second prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(launch(1).isShowing());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noPromptBeforeThePromptTime() {
        // Puts the stored prompt time a minute ahead, which is expected to hold back even the
        // fifth launch.
        RateItDialogFragment.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("LAST_PROMPT", System.currentTimeMillis() + 60_000).commit();
        assertNull(launch(5));
    }
}
