/*
 * Selects the second thumbnail and presses set. It then checks through the WallpaperManager shadow
 * that the second wallpaper's resource became the wallpaper instead of the first one, and that the
 * screen is finishing.
 */
package com.fenvilia.icontemplate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.Gallery;

import com.fenvilia.mond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void setMakesTheChosenWallpaperTheSystemOne() {
		Wallpaper activity = Robolectric.setupActivity(Wallpaper.class);
		((Gallery) activity.findViewById(R.id.gallery)).setSelection(1);
		// The selection reaches onItemSelected only after queued main-thread work runs; without
		// this, mSelected stays 0 and the first wallpaper is set.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.set).performClick();

		Resources res = activity.getResources();
		WallpaperManager manager = WallpaperManager.getInstance(activity);
		// Gallery position 1 maps to default_wallpaper2 and position 0 to default_wallpaper, in
		// the array's order.
		assertTrue(manager.hasResourceWallpaper(res.getIdentifier("default_wallpaper2", "drawable", activity.getPackageName())));
		assertFalse(manager.hasResourceWallpaper(res.getIdentifier("default_wallpaper", "drawable", activity.getPackageName())));
		assertTrue(activity.isFinishing());
	}
}
