/*
 * Holds one list row's code, name and icon. The fields are set only by the constructor and have no
 * setters, so a row never changes once the list is built.
 */
package com.fenvilia.icontemplate;

import android.graphics.drawable.Drawable;

/**
 * One row of a list: its code (a launcher's maker on the main screen, an app's component on the
 * request screen), its name and its icon.
 */
public class LauncherInfo {

	private String code;
	private String name;
	private Drawable image;

	public LauncherInfo(String code, String name, Drawable image) {
		this.code = code;
		this.name = name;
		this.image = image;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Drawable getImage() {
		return image;
	}
}
