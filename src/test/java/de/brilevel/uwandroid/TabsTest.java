/*
 * Checks the tab screen as a whole: which screen each tab holds, that back on a tab's first screen
 * returns to tab 0, that the tab bar lays out, the Start screen's fact and buttons, and the about
 * page. The ad tests answer on Settings.AD_URL's port with a local HTTP server, then watch
 * WebContentLoadThread's requests, what reaches the WebView and on which thread.
 */
package de.brilevel.uwandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabWidget;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TabsTest extends AppHarness {
	private int currentTab() {
		return tabs.getTabHost().getCurrentTab();
	}

	@Test
	public void tabsHoldTheirScreensAndBackLeadsHome() {
		// Listed in the order the tabs are added, so index i must show screens[i].
		Class<?>[] screens = {Start.class, FactsGroup.class, QuizGroup.class, Likes.class, NeonInfos.class};
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i], tab(i).getClass());
			assertEquals(i, currentTab());
		}
		// Back on the category list, on the quiz group and on Likes each switches to the Start
		// tab.
		child(tab(1), "Tab2").onBackPressed();
		assertEquals(0, currentTab());
		tab(2).onBackPressed();
		assertEquals(0, currentTab());
		tab(3).onBackPressed();
		assertEquals(0, currentTab());

		View screen = tabs.getWindow().getDecorView();
		// A full measure and layout at 480 by 800 gives each of the five tab views a real width to
		// check.
		screen.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		TabWidget bar = tabs.getTabWidget();
		assertEquals(5, bar.getTabCount());
		for (int i = 0; i < 5; i++)
			assertTrue(bar.getChildTabViewAt(i).getWidth() > 0);
	}

	@Test
	public void startShowsOneFactADayAndSwitchesTabs() {
		Start start = (Start) tabs.getCurrentActivity();
		String fact = text(start, R.id.fact);
		// The shown fact must be one of the bundled ones, and it stays the same on each return to
		// Start.
		assertNotNull(factRow(fact));
		for (int i = 0; i < 3; i++) {
			tab(3);
			tab(0);
			assertEquals(fact, text(start, R.id.fact));
		}

		// button1 switches to the facts tab and button2 to the quiz tab.
		start.findViewById(R.id.button1).performClick();
		assertEquals(1, currentTab());
		tab(0);
		start.findViewById(R.id.button2).performClick();
		assertEquals(2, currentTab());
	}

	@Test
	public void aboutLoadsItsPageAndBackLeadsHome() throws Exception {
		NeonInfos infos = (NeonInfos) tab(4);
		WebView page = (WebView) infos.findViewById(R.id.webView);
		assertEquals("file:///android_asset/neon_infos_html/about.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream about = infos.getAssets().open("neon_infos_html/about.html")) {
			// read() gives -1 for an empty file, so a positive first byte shows the asset is there
			// and not empty.
			assertTrue(about.read() > 0);
		}
		infos.onBackPressed();
		assertEquals(0, currentTab());
	}

	/** Serves the body at Settings.AD_URL's port on this machine and counts the requests. */
	private static HttpServer serve(byte[] body, AtomicInteger requests) throws Exception {
		// Every request gets status 200 and the same body and is counted, so tests can tell
		// whether a load went out.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(Settings.AD_URL).getPort()), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** The page a WebView shows for the base64 data that loadData gave it. */
	private static String page(WebView view) {
		// The shadow keeps the data last passed to loadData; it is decoded as base64 here.
		return new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	@Test
	public void adBannerShowsTheServedAdUnlessSwitchedOff() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = serve(Files.readAllBytes(Paths.get("stubs/adserver/ad.html")), requests);
		try {
			WebView banner = (WebView) tabs.findViewById(R.id.ad_id);
			tabs.doAd();
			// Polls up to 100 times 50 ms for the background load to reach the banner, running
			// main-thread work each time.
			for (int i = 0; i < 100 && shadowOf(banner).getLastLoadData() == null; i++) {
				Thread.sleep(50);
				idle(Duration.ZERO);
			}
			assertTrue(page(banner).contains("Hier könnte Ihre Werbung stehen"));
			assertEquals(1, requests.get());

			tabs.setShowNoAd();
			// After setShowNoAd the next doAd sends no request, as the count after 500 ms shows.
			tabs.doAd();
			Thread.sleep(500);
			assertEquals(1, requests.get());

			// That skip cleared the flag, so this call fetches again.
			tabs.doAd();
			for (int i = 0; i < 100 && requests.get() < 2; i++)
				Thread.sleep(50);
			assertEquals(2, requests.get());
		} finally {
			server.stop(0);
		}
	}

	/** A WebView that notes the thread of each load. */
	static class LoadWatchingWebView extends WebView {
		/**
		 * Threads of each loadData and loadUrl call, in call order.
		 */
		final List<Thread> loads = new ArrayList<>();

		LoadWatchingWebView(Context context) {
			super(context);
		}

		@Override
		public void loadData(String data, String mimeType, String encoding) {
			loads.add(Thread.currentThread());
			super.loadData(data, mimeType, encoding);
		}

		@Override
		public void loadUrl(String url) {
			loads.add(Thread.currentThread());
			super.loadUrl(url);
		}
	}

	private LoadWatchingWebView load(int method) throws Exception {
		LoadWatchingWebView view = new LoadWatchingWebView(tabs);
		tabs.addContentView(view, new ViewGroup.LayoutParams(1, 1));
		WebContentLoadThread loader = new WebContentLoadThread();
		loader.setWebView(view);
		loader.setUrl(Settings.AD_URL);
		loader.setMethod(method);
		loader.start();
		// join waits for the loader thread to finish; idle() then runs what it posted to the main
		// thread.
		loader.join();
		idle(Duration.ZERO);
		return view;
	}

	@Test
	public void bothLoadMethodsHandTheWholePageToTheWebViewOnTheMainThread() throws Exception {
		// The body holds %, # and non-ASCII letters, which must come through whole.
		HttpServer server = serve("<p>100% Spaß, #1</p>".getBytes(StandardCharsets.UTF_8), new AtomicInteger());
		try {
			LoadWatchingWebView fetched = load(1), linked = load(2);
			List<Thread> mainThread = Arrays.asList(Looper.getMainLooper().getThread());
			// Method 1 hands the fetched page over with loadData, method 2 loads the URL itself;
			// each makes exactly one load, on the main thread.
			assertEquals(mainThread, fetched.loads);
			assertTrue(page(fetched).contains("<p>100% Spaß, #1</p>"));
			assertEquals(mainThread, linked.loads);
			assertEquals(Settings.AD_URL, shadowOf(linked).getLastLoadedUrl());
		} finally {
			server.stop(0);
		}
	}
}
