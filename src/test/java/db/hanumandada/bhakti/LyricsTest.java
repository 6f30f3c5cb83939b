/*
 * Opens each lyric screen from the home menu, the way a user would, and checks its title and
 * texts. toggles asserts that the Hindi text shows first with the English hidden, that the English
 * button swaps them, and that the Hindi button swaps them back. Aarti also checks its share text.
 * The About and 108 names screens check only their title and a piece of the body.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

	/**
	 * title is a view id checked against literal text. hindi and english each pair a view id with
	 * the string resource it must show.
	 */
	private void toggles(Activity screen, int title, String titleText, int hindi, int hindiText, int english,
			int englishText) {
		assertEquals(titleText, text(screen, title));
		TextView hindiView = (TextView) screen.findViewById(hindi);
		TextView englishView = (TextView) screen.findViewById(english);
		assertEquals(screen.getString(hindiText), hindiView.getText().toString());
		assertEquals(screen.getString(englishText), englishView.getText().toString());
		assertEquals(View.VISIBLE, hindiView.getVisibility());
		assertEquals(View.GONE, englishView.getVisibility());
		// All three lyric screens use the same btnEnglish and btnHindi ids, so this one helper
		// fits them all.
		screen.findViewById(R.id.btnEnglish).performClick();
		assertEquals(View.GONE, hindiView.getVisibility());
		assertEquals(View.VISIBLE, englishView.getVisibility());
		screen.findViewById(R.id.btnHindi).performClick();
		assertEquals(View.VISIBLE, hindiView.getVisibility());
		assertEquals(View.GONE, englishView.getVisibility());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aartiTogglesAndSharesTheHindiLyrics() {
		Aarti aarti = Screens.open(R.id.btnAarti, Aarti.class);
		toggles(aarti, R.id.lblTitleAarti, "हनुमान आरती", R.id.lblAartilyricsHindi, R.string.hanuman_dada_aarti_hindi,
				R.id.lblAartilyricsEnglish, R.string.hanuman_dada_aarti_english);
		aarti.findViewById(R.id.btnShare).performClick();
		// The expected share text is the title, a line holding one space, then the Hindi lyrics
		// followed directly by a From: part.
		assertTrue(Screens.sharedText(aarti).startsWith(
				"हनुमान आरती\n \n" + aarti.getString(R.string.hanuman_dada_aarti_hindi) + "From: "));
	}

	@Test
	public void hanumanChalisaToggles() {
		toggles(Screens.open(R.id.btnHanumanChalisa, HanumanChalisa.class), R.id.lblTitleHanumanChalisa,
				"हनुमान चालीसा", R.id.lblHanumanChalisalyricsHindi, R.string.hanuamchalisa_hindi,
				R.id.lblHanumanChalisalyricsEnglish, R.string.hanuamchalisa_english);
	}

	@Test
	public void bajarangBaanToggles() {
		toggles(Screens.open(R.id.btnBajarangBaan, BajarangBaan.class), R.id.lblTitleBajarangBaan, "बजरंग बाण",
				R.id.lblBajarangBaanlyricsHindi, R.string.bajarang_baan_hindi, R.id.lblBajarangBaanlyricsEnglish,
				R.string.bajarang_baan_english);
	}

	@Test
	public void aboutAndNamesShowTheirTitleAndText() {
		Activity about = Screens.open(R.id.btnHanumanDadainfo, AboutHanumanDada.class);
		assertEquals("About Hanuman Dada", text(about, R.id.lblTitleGanpatiindfo));
		// For About, only the start of the body is checked.
		assertTrue(text(about, R.id.lblGanpatiinfo).startsWith("Lord Hanuman"));
		Activity names = Screens.open(R.id.btn108Names, HanumanDada108Names.class);
		assertEquals("हनुमान अष्टोत्तर शतनामावली", text(names, R.id.lblTitleHanumanDada108));
		// For the names list, only the presence of the 108th entry's number is checked.
		assertTrue(text(names, R.id.lblHanumanDada108).contains("108. "));
	}
}
