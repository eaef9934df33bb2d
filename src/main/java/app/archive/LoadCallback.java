/*
 * Receives either the loaded data or the exception that stopped the load.
 */
package app.archive;

public interface LoadCallback<T> {
    void onSuccess(T data);
    void onError(Exception error);
}
