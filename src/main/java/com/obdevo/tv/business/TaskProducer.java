/*
 * Supplies the result of one unit of background work; getItems runs on a worker thread.
 */
package com.obdevo.tv.business;

public interface TaskProducer<T> {
  T getItems();
}
