/*
 * Kinds of clean tasks; CleanManager handles BigOutdated as its own deep clean step, and
 * DeleteTaskHost picks task classes by type.
 */
package com.obdevo.tv.business.clean;

public enum CleanType{
    AppCache,
    AppRubbish,
    ApkFile,
    BigOutdated,
    AppRemain,
    AdLog,
    Memory,
}
