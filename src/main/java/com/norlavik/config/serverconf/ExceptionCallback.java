package com.norlavik.config.serverconf;

public interface ExceptionCallback {
}
