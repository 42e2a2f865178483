/*
 * Builds a checklist of every activity that answers a launcher MAIN intent, then turns the ticked
 * rows into a plain-text share. onCreate must call displayListView before wiring the send button,
 * because onClick reads dataAdapter and its checked array. The adapter keeps ticks in a boolean
 * array indexed by list position. Checkbox clicks write that array, and it is read both when rows
 * are rebound and when the text is built.
 */
package com.fenvilia.icontemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilia.mond.R;

import java.util.ArrayList;

/**
 * Lists the installed apps that have a launcher activity, and sends the ticked ones as an icon
 * request, one line per app with its label and component.
 */
public class Request extends Activity implements View.OnClickListener {

	MyCustomAdapter dataAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request);
		displayListView();
		findViewById(R.id.findSelected).setOnClickListener(this);
	}

	private void displayListView() {
		PackageManager pm = getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);

		// Each app is kept as a LauncherInfo: its component as the code, its label as the name.
		ArrayList<LauncherInfo> appList = new ArrayList<LauncherInfo>();
		// Each ResolveInfo is one activity, so an app with two launcher activities gives two rows
		// with different components.
		for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
			// Gives package/class, e.g. com.example.maps/com.example.maps.Home, the same form
			// ComponentName.unflattenFromString reads back.
			String cmp = info.activityInfo.packageName + "/" + info.activityInfo.name;
			appList.add(new LauncherInfo(cmp, info.loadLabel(pm).toString(), info.loadIcon(pm)));
		}

		dataAdapter = new MyCustomAdapter(this, appList);
		ListView listView = (ListView) findViewById(R.id.listApps);
		listView.setAdapter(dataAdapter);
	}

	@Override
	public void onClick(View v) {
		StringBuilder text = new StringBuilder();
		// The adapter and checked were built from the same list in the same order, so checked[i]
		// belongs to getItem(i).
		for (int i = 0; i < dataAdapter.getCount(); i++) {
			if (dataAdapter.checked[i]) {
				LauncherInfo app = dataAdapter.getItem(i);
				// Two ticked apps give two lines of "label: component", each ending in a newline,
				// in list order rather than the order they were ticked.
				text.append(app.getName()).append(": ").append(app.getCode()).append("\n");
			}
		}
		// Every appended line holds at least a colon, so an empty builder means no row was ticked
		// and no share is started.
		if (text.length() == 0) {
			Toast.makeText(getBaseContext(), "Please select at least one app", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.app_request));
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		// The chooser offers every app that accepts text/plain, under the title from the send
		// string.
		startActivity(Intent.createChooser(send, getString(R.string.send)));
	}

	private class MyCustomAdapter extends ArrayAdapter<LauncherInfo> {

		/**
		 * The ticks, by position. Row views are recycled, so a checkbox shows the tick of the app
		 * it is bound to, never the one of the row it was made for.
		 */
		boolean[] checked;

		public MyCustomAdapter(Context context, ArrayList<LauncherInfo> appList) {
			super(context, R.layout.app_info, appList);
			// One flag per app, all false at first; the list is never resized afterwards, so the
			// array length stays equal to getCount().
			checked = new boolean[appList.size()];
		}

		private class ViewHolder {
			TextView cmp;
			TextView name;
			ImageView img;
			CheckBox box;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// A recycled row already carries its holder in its tag, so only new rows inflate the
			// layout and look up children.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.app_info, parent, false);

				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.tvAppName);
				holder.cmp = (TextView) convertView.findViewById(R.id.tvCMP);
				holder.img = (ImageView) convertView.findViewById(R.id.app_image);
				holder.box = (CheckBox) convertView.findViewById(R.id.checkBox1);
				// Attached once per row view, the listener reads the position from the checkbox
				// tag at click time, so it stays correct after the row is rebound to another app.
				holder.box.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click has already toggled the box, so isChecked() is the new state.
						checked[(Integer) v.getTag()] = ((CheckBox) v).isChecked();
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LauncherInfo app = getItem(position);
			holder.cmp.setText(app.getCode());
			holder.name.setText(app.getName());
			holder.img.setImageDrawable(app.getImage());
			// The tag is set before setChecked so that a click always maps to the app now shown.
			// setChecked does not fire the click listener, so binding never writes into checked.
			holder.box.setTag(position);
			holder.box.setChecked(checked[position]);
			return convertView;
		}
	}
}
