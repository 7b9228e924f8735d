/*
 * Posts form data to a URL on a new PostTask thread; initialize must run first, because post uses
 * the static instance.
 */
package sz.net.game;

public final class HttpSender {

	private static HttpSender instance;

	public static void initialize() {
		instance = new HttpSender();

	}

	public static void post(String postParams, String httpUrl) {
		HttpSender.instance.busy = true;
		new Thread(new PostTask(HttpSender.instance, postParams, httpUrl))
				.start();
	}

	boolean busy = false;
	int errorCode = 0;

}
