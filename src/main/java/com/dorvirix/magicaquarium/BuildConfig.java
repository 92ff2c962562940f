package com.dorvirix.magicaquarium;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
