/*
 * Shows payment results on this handler's thread: message 10000 carries a result string that is
 * shown as a long toast, after which the activity's progress dialog is dismissed. Every other code
 * is ignored.
 */
package sz.net.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class IapResultHandler extends Handler {
	private YayoGameMidlet activity;

	public IapResultHandler(Activity activity) {
		super();
		this.activity = (YayoGameMidlet) activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 10000:
			String payresult = (String) msg.obj;
			Toast.makeText(activity, payresult, Toast.LENGTH_LONG).show();
			activity.dismissProgressDialog();
			break;
		default:
			break;
		}
	}
}
