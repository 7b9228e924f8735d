/*
 * Drives the text prompt opened by getInput_java: the dialog is pre-filled with the last text, and
 * only the positive button sends the typed text and the type number to the engine.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class InputTest extends GameTest {
	private AlertDialog prompt(String last) {
		// The type is a short; 3 comes back at the end of the yayoInput line.
		YayoGameMidlet.getInput_java((short) 3, last);
		// The dialog is created through the main looper, so it exists only after idling.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void okHandsTheTypedTextAndTypeToTheEngine() {
		AlertDialog dialog = prompt("old name");
		EditText et = (EditText) dialog.findViewById(R.id.editText_prompt);
		assertTrue(dialog.isShowing());
		assertEquals("old name", et.getText().toString());

		et.setText("new name");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("yayoInput new name 3", lastEngineLine());
	}

	@Test
	public void focusShowsTheKeyboardAndNeutralSendsNothing() {
		AlertDialog dialog = prompt("old name");
		EditText et = (EditText) dialog.findViewById(R.id.editText_prompt);
		InputMethodManager imm = (InputMethodManager) midlet.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The prompt takes focus, which shows the keyboard 100 ms later.
		assertFalse(shadowOf(imm).isSoftInputVisible());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(et.hasFocus());
		assertTrue(shadowOf(imm).isSoftInputVisible());

		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// Checks the whole log, since neutral must send no yayoInput at all, not merely avoid
		// being last.
		assertFalse(engine().toString().contains("yayoInput"));
	}
}
