package com.easemob.chat;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
