package com.fenvilia.icontemplate;

import android.app.Activity;

public class Request extends Activity {
}
