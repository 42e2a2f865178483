package com.fenvilia.icontemplate;

import android.app.Activity;

public class Wallpaper extends Activity {
}
