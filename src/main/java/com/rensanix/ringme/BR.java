package com.rensanix.ringme;

/**
 * Layout variable ids, written by hand (no data-binding compiler runs in this build). The numbers the screens write
 * keep their values: 13 is the screen's view model (most screens, BR.vm), 17 the view model of the list screens
 * (idol search, idol card search, picked idols, likes, fan clubs, comment messages) and of the star home.
 */
public class BR {
  /**
   * 0 is also the base activity's value for no variable.
   */
  public static final int _all = 0;

  public static final int card = 1;

  public static final int editable = 2;

  public static final int hasSchemes = 3;

  public static final int hideRemoveIcon = 4;

  public static final int info = 5;

  public static final int item = 6;

  public static final int loading = 7;

  public static final int playing = 8;

  public static final int upload = 9;

  public static final int url = 10;

  /**
   * Screens return 13 and 17 as plain numbers, so these values must not change.
   */
  public static final int vm = 13;

  public static final int viewModel = 14;

  public static final int listViewModel = 17;
}
