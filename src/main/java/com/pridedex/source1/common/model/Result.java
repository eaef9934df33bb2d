package com.pridedex.source1.common.model;

/**
 * A background task's value and its failure, carried together to the UI thread; error is null on
 * success.
 */
public class Result<T> {
    public final T t;
    public final Exception error;

    public Result(T t, Exception error) {
        this.t = t;
        this.error = error;
    }
}
