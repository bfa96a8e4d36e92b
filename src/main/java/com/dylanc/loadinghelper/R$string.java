/*
 * Holds the integer resource id for the application's name string.
 */
package com.dylanc.loadinghelper;

public final class R$string {
  public static final int app_name = 0x7f0f0029;
}
