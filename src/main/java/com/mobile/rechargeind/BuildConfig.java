package com.mobile.rechargeind;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
