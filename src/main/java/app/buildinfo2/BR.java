/*
 * Gives each data-binding variable name of this module a fixed int id, so code can name a variable
 * by number rather than by string; 0 is kept for _all.
 */
package app.buildinfo2;

public class BR {
  /**
   * No named id below uses 0, so _all never collides with a variable's own id.
   */
  public static final int _all = 0;

  /**
   * The same id as _all, under the name some bindings use.
   */
  public static final int all = _all;

  /**
   * Ids rise by one in alphabetical name order, from actionList at 1 to viewModel at 36, with no
   * gaps or repeats.
   */
  public static final int actionList = 1;

  public static final int attachmentsCount = 2;

  public static final int backgroundColorList = 3;

  public static final int buttonData = 4;

  public static final int buttonDisabledColorList = 5;

  public static final int cancelable = 6;

  public static final int cardActionsViewModel = 7;

  public static final int cardType = 8;

  public static final int closeEnabled = 9;

  public static final int comment = 10;

  public static final int commentsCount = 11;

  public static final int elapsed = 12;

  public static final int expandable = 13;

  public static final int expanded = 14;

  public static final int formattedTime = 15;

  public static final int headerData = 16;

  public static final int iconUrl = 17;

  public static final int interactive = 18;

  public static final int item = 19;

  public static final int label = 20;

  /**
   * label2 sorts after label and before labelIcon because the digit '2' comes before any letter in
   * character order.
   */
  public static final int label2 = 21;

  public static final int labelIcon = 22;

  public static final int labelType = 23;

  public static final int metaIcon = 24;

  public static final int model = 25;

  public static final int relativeTime = 26;

  public static final int remaining = 27;

  public static final int renderEnabled = 28;

  public static final int scaleType = 29;

  public static final int section = 30;

  public static final int shape = 31;

  public static final int showProgress = 32;

  public static final int textColor = 33;

  public static final int textColorList = 34;

  public static final int title = 35;

  /**
   * viewModel is 36 here but 1 in app.binding.BR, so an id means something only together with its
   * own module's class.
   */
  public static final int viewModel = 36;
}
