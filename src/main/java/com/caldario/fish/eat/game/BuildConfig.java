package com.caldario.fish.eat.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
