package com.g.clicker;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
