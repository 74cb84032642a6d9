/*
 * Plain holder of one programme guide entry: its title, display times, timestamps and an extra
 * string.
 */
package model;

public final class EpgInfo {
  public String title;
  /**
   * 节目时间
   */
  public String showPlayTime;
  /**
   * 节目时间
   */
  public String showEndTime;
  /**
   * play 开始时间
   */
  public String playTimestamp;
  /**
   * end 结束时间
   */
  public String endTimestamp;

  public String extra;

  @Override
  public String toString() {
    // The text leaves out extra, and a null field prints as "null".
    return String.format("[EPG: title=%s showPlayTime=%s showEndTime=%s playTimestamp=%s endTimestamp=%s]"
        , title, showPlayTime, showEndTime, playTimestamp, endTimestamp);
  }
}
