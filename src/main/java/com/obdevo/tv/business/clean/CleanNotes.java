/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdevo.tv.business.clean;

public class CleanNotes {
}
