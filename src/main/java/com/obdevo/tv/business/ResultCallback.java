/*
 * Receives the outcome of background work; ManagedAsyncTask calls it with the producer's result,
 * which may be null.
 */
package com.obdevo.tv.business;

public interface ResultCallback<T> {
  void onResult(T result);
}
