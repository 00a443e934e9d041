/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdevo.tv.business.fileop;

public class OperationHelper {
}
