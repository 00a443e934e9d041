package com.garlerix.protocol;

/**
 * Marker for classes whose field names travel in the protocol JSON and so must keep their names.
 */
public interface NotConfusedField {
}
