package com.elvarel;

public final class BuildConfig
{
}
