package com.solletor.lib_getlink_for_browser;

public final class R {
}
