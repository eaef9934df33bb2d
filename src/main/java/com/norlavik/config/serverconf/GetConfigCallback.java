package com.norlavik.config.serverconf;

public interface GetConfigCallback {
    void onSuccess();

    void onFailure();
}
