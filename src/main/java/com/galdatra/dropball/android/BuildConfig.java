package com.galdatra.dropball.android;

public final class BuildConfig {
public final static boolean DEBUG = true;
}
