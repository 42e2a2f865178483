/*
 * Offers the wallpapers named in a string array. findWallpapers turns each name into a full-size
 * and a thumbnail drawable id, kept in two parallel lists, and the Gallery shows the thumbnails
 * through ImageAdapter. Selecting one puts its full-size image in the preview and records its
 * position. The set button makes that full-size resource the system wallpaper and closes the
 * screen.
 */
package com.fenvilia.icontemplate;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenvilia.mond.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the pack's wallpapers as thumbnails. The chosen one is previewed above them, and the set
 * button makes it the system wallpaper.
 */
@SuppressWarnings("deprecation")
public class Wallpaper extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {

	/**
	 * Parallel with mThumbs: index i of each comes from the i-th array name, and one gallery
	 * position indexes both.
	 */
	private ArrayList<Integer> mImages = new ArrayList<Integer>();
	private ArrayList<Integer> mThumbs = new ArrayList<Integer>();
	private ImageView mImageView;
	/**
	 * Starts at 0, so pressing set before any selection event uses the first wallpaper.
	 */
	private int mSelected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_chooser);
		// Must run before the adapter is attached, since getCount reads mThumbs.
		findWallpapers();

		mImageView = (ImageView) findViewById(R.id.wallpaper);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapter());
		gallery.setOnItemSelectedListener(this);
		findViewById(R.id.set).setOnClickListener(this);
	}

	private void findWallpapers() {
		Resources res = getResources();
		// Each name in R.array.wallpapers is a drawable, and its thumbnail is the drawable of the
		// same name with "_thumb" added.
		for (String name : res.getStringArray(R.array.wallpapers)) {
			// Names are looked up among this package's drawables at run time, so a new wallpaper
			// needs only its array entry and its two drawables.
			mImages.add(res.getIdentifier(name, "drawable", getPackageName()));
			mThumbs.add(res.getIdentifier(name + "_thumb", "drawable", getPackageName()));
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mSelected = position;
		// Only the preview changes here; the system wallpaper changes only on the button.
		mImageView.setImageResource(mImages.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		try {
			WallpaperManager.getInstance(this).setResource(mImages.get(mSelected));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs whether or not setResource succeeded, so the screen closes either way.
		finish();
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mThumbs.size();
		}

		@Override
		public Object getItem(int position) {
			// The item is the thumbnail's resource id, boxed as an Integer.
			return mThumbs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A reused view keeps its inflated layout; only its image is replaced.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.wallpaper_image);
			image.setImageResource(mThumbs.get(position));
			return convertView;
		}
	}
}
