package com.renvibex.android.fakeiphone5launcher.lb;

/**
 * The BuildConfig class provides a constant DEBUG which can be used to control
 * development or distribution specific code execution from one codebase.
 */
public final class BuildConfig {
  public final static boolean DEBUG = true;
}
