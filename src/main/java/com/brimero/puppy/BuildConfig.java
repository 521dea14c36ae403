package com.brimero.puppy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
