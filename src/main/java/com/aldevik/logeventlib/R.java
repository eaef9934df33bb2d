package com.aldevik.logeventlib;

public final class R {
}
