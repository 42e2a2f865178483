/*
 * Presses Addon's button in two device states. By default Robolectric records a started intent
 * even with no handler, so the first test reads the SET_THEME intent, its package extra and its
 * new-task flag directly. After MainActivityTest.storeOnly that intent has no handler, so the
 * store page and the toast are expected instead.
 */
package com.fenvilia.icontemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvilia.mond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddonTest {

	@Test
	public void installHandsThePackToApex() {
		Addon activity = Robolectric.setupActivity(Addon.class);
		activity.findViewById(R.id.buttonRepairSkin).performClick();
		Intent theme = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.anddoes.launcher.SET_THEME", theme.getAction());
		// com.fenvilia.mond is the application id that getPackageName returns under test.
		assertEquals("com.fenvilia.mond", theme.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));
		assertTrue((theme.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void withoutApexInstallOpensItsMarketPage() throws Exception {
		// Activity checking must be on before the click; otherwise startActivity records the
		// intent instead of throwing ActivityNotFoundException.
		MainActivityTest.storeOnly();
		Addon activity = Robolectric.setupActivity(Addon.class);
		activity.findViewById(R.id.buttonRepairSkin).performClick();
		assertEquals("market://details?id=com.anddoes.launcher", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("Apex Launcher is not installed on your device. Please download from the Play Store!",
				ShadowToast.getTextOfLatestToast());
	}
}
