/*
 * Where an app entry comes from; AppEntry defaults to Normal and its download constructor sets
 * Preference.
 */
package com.obdevo.tv.business.app;

public enum AppSource {
  Preference, Normal, Plugin
}
