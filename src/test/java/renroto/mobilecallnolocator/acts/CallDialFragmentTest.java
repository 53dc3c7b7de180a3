/*
 * Drives the dial pad through its real views under Robolectric, checking the number field's text,
 * the click sounds recorded on the screen's sound pool, and the intents the screen starts. open()
 * builds a fresh screen from the launcher entry before each test, so no typed number or recorded
 * playback carries over between tests. Taps go through tap(), which clicks views in the given
 * order, and started intents are read back from the activity's shadow one at a time.
 */
package renroto.mobilecallnolocator.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import renroto.mobilecallnolocator.R;

/** The jobs of the dial pad, on the screen started from the launcher entry, by tapping its views. */
@RunWith(RobolectricTestRunner.class)
public class CallDialFragmentTest {

    private Activity screen;
    private EditText number;

    @Before
    public void open() throws Exception {
        // Resolves the app's MAIN/LAUNCHER activity and builds it through setup(), so the screen
        // under test is the one a user would open; the cast in clicks() relies on it being
        // CallDialFragment.
        screen = DialPadLauncher.start();
        number = screen.findViewById(R.id.dial_pad_inputtext);
    }

    private void tap(int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    /**
     * Counts the button-click sound playbacks that the shadow of the screen's sound pool recorded,
     * so each click that plays the sound adds one.
     */
    private int clicks() {
        return shadowOf(((CallDialFragment) screen).sound_pool).getResourcePlaybacks(R.raw.buttonclick).size();
    }

    @Test
    public void opensFromLauncherWithAddToContactShown() {
        assertTrue(screen instanceof CallDialFragment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dial_pad_add_to_contact_layout).getVisibility());
        assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
        for (int id : new int[] {R.id.dial_pad_inputtext, R.id.dial_pad_lbl_add_to_contact}) {
            Typeface font = ((TextView) screen.findViewById(id)).getTypeface();
            // The shadow keeps the family name the typeface was created from, so this checks that
            // both the number field and the add-to-contact label use the font built from this
            // asset.
            assertEquals("BEBAS__.ttf", ((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void twelveKeysAppendTheirCharactersAndClick() {
        tap(R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_2, R.id.dial_pad_rel_no_3,
                R.id.dial_pad_rel_no_4, R.id.dial_pad_rel_no_5, R.id.dial_pad_rel_no_6,
                R.id.dial_pad_rel_no_7, R.id.dial_pad_rel_no_8, R.id.dial_pad_rel_no_9,
                R.id.dial_pad_rel_no_star, R.id.dial_pad_rel_no_0, R.id.dial_pad_rel_no_hash);

        assertEquals("123456789*0#", number.getText().toString());
        // The cursor must sit after the last character, and 12 is the length of the typed text.
        assertEquals(12, number.getSelectionStart());
        assertEquals(Gravity.CENTER, number.getGravity());
        assertEquals(12, clicks());
    }

    @Test
    public void deleteTakesOffLastCharacterAndNothingFromEmptyField() {
        tap(R.id.dial_pad_rel_no_0, R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_2, R.id.dial_pad_rel_no_3);
        tap(R.id.dial_pad_delete);
        assertEquals("012", number.getText().toString());

        tap(R.id.dial_pad_delete, R.id.dial_pad_delete, R.id.dial_pad_delete, R.id.dial_pad_delete);
        assertEquals("", number.getText().toString());
        // Four digits, one delete and four more deletes make nine clicks, so the fourth delete on
        // the already empty field still plays the sound.
        assertEquals(9, clicks());
    }

    @Test
    public void longPressOnDeleteClearsTheNumber() {
        tap(R.id.dial_pad_rel_no_4, R.id.dial_pad_rel_no_2);
        screen.findViewById(R.id.dial_pad_delete).performLongClick();
        assertEquals("", number.getText().toString());
    }

    @Test
    public void callDialsExactlyTheTypedNumberAndClearsIt() {
        tap(R.id.dial_pad_rel_no_star, R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_0,
                R.id.dial_pad_rel_no_0, R.id.dial_pad_rel_no_hash);
        tap(R.id.dial_floating_btn_call);

        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        // Star and hash reach the tel URI unchanged, so the dialled string equals what was typed.
        assertEquals("*100#", call.getData().getSchemeSpecificPart());
        assertEquals("", number.getText().toString());
        // Five keys plus the call button give six clicks.
        assertEquals(6, clicks());
    }

    @Test
    public void addToContactOpensNewContactEditorWithTheNumber() {
        tap(R.id.dial_pad_rel_no_5, R.id.dial_pad_rel_no_5, R.id.dial_pad_rel_no_hash);
        tap(R.id.dial_pad_add_to_contact_layout);

        Intent insert = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.getType());
        // This flag asks the contact editor to finish once saving completes.
        assertTrue(insert.getBooleanExtra("finishActivityOnSaveCompleted", false));
        assertEquals("55#", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void backClosesTheScreenWithNoAd() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // A null next intent shows that closing the screen started no other activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
