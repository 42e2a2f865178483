package com.fenvilia.icontemplate;

import android.app.Activity;

public class Addon extends Activity {
}
