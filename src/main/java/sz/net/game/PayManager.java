/*
 * Holds static payment state; its OrderHandler is created at class load, bound to the loading
 * thread's looper.
 */
package sz.net.game;

import android.os.Handler;

public final class PayManager {
	
	private static PayManager instance;
	
	public static void initialize() {
		instance = new PayManager();
	}
	
	private String purchaseUrl="http://203.0.113.10/purchase.php";
	private boolean paying = false;
	static int pendingCount = 0;
	protected static Handler handler=new OrderHandler();
}
