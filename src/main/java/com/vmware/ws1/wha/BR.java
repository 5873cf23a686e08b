/*
 * Integer ids that data-binding code uses to name bindable variables; the names are in ASCII
 * order, so viewModel comes before viewmodel.
 */
package com.vmware.ws1.wha;

public class BR {
  /**
   * Zero is the id the data-binding library uses to signal that every property changed.
   */
  public static final int _all = 0;

  public static final int actionList = 1;

  public static final int backgroundColorStateList = 2;

  public static final int cardViewModel = 3;

  public static final int contentDescription = 4;

  public static final int detailviewmodel = 5;

  public static final int disabledStrokeColorList = 6;

  public static final int elapsedTime = 7;

  public static final int enableClose = 8;

  public static final int enableUserInteractionOnBody = 9;

  public static final int enableUserInteractionOnFooter = 10;

  public static final int label = 11;

  public static final int labelIcon = 12;

  public static final int labelType = 13;

  public static final int metaIcon = 14;

  public static final int model = 15;

  public static final int onSurfaceColor = 16;

  public static final int onSurfaceColorList = 17;

  public static final int renderEnabled = 18;

  public static final int scaleType = 19;

  public static final int sectionviewmodel = 20;

  public static final int shouldShowVideoBannerInLongCard = 21;

  public static final int showProgress = 22;

  public static final int timeElapsed = 23;

  public static final int timerElapsed = 24;

  public static final int timerRemaining = 25;

  public static final int timerRunning = 26;

  public static final int viewModel = 27;

  /**
   * Distinct from viewModel because binding variable names are case-sensitive.
   */
  public static final int viewmodel = 28;

  public static final int vm = 29;
}
