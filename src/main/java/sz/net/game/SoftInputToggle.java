/*
 * Shows or hides the soft keyboard through the input method service, as chosen by the show flag
 * fixed at construction.
 */
package sz.net.game;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

//显示虚拟键盘、隐藏虚拟键盘

final class SoftInputToggle implements Runnable {
	final YayoGameMidlet midlet;
	private final boolean show;
	private final EditText input;

	SoftInputToggle(YayoGameMidlet midlet, boolean show, EditText input) {
		this.midlet = midlet;
		this.show = show;
		this.input = input;
	}

	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) YayoGameMidlet.ygm
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs the EditText's window token, so input must not be null when show is false.
		if (show)
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		else
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
}
