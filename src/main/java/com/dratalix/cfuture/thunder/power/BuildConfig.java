package com.dratalix.cfuture.thunder.power;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
