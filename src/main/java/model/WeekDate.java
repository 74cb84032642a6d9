/*
 * Plain serializable pairing of a weekday number with a date string.
 */
package model;

import java.io.Serializable;

/**
 * 说明：星期几
 */

public final class WeekDate implements Serializable {
  public String date;
  public int weekId;

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For weekId 3 and a null date, this builds "ChalDate:[weekId=3, date=null]".
    builder.append("ChalDate:");
    builder.append("[");
    builder.append("weekId=").append(weekId).append(", ");
    builder.append("date=").append(date).append("]");
    return builder.toString();
  }
}
