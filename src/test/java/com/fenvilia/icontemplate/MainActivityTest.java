/*
 * Checks the launcher picker screen, MainActivity, against a simulated package manager. packages()
 * reaches the ShadowPackageManager, and installActivity registers a component with one intent
 * filter. storeOnly leaves only a store and the system chooser and makes unresolved starts throw.
 * clickRow opens a fresh activity and taps one row. RequestTest and AddonTest reuse these helpers
 * to build their own device states.
 */
package com.fenvilia.icontemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvilia.mond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Index i holds row i's store id and display name; the missing-launcher test pairs them by row
	 * number.
	 */
	static final String[] MARKET_IDS = { "com.teslacoilsw.launcher", "com.anddoes.launcher",
			"org.adw.launcher", "com.gau.go.launcherex", "com.chrislacy.actionlauncher.pro" };
	static final String[] LAUNCHERS = { "Nova Launcher", "Apex Launcher", "ADW Launcher",
			"GO Launcher EX", "Action Launcher Pro" };

	static ShadowPackageManager packages() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	/** Installs an activity of the given component that answers the filter. */
	static void installActivity(ComponentName component, IntentFilter filter) throws Exception {
		// The activity must exist before a filter can be attached to it, hence this order and the
		// throws clause.
		packages().addActivityIfNotPresent(component);
		packages().addIntentFilterForActivity(component, filter);
	}

	/** A device with an app store and nothing else: unresolved intents fail as they do there. */
	static void storeOnly() throws Exception {
		// With activity checking on, startActivity throws ActivityNotFoundException for any intent
		// that no registered filter matches, as it would on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
		market.addCategory(Intent.CATEGORY_DEFAULT);
		market.addDataScheme("market");
		installActivity(new ComponentName("com.android.vending", "com.android.vending.Store"), market);
		// As on a device, a chooser always starts, whether or not anything handles its intent.
		IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
		chooser.addCategory(Intent.CATEGORY_DEFAULT);
		installActivity(new ComponentName("android", "com.android.internal.app.ChooserActivity"), chooser);
	}

	MainActivity clickRow(int row) {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listApps);
		// Goes through the list's item click listener as a tap on that row would.
		shadowOf(list).performItemClick(row);
		return activity;
	}

	@Test
	public void opensOnFiveLauncherRowsWithNameMakerAndIcon() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listApps);
		// Five rows, one for each entry in MARKET_IDS.
		assertEquals(5, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row, so the check does not depend
		// on what the list has laid out.
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("Action Launcher Pro", ((TextView) row.findViewById(R.id.Launcher_name)).getText().toString());
		assertEquals("Chris Lacy", ((TextView) row.findViewById(R.id.Dev_name)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.Launcher_image)).getDrawable());
	}

	@Test
	public void installedLaunchersGetTheIntentsThatApplyThePack() throws Exception {
		// Three kinds of presence are set up: a bare package for row 3, a launcher MAIN activity
		// for row 4 and an activity answering a theme action for row 2. Rows 0 and 1 get nothing
		// installed, but checking is off, so their intents are still recorded.
		packages().installPackage(packageInfo("com.gau.go.launcherex"));
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		installActivity(new ComponentName("com.chrislacy.actionlauncher.pro", "com.chrislacy.Home"), main);
		IntentFilter adwTheme = new IntentFilter("org.adw.launcher.SET_THEME");
		adwTheme.addCategory(Intent.CATEGORY_DEFAULT);
		installActivity(new ComponentName("org.adw.launcher", "org.adw.launcher.Themes"), adwTheme);

		MainActivity activity = clickRow(0);
		Intent nova = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.ACTION_APPLY_ICON_THEME, nova.getAction());
		assertEquals(MainActivity.NOVA_PACKAGE, nova.getPackage());
		assertEquals("GO", nova.getStringExtra(MainActivity.EXTRA_ICON_THEME_TYPE));
		assertEquals("com.fenvilia.mond", nova.getStringExtra(MainActivity.EXTRA_ICON_THEME_PACKAGE));
		// The first row's screen finishes after handing off, while row 3's does not, as checked
		// below.
		assertTrue(activity.isFinishing());

		activity = clickRow(1);
		Intent apex = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.anddoes.launcher.SET_THEME", apex.getAction());
		assertEquals("com.fenvilia.mond", apex.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));
		assertTrue((apex.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("Select your options and press Apply !", ShadowToast.getTextOfLatestToast());

		activity = clickRow(2);
		// Row 2 starts a wrapping intent, and the theme intent is read from its EXTRA_INTENT
		// extra.
		Intent adw = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("org.adw.launcher.SET_THEME", adw.getAction());
		assertEquals("com.fenvilia.mond", adw.getStringExtra("org.adw.launcher.theme.NAME"));

		activity = clickRow(3);
		Intent go = shadowOf(activity).getNextStartedActivity();
		// flattenToString gives package/class, so the whole explicit target is compared at once.
		assertEquals("com.gau.go.launcherex/com.jiubang.ggheart.apps.desks.diy.themescan.ThemeManageActivity",
				go.getComponent().flattenToString());
		assertFalse(activity.isFinishing());

		activity = clickRow(4);
		Intent al = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.chrislacy.actionlauncher.pro", al.getComponent().getPackageName());
		assertEquals("com.fenvilia.mond", al.getStringExtra("apply_icon_pack"));
	}

	@Test
	public void missingLaunchersOpenTheirMarketPages() throws Exception {
		storeOnly();
		for (int row = 0; row < 5; row++) {
			MainActivity activity = clickRow(row);
			Intent market = shadowOf(activity).getNextStartedActivity();
			assertEquals("market://details?id=" + MARKET_IDS[row], market.getDataString());
			assertEquals(LAUNCHERS[row] + " is not installed on your device. Please download from the Play Store!",
					ShadowToast.getTextOfLatestToast());
			// row <= 2 encodes the split: only the first three rows finish after opening the store
			// page, while rows 3 and 4 stay open.
			assertEquals(row <= 2, activity.isFinishing());
		}
	}

	@Test
	public void menuOpensWallpapersAddonAndRating() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// clickMenuItem dispatches the item without opening the menu, so each item's started
		// intent can be read in turn.
		shadowOf(activity).clickMenuItem(R.id.itemWall);
		assertEquals(Wallpaper.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.itemShare);
		assertEquals(Addon.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.itemRate);
		assertEquals("market://details?id=com.fenvilia.mond", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("Thank for your rating and comment :) ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestButtonOpensTheRequestScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The request button is found as the third child of the list's parent, so reordering views
		// in that layout breaks this test.
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.listApps).getParent();
		screen.getChildAt(2).performClick();
		assertEquals(Request.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	static PackageInfo packageInfo(String name) {
		// A PackageInfo with only its name set is enough for installPackage to register the
		// package.
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		return info;
	}
}
