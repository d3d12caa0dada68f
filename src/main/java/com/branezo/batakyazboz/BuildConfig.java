package com.branezo.batakyazboz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
