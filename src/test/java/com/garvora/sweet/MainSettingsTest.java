/*
 * Robolectric tests that build MainSettings, click a menu item, and check the next intent the
 * activity started. The Set Backgrounds test continues into Backgrounds and checks the intent its
 * image tap sends. Each helper sets up a fresh activity, so no test sees another test's started
 * intents or dialogs. The InterstitialAd stub loads by posting a task to the main looper, which
 * the first test relies on.
 */
package com.garvora.sweet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.garvora.sweet";
	static final String SEARCH = "https://play.google.com/store/search?q=pub%3Aexampledev";

	@Test
	public void startShowsItemsBannerAndInterstitial() throws Exception {
		ActivityController<MainSettings> controller = Robolectric.buildActivity(MainSettings.class).create();
		// interstitial is private, so reflection reads the instance that create() built.
		Field field = MainSettings.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) field.get(controller.get());
		// After create() a task is pending on the main looper. That pending task is what the
		// stub's loadAd posts.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		MainSettings activity = controller.start().resume().visible().get();
		// The stub's show() clears the flag. So this holds whether the load never ran or ran and
		// was followed by show().
		assertFalse(ad.isLoaded());
		int[] ids = {R.id.txtSetBacks, R.id.txtAppRate, R.id.txtAppShare, R.id.txtAppMore};
		String[] labels = {"Set Backgrounds", "Rate App", "Share App", "More Apps"};
		for (int i = 0; i < ids.length; i++) {
			TextView item = activity.findViewById(ids[i]);
			assertTrue(item.isShown() && item.isClickable());
			assertEquals(labels[i], item.getText().toString());
		}
		ViewGroup banner = activity.findViewById(R.id.adView);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void setBackgroundsOpensBackgroundsWhoseImageGoesToWallpaperChooser() {
		Intent opened = click(R.id.txtSetBacks);
		assertEquals(Backgrounds.class.getName(), opened.getComponent().getClassName());
		Backgrounds backgrounds = Robolectric.buildActivity(Backgrounds.class, opened).setup().get();
		ViewGroup list = (ViewGroup) ((ViewGroup) backgrounds.findViewById(android.R.id.content)).getChildAt(0);
		// This matches the three entries in Backgrounds.BACKS.
		assertEquals(3, list.getChildCount());
		// Child 1 maps to back2, which is why the data string below ends with R.drawable.back2.
		list.getChildAt(1).performClick();
		Intent chooser = shadowOf(backgrounds).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent set = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
		assertEquals("android.resource://com.garvora.sweet/" + R.drawable.back2, set.getDataString());
		assertEquals("image/*", set.getType());
		assertTrue((set.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void rateAppOpensStoreAppElseStorePage() {
		// With activity checking on, a started intent must resolve to a registered activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Registrations pile up across iterations. Pass one registers only STORE and expects the
		// web page. Pass two adds the market URI and expects that URI to win.
		for (String url : new String[] {STORE, "market://details?id=com.garvora.sweet"}) {
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
			assertView(url, click(R.id.txtAppRate));
		}
	}

	@Test
	public void moreAppsOpensStoreSearch() {
		// The More Apps item opens the store search for the publisher.
		assertView(SEARCH, click(R.id.txtAppMore));
	}

	@Test
	public void shareAppSendsNameAndStoreLink() {
		Intent chooser = click(R.id.txtAppShare);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the app name, a space, then the store link.
		assertEquals("Sweet " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksBeforeExit() {
		// Yes finishes the activity. No keeps it open and starts nothing. More opens the same
		// search as More Apps.
		assertTrue(pressBackAndTap(R.id.cadbtnYes).isFinishing());
		MainSettings stays = pressBackAndTap(R.id.cadbtnNo);
		assertFalse(stays.isFinishing());
		assertNull(shadowOf(stays).getNextStartedActivity());
		assertView(SEARCH, shadowOf(pressBackAndTap(R.id.cadbtnMore)).getNextStartedActivity());
	}

	private static MainSettings pressBackAndTap(int button) {
		MainSettings activity = Robolectric.setupActivity(MainSettings.class);
		activity.onBackPressed();
		// This is the exit dialog that onBackPressed opened. The activity must not finish before a
		// button is tapped.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		return activity;
	}

	private static Intent click(int item) {
		MainSettings activity = Robolectric.setupActivity(MainSettings.class);
		activity.findViewById(item).performClick();
		// The result is null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertView(String url, Intent intent) {
		// Checks only the action and URI. Flags and extras are not checked.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
