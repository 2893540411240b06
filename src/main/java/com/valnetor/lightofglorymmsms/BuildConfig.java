package com.valnetor.lightofglorymmsms;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
