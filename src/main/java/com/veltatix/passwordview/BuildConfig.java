package com.veltatix.passwordview;

public final class BuildConfig {
}
