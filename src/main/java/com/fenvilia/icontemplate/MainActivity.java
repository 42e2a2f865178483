/*
 * Lists launchers read from three parallel string-array resources. Tapping a row asks that
 * launcher to apply this icon pack, or opens its market page when the launcher can't be reached.
 * onCreate sets the layout and font, then displayListView fills the ListView through
 * MyCustomAdapter, which recycles row views with a ViewHolder. The options menu opens the
 * wallpaper and add-on screens, or the market page for packageName. Rows are matched to launchers
 * only by position, so the order of the launchers array must follow the branches in the click
 * listener.
 */
package com.fenvilia.icontemplate;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilia.mond.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends Activity {

	/**
	 * Sent as the theme package to Nova, ADW and Action Launcher and used for the rating link,
	 * while the Apex branch sends getPackageName() instead; the two must agree for every launcher
	 * to receive the same pack.
	 */
	static final String packageName = "com.fenvilia.mond"; // Change this bro !
	
	MyCustomAdapter dataAdapter = null;
	
	/**
	 * These four constants are used only by the row 0 branch.
	 */
	final static String NOVA_PACKAGE= "com.teslacoilsw.launcher";
	final static String ACTION_APPLY_ICON_THEME= "com.teslacoilsw.launcher.APPLY_ICON_THEME";
	final static String EXTRA_ICON_THEME_TYPE= "com.teslacoilsw.launcher.extra.ICON_THEME_TYPE";
	final static String EXTRA_ICON_THEME_PACKAGE= "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE";
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		TextView txt = (TextView) findViewById(R.id.textBox);
		Typeface font = Typeface.createFromAsset(getAssets(), "themefont.ttf");
		txt.setTypeface(font);
		
		// The exception is only printed, so the screen stays open without a list adapter.
		try {
			displayListView();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.itemWall:
			Intent intent = new Intent(this, Wallpaper.class);
			startActivity(intent);
			break;
		case R.id.itemRate:
			Intent myMarket = new Intent(Intent.ACTION_VIEW);
			myMarket.setData(Uri.parse("market://details?id="
					+ packageName));
			try {
				startActivity(myMarket);
			} catch (ActivityNotFoundException ex) {
				// No app opens market links, so there is nothing to thank for.
				break;
			}
			// Reached only after the market activity started, so the thank-you shows even though
			// no rating is known to have been given.
			Toast info = Toast.makeText(getBaseContext(),
					"Thank for your rating and comment :) ", Toast.LENGTH_LONG);
			info.show();
			break;
		case R.id.itemShare:
			Intent intent2 = new Intent(this, Addon.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
		// True is returned for every id, the default included, so any item selection counts as
		// handled.
		return true;
	}
	
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   
	}

	/**
	 * The View parameter gives this the signature of a click handler; the view itself is not read.
	 */
	public void RequestIcon(View view) {
		Intent intent = new Intent(this, Request.class);
		startActivity(intent);

	}

	/**
	 * Returns true when getPackageInfo finds the package and false when it throws
	 * NameNotFoundException; GET_ACTIVITIES only widens the info that is then discarded.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	

	private void displayListView() throws PackageManager.NameNotFoundException {

		ArrayList<LauncherInfo> appList = new ArrayList<LauncherInfo>();
		
		Resources res = getResources();
		// The three arrays are read by the same index up to launchers.length, so devs and icons
		// need at least as many entries or the loop throws ArrayIndexOutOfBoundsException.
		String[] launchers = res.getStringArray(R.array.launchers);
		String[] devs = res.getStringArray(R.array.devs);
		String[] icons = res.getStringArray(R.array.icons);
		
		for (int i=0;i<launchers.length; i++) {
			// getIdentifier resolves the drawable by its name in this app's package; it returns 0
			// for an unknown name, and getDrawable(0) then throws Resources.NotFoundException.
			Drawable icon = res.getDrawable(getResources().getIdentifier(icons[i],
				"drawable", getPackageName()));
			LauncherInfo Launcher = new LauncherInfo(devs[i], launchers[i],icon);
			appList.add(Launcher);
		}

		// create an ArrayAdapter from the launcher list
		dataAdapter = new MyCustomAdapter(this, R.layout.launcher_info, appList);
		ListView listView = (ListView) findViewById(R.id.listApps);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The branches are separate ifs keyed on position, so a row beyond 4 does nothing.
				// Rows 0 to 2 call finish() whether the apply worked or not; rows 3 and 4 leave
				// this screen open.
				if (position == 0) {
					// setPackage limits resolution to Nova, so when Nova is absent startActivity
					// throws and the catch opens its market page instead.
					Intent i1 = new Intent(ACTION_APPLY_ICON_THEME);
                    i1.setPackage(NOVA_PACKAGE);
                    i1.putExtra(EXTRA_ICON_THEME_TYPE, "GO");
                    i1.putExtra(EXTRA_ICON_THEME_PACKAGE, packageName);                                            
                    try {
						startActivity(i1);
					} catch (ActivityNotFoundException ex) {
						Intent myMarket = new Intent(Intent.ACTION_VIEW);
						myMarket.setData(Uri.parse("market://details?id="
						            + NOVA_PACKAGE));
						startActivity(myMarket);
						Toast.makeText(getBaseContext(), "Nova Launcher is not installed on your device. Please download from the Play Store!", Toast.LENGTH_SHORT).show();
					}
						finish();
				}
				if (position == 1) {

					// No package is set here; any app handling this action may receive it, and the
					// toast shows only if startActivity did not throw.
					Intent viewTheme = new Intent("com.anddoes.launcher.SET_THEME");
			        viewTheme.putExtra(
			                "com.anddoes.launcher.THEME_PACKAGE_NAME",
			                getPackageName());
			        viewTheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        try
			        {
			            startActivity(viewTheme);
			            Toast.makeText(getBaseContext(), "Select your options and press Apply !", Toast.LENGTH_LONG).show();
			        }
			        
			        catch(ActivityNotFoundException ex)
			        {
			            Intent myMarket = new Intent(Intent.ACTION_VIEW);
				        myMarket.setData(Uri.parse("market://details?id="
				                    + "com.anddoes.launcher"));
				        startActivity(myMarket);
				        Toast.makeText(getBaseContext(), "Apex Launcher is not installed on your device. Please download from the Play Store!", Toast.LENGTH_SHORT).show();  
			        }
			        
			        finish();
				}

				if (position == 2) {
					Intent adw = new Intent("org.adw.launcher.SET_THEME");
					adw.putExtra( "org.adw.launcher.theme.NAME", packageName);

					try 
					{
					    // A chooser starts even when nothing handles the intent, so a missing
					    // ADW Launcher is turned into the failure that opens its market page.
					    if (adw.resolveActivity(getPackageManager()) == null)
					        throw new ActivityNotFoundException();
					    // The chooser lets the user pick between several handlers of the ADW
					    // action when more than one exists.
					    startActivity(Intent.createChooser(adw, "Activating theme..."));
					    Toast.makeText(getBaseContext(), "After apply, if icons don't change . Please restart your launcher or whole system !", Toast.LENGTH_SHORT).show();
					} 
					catch (ActivityNotFoundException ex) 
					{
						Intent myMarket = new Intent(Intent.ACTION_VIEW);
					    myMarket.setData(Uri.parse("market://details?id="
					                 + "org.adw.launcher"));
					    startActivity(myMarket);
						Toast.makeText(getBaseContext(), "ADW Launcher is not installed on your device. Please download from the Play Store!", Toast.LENGTH_SHORT).show();
					}
				
					finish();
				}

				if (position == 3)
				{
					// GO is detected by package lookup rather than by catching a failed start,
					// then launched by explicit component straight into its theme screen.
					if(appInstalledOrNot("com.gau.go.launcherex")) {
						Intent goLauncher = new Intent(Intent.ACTION_MAIN);
						goLauncher.setComponent(ComponentName
								.unflattenFromString("com.gau.go.launcherex/com.jiubang.ggheart.apps.desks.diy.themescan.ThemeManageActivity"));
						goLauncher.addCategory(Intent.CATEGORY_LAUNCHER);
						// The toast is queued before the launch so it appears over the GO screen.
						Toast.makeText(getBaseContext(),
								"Swipe to installed tab and active theme",
								Toast.LENGTH_LONG).show();					
						startActivity(goLauncher);
					}
					else 
					{ 
						Intent myMarket = new Intent(Intent.ACTION_VIEW);
					    myMarket.setData(Uri.parse("market://details?id="
					                 + "com.gau.go.launcherex"));
					    startActivity(myMarket);
						Toast.makeText(
								getBaseContext(),
								"GO Launcher EX is not installed on your device. Please download from the Play Store!",
								Toast.LENGTH_SHORT).show();
					}
				}
				
				if(position == 4)
				{
					// getLaunchIntentForPackage gives null when the package is missing or has no
					// launch activity, which selects the market branch.
					final Intent AL = getPackageManager().getLaunchIntentForPackage("com.chrislacy.actionlauncher.pro");
					if(AL != null)
					{   
						// The icon pack travels as an extra on the launcher's normal start intent.
						AL.putExtra("apply_icon_pack", packageName);
						startActivity(AL);
					}
					else
					{
						Toast.makeText(
								getBaseContext(),
								"Action Launcher Pro is not installed on your device. Please download from the Play Store!",
								Toast.LENGTH_SHORT).show();
						final Intent alMarket = new Intent(Intent.ACTION_VIEW);
                        alMarket.setData(Uri.parse("market://details?id="+ "com.chrislacy.actionlauncher.pro"));
                        startActivity(alMarket);
					}
				}

			}

		});				
	}

	/**
	 * Keeps its own copy of the list as well as handing it to ArrayAdapter; getView reads the
	 * copy, so later add or remove calls on the adapter would not reach the rows shown.
	 */
	private class MyCustomAdapter extends ArrayAdapter<LauncherInfo> {

		private ArrayList<LauncherInfo> appList = new ArrayList<LauncherInfo>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<LauncherInfo> appList) {
			super(context, textViewResourceId, appList);
			this.appList.addAll(appList);
		}

		private class ViewHolder {
			TextView dev;
			TextView name;
			ImageView img;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Logged on every row bind, once per visible position.
			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// A new row is inflated only when the ListView has none to recycle; the holder stored
			// as its tag saves repeating findViewById on reuse.
			if (convertView == null) {
				// getSystemService here is the enclosing activity's, reachable because this inner
				// class is not static.
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.launcher_info, null);

				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.Launcher_name);
				holder.dev = (TextView) convertView.findViewById(R.id.Dev_name);
				holder.img = (ImageView) convertView.findViewById(R.id.Launcher_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			LauncherInfo launcher = appList.get(position);
			holder.dev.setText(launcher.getCode());
			holder.name.setText(launcher.getName());
			holder.img.setImageDrawable(launcher.getImage()); 
			// The row's LauncherInfo is attached to its name view as a tag.
			holder.name.setTag(launcher);
			return convertView;

		}

	}
}
