package com.pridedex.source1.common.core;

public interface GetStreamInfoCallback {
    void onSuccess(Object streamInfo);

    void onError(Throwable e);
}
