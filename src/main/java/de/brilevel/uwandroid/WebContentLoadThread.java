package de.brilevel.uwandroid;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Puts the content of url into a WebView. Method 1 fetches the HTML itself and wraps it. Method 2
 * passes the URL to the WebView.
 */
public class WebContentLoadThread extends Thread {

	/**
	 * LogCat-Tag
	 */
	private static final String TAG = "codivo";

	private Context context;
	private WebView webView = null;
	private String url = null;
	private String useragent = "";
	
	/**
	 * 1 via http get, content wrapped and loaded as data into the webview
	 * 2 via url to webview-load
	 */
	private int method = 1;

	public void setUseragent(String agent){
		useragent = agent;
	}

	public void setContext(Context newContext){
		context = newContext;
	}

	public void setWebView(WebView webView){
		this.webView = webView;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public void setMethod(int newMethod){
		method = newMethod;
	}

	@Override
	public void run(){

		Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - Thread run(), url: "+url);
		Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - Thread run(), user-agent will be: "+useragent);

		if(method == 1){

			// http get

			HttpParams httpParameters = new BasicHttpParams();

			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 3000;
			// The connect timeout is 3 s and the read timeout is 5 s. Either one ends up in the
			// IOException branch.
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

			// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			// Setup
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

			HttpGet request = new HttpGet(url);
			request.setHeader("User-Agent", useragent);

			try {
				Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - ok");
				HttpResponse response = httpClient.execute(request);
				BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				// readLine drops line endings, so every line gets the platform separator instead.
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null) {
					sb.append(line + NL);
				}
				in.close();
				String page = sb.toString();
				// A page under 5 characters counts as empty and is fetched once more.
				if(page.length() < 5){
					// retry once when the response was (almost) empty
					Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - NO CONTENT "+response.toString());
					// The retry starts on an empty buffer, so nothing of the first reply stays in front.
					sb.setLength(0);
					response = httpClient.execute(request);
					in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
					line = "";
					NL = System.getProperty("line.separator");
					while ((line = in.readLine()) != null) {
						sb.append(line + NL);
					}
					in.close();
					page = sb.toString();
					if(page.length() < 5){
						Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - STILL NO CONTENT ");
					}
				}

				Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - data: "+page);
				// The page is wrapped before it is encoded, so the wrapper is encoded with it.
				page = "<html><head></head><body style='background-color:black;padding:0px;margin:0px;'>"+page+"</body></html>";
				// encode the page as base64 for loadData
				page = Base64.encodeToString(page.getBytes("UTF-8"), Base64.NO_WRAP);
				Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - data: "+page);

				Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - SET CONTENT TO WEBVIEW");

				// loadData takes base64 data whole, where URL-encoded data would end at a '#' and
				// garble text that is not ASCII. The WebView is only touched on the UI thread.
				final String data = page;
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.loadData(data, "text/html; charset=UTF-8", "base64");
					}
				});

			} catch (ClientProtocolException e) {
				// Errors are only logged, and the WebView keeps its old content.
				Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - error I: "+e.getMessage());
			} catch (IOException e) {
				Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - error II: "+e.getMessage());
			} finally {
				// Releases the connection, also when the request or the reading failed.
				httpClient.getConnectionManager().shutdown();
			}
		}

		// These are two separate checks. A method other than 1 or 2 loads nothing.
		if(method == 2){
			// Method 2 sets the agent on the WebView. Method 1 sends it as a request header
			// instead. The WebView is only touched on the UI thread.
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.getSettings().setUserAgentString(useragent);
					Log.v(TAG, "NeonTabActivity::loadContentToWebViewThreaded() - WILL LOAD URL TO WEBVIEW "+url);
					webView.loadUrl(url);
				}
			});
		}
	}

	public static String getUserAgentString(Context context) {
		try {
			// Reads the default agent through the non-public WebSettings(Context, WebView)
			// constructor, without building a view.
			Constructor<WebSettings> construct = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
			construct.setAccessible(true);
			try {
				WebSettings settings = construct.newInstance(context, null);
				return settings.getUserAgentString();
			} finally {
				// Access is reset even if newInstance throws.
				construct.setAccessible(false);
			}
		} catch (Exception ex) {
			// Any reflection failure falls back to a throwaway WebView, created only to read its
			// agent.
			return new WebView(context).getSettings().getUserAgentString();
		}
	}

}
