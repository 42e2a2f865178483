/*
 * Sends this pack to a launcher's theme screen when the button is pressed: the SET_THEME intent
 * carries this app's own package name. If no activity answers that action, the launcher's store
 * page opens instead, and a toast explains why.
 */
package com.fenvilia.icontemplate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fenvilia.mond.R;

/**
 * Shows the pack's launcher skin and hands the pack to Apex Launcher's theme screen to install it.
 */
public class Addon extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addon);
		findViewById(R.id.buttonRepairSkin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent viewTheme = new Intent("com.anddoes.launcher.SET_THEME");
		// getPackageName() is this app's id, so the theme named in the extra is this pack itself.
		viewTheme.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", getPackageName());
		// The launcher's theme screen is started in its own task.
		viewTheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(viewTheme);
		} catch (ActivityNotFoundException ex) {
			// Reached only when nothing handles SET_THEME; the store link names the launcher's
			// package id.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.anddoes.launcher")));
			Toast.makeText(getBaseContext(), "Apex Launcher is not installed on your device. Please download from the Play Store!", Toast.LENGTH_SHORT).show();
		}
	}
}
