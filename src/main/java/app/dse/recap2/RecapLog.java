/*
 * Supplies one fixed log tag for the recap items.
 */
package app.dse.recap2;

public final class RecapLog {
  /**
   * The tag is the simple name of PointsBalanceItem, not of RecapLog.
   */
  private static final String TAG = PointsBalanceItem.class.getSimpleName();
  public static final String getTag() { return TAG; }
}
