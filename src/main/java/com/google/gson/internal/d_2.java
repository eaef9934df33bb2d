package com.google.gson.internal;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

/**
 * Merged lambdas. Kind 20 is the conversion's FFmpeg log callback, which drops every line.
 */
public final class d_2 implements LogCallback {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Log log) {
    }
}
