package com.jalnenor.cs.productverificationtool;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
