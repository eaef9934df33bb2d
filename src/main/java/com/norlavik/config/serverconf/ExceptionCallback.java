package com.norlavik.config.serverconf;

public interface ExceptionCallback {
    void d(Exception exc);
}
