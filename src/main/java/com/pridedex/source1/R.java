package com.pridedex.source1;

public final class R {
}
