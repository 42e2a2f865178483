package com.fenvilia.mond;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
