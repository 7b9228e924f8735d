/*
 * Sends one HTTP POST on a background thread and hands the response body to
 * YayoGameMidlet.returnHttp. It shares busy and errorCode with its HttpSender: post sets busy, run
 * clears it when the request ends, and errorCode records a failure until the result has been
 * judged.
 */
package sz.net.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class PostTask implements Runnable {
	final HttpSender sender;
	
	PostTask(HttpSender sender, String postParams, String httpUrl) {
		this.sender = sender;
		this.postParams = postParams;
		this.httpUrl = httpUrl;
	}

	@Override
	public final void run() {
		if (sender.busy) {
			HttpURLConnection urlc = null;
			BufferedReader bufReader = null;
			try {
				Thread.sleep(100);

				StringBuilder builder = new StringBuilder();
				String back = null;
				try {
					URL url = new URL(httpUrl);
					urlc = (HttpURLConnection) url.openConnection();
					urlc.setDoOutput(true);
					urlc.setDoInput(true);
					urlc.setRequestMethod("POST");
					// Both timeouts are 10 seconds; a timeout surfaces as InterruptedIOException
					// and sets errorCode 1.
					urlc.setReadTimeout(10000);
					urlc.setConnectTimeout(10000);
					urlc.setRequestProperty("Content-type",
							"application/x-www-form-urlencoded");
					OutputStream os = urlc.getOutputStream();
					os.write(postParams.getBytes());
					os.close();

					bufReader = new BufferedReader(new InputStreamReader(
							urlc.getInputStream()));
					String temp;
					// Lines are joined without separators, so a body of two lines a and b arrives
					// as ab.
					while (null != (temp = bufReader.readLine())) {
						builder.append(temp);
					}
					back = builder.toString();
				} catch (InterruptedIOException e) {
					e.printStackTrace();
					sender.errorCode = 1;
				} catch (IOException e) {
					e.printStackTrace();
					sender.errorCode = 2;
				} finally {
					try {
						if (null != bufReader) {
							bufReader.close();
						}
						bufReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (null != urlc) {
						urlc.disconnect();
					}
					sender.busy = false;
					builder = null;
				}
				// The body is delivered only if reading finished with no error; errorCode is then
				// reset so the next post starts at 0.
				if (null != back && 0 == sender.errorCode) {
					YayoGameMidlet.returnHttp(back);
				}
				sender.errorCode = 0;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private final String postParams;
	private final String httpUrl;
}
