/*
 * Drives the facts and favourites screens inside the real tab screen: categories are opened by
 * clicking the list in the group's Tab2 child, and cards are read from the pager. It checks card
 * texts and counts, that each category keeps its own page, that the heart button writes likes to
 * the DataManager, that the Likes tab follows those likes, and that sharing opens the Facebook or
 * Twitter page with the fact.
 */
package de.brilevel.uwandroid;

import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class FactsTest extends AppHarness {
	/**
	 * Clicking a row makes the group start the category's Facts screen under the id Detail, which
	 * is returned.
	 */
	private Facts openCategory(FactsGroup group, int position) {
		FactsCatOverview overview = (FactsCatOverview) child(group, "Tab2");
		overview.getListView().performItemClick(null, position, 0);
		return (Facts) child(group, "Detail");
	}

	@Test
	public void categoriesOpenTheirFactsAndKeepThePage() {
		FactsGroup group = (FactsGroup) tab(1);
		FactsCatOverview overview = (FactsCatOverview) child(group, "Tab2");
		ListAdapter list = overview.getListAdapter();
		String[] names = new String[list.getCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = text(list.getView(i, null, overview.getListView()), R.id.label);
		assertArrayEquals(new String[] {"Alle Fakten", "Tiere", "Weltall", "Körper", "Geschichte"}, names);

		// Position 1 is Tiere; its three facts give the count 1 von 3.
		Facts facts = openCategory(group, 1);
		View card = card(facts, R.id.pager, 0);
		assertEquals("1 von 3", text(card, R.id.count));
		assertEquals("Tiere", text(card, R.id.cat));
		assertEquals("Ein Oktopus hat drei Herzen.", text(card, R.id.fact));

		((ViewPager) facts.findViewById(R.id.pager)).setCurrentItem(2);
		// Back on a Facts screen shows the category list again and leaves the tab as it is.
		facts.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(overview.getWindow().getDecorView(), shown(group));
		assertEquals(1, tabs.getTabHost().getCurrentTab());

		// Reopening Tiere lands on page 2, where it was left.
		facts = openCategory(group, 1);
		assertEquals(2, ((ViewPager) facts.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Koalas schlafen bis zu 20 Stunden am Tag.", text(card(facts, R.id.pager, 2), R.id.fact));

		group.back();
		// Position 0 holds all twelve facts under the label Alle Fakten.
		facts = openCategory(group, 0);
		card = card(facts, R.id.pager, 0);
		assertEquals("1 von 12", text(card, R.id.count));
		assertEquals("Alle Fakten", text(card, R.id.cat));

		// restoring another category's page keeps this one's
		((ViewPager) facts.findViewById(R.id.pager)).setCurrentItem(1);
		group.back();
		openCategory(group, 1);
		group.back();
		// Alle Fakten still opens at page 1, although Tiere was opened and closed in between.
		assertEquals(1, ((ViewPager) openCategory(group, 0).findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void likeButtonTogglesHeartAndDatabase() {
		View like = card(openCategory((FactsGroup) tab(1), 1), R.id.pager, 0).findViewById(R.id.buttonlike);
		DataManager dm = tabs.getDataManager();
		// Fact 1 starts unliked, shown by heart2; each click flips the picture and the database
		// together.
		assertEquals(R.drawable.button_heart2, picture(like));

		like.performClick();
		assertEquals(R.drawable.button_heart1, picture(like));
		assertTrue(dm.factIsLiked(1));

		like.performClick();
		assertEquals(R.drawable.button_heart2, picture(like));
		assertFalse(dm.factIsLiked(1));
	}

	@Test
	public void likesTabShowsNoDataThenTheLikedFacts() {
		Likes likes = (Likes) tab(3);
		assertEquals(View.VISIBLE, likes.findViewById(R.id.nodata).getVisibility());
		assertEquals(View.GONE, likes.findViewById(R.id.likespager).getVisibility());

		// The Likes screen rereads its likes only when the tab is shown again, hence the switch
		// away and back.
		tabs.getDataManager().likeFact(5);
		tab(0);
		tab(3);
		assertEquals(View.GONE, likes.findViewById(R.id.nodata).getVisibility());
		View card = card(likes, R.id.likespager, 0);
		assertEquals("1 von 1", text(card, R.id.count));
		assertEquals("Lieblinge", text(card, R.id.cat));
		assertEquals("Kleopatra lebte näher an der Mondlandung als am Bau der Cheops-Pyramide.", text(card, R.id.fact));

		// The cursor held in the private field c is taken so the test can show it is closed once
		// the tab reloads.
		Cursor shownBefore = ReflectionHelpers.getField(likes, "c");
		tabs.getDataManager().likeFact(1);
		tab(0);
		tab(3);
		assertTrue(shownBefore.isClosed());
		card = card(likes, R.id.likespager, 0);
		// Fact 1, liked after fact 5, still comes first.
		assertEquals("1 von 2", text(card, R.id.count));
		assertEquals("Ein Oktopus hat drei Herzen.", text(card, R.id.fact));
		card = card(likes, R.id.likespager, 1);
		assertEquals("2 von 2", text(card, R.id.count));
		assertEquals("Kleopatra lebte näher an der Mondlandung als am Bau der Cheops-Pyramide.", text(card, R.id.fact));
	}

	@Test
	public void likedCardsWorkAfterTheScreenIsRebuilt() {
		tabs.getDataManager().likeFact(1);
		tab(3);
		// Rebuilding the tab screen must leave the card's share and like buttons working.
		controller.recreate();
		tabs = controller.get();
		View card = card((Likes) tabs.getCurrentActivity(), R.id.likespager, 0);
		card.findViewById(R.id.buttonfb).performClick();
		assertEquals("Wusstest du schon? Ein Oktopus hat drei Herzen.", shared("www.facebook.com", "description"));
		card.findViewById(R.id.buttonlike).performClick();
		assertFalse(tabs.getDataManager().factIsLiked(1));
	}

	@Test
	public void cardsShareTheirFact() {
		tabs.getDataManager().likeFact(1);
		View factsCard = card(openCategory((FactsGroup) tab(1), 1), R.id.pager, 0);
		View likesCard = card((Likes) tab(3), R.id.likespager, 0);
		// The same checks run on a card of the Facts screen and on one of the Likes screen.
		for (View card : new View[] {factsCard, likesCard}) {
			card.findViewById(R.id.buttonfb).performClick();
			assertEquals("Wusstest du schon? Ein Oktopus hat drei Herzen.", shared("www.facebook.com", "description"));
			card.findViewById(R.id.buttontwitter).performClick();
			assertEquals("Wusstest du schon? Ein Oktopus hat drei Herzen.", shared("twitter.com", "text"));
		}
	}

	/** The message that the last started Intent hands to the service's share page. */
	static String shared(String host, String parameter) {
		// Takes the next started Intent from the queue, so each share click is checked by exactly
		// one call.
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri page = intent.getData();
		assertEquals(host, page.getHost());
		return page.getQueryParameter(parameter);
	}
}
