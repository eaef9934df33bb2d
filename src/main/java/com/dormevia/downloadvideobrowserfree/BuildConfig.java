package com.dormevia.downloadvideobrowserfree;

public final class BuildConfig {
}
