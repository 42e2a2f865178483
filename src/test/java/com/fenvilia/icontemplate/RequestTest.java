/*
 * Exercises Request with two fake launcher apps. They are registered through
 * MainActivityTest.installActivity before the activity is created, since Request reads the list
 * only once in onCreate. Rows are found by component, not by index, because the package manager's
 * order is not asserted. The tests cover sending only the ticked apps, also across a recycled row
 * view, and refusing to send when nothing is ticked.
 */
package com.fenvilia.icontemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvilia.mond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	/**
	 * Written in the same package/class form that Request builds, so they compare equal to
	 * getCode().
	 */
	static final String MAPS = "com.example.maps/com.example.maps.Home";
	static final String NOTES = "com.example.notes/com.example.notes.Start";

	static Request openWithTwoApps() throws Exception {
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// unflattenFromString splits at the slash into package and class.
		MainActivityTest.installActivity(ComponentName.unflattenFromString(MAPS), main);
		MainActivityTest.installActivity(ComponentName.unflattenFromString(NOTES), main);
		return Robolectric.setupActivity(Request.class);
	}

	static int positionOf(ListAdapter adapter, String cmp) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((LauncherInfo) adapter.getItem(i)).getCode().equals(cmp)) {
				return i;
			}
		}
		// Fails the test instead of returning -1, so a missing app is reported by its component.
		throw new AssertionError(cmp + " is not listed");
	}

	@Test
	public void sendsOnlyTheTickedAppsEvenWhenRowsAreRecycled() throws Exception {
		Request activity = openWithTwoApps();
		ListView list = (ListView) activity.findViewById(R.id.listApps);
		ListAdapter adapter = list.getAdapter();
		// A fresh row is bound to MAPS and ticked by a click, which sets checked at MAPS'
		// position.
		View row = adapter.getView(positionOf(adapter, MAPS), null, list);
		row.findViewById(R.id.checkBox1).performClick();
		// Passing the same row as convertView simulates recycling; NOTES was never ticked, so the
		// reused checkbox must show unticked.
		row = adapter.getView(positionOf(adapter, NOTES), row, list);
		assertFalse(((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());

		activity.findViewById(R.id.findSelected).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Icon Pack"));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(MAPS));
		assertFalse(text.contains(NOTES));
	}

	@Test
	public void nothingTickedSendsNothing() throws Exception {
		Request activity = openWithTwoApps();
		activity.findViewById(R.id.findSelected).performClick();
		// Nothing at all is started, not even the chooser, because onClick returns right after the
		// toast.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Please select at least one app", ShadowToast.getTextOfLatestToast());
	}
}
