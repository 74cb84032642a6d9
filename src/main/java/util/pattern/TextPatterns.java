/*
 * Holds precompiled regular expressions that callers use to classify text.
 */
package util.pattern;

import java.util.regex.Pattern;

public final class TextPatterns {

  /**
   * Matches a whole string of one or more digits: "123" matches, but "" and "12a" do not.
   */
  public static final Pattern digitsOnly = Pattern.compile("^\\d+$");

  /**
   * Group 1 holds the leading digits and group 2 one of the fixed suffix alternatives; nothing is
   * anchored at the end, so text after the suffix is allowed.
   */
  public static final Pattern numberedSuffixPattern = Pattern.compile("^(\\d+)((\ufffd\ufffd*\u0421\u02b1|\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd))");

  /**
   * Alternation binds more loosely than the anchors, so ^ applies only to the first alternative
   * and $ only to the last; the middle ones can match anywhere when find() is used.
   */
  public static final Pattern alternatePattern = Pattern.compile("^\u05b1\ufffd\ufffd|\ufffd\u3ca5|\ufffd\u063f\ufffd|\u04e6\ufffd\ufffd\ufffd\u0433\ufffd$");

  /**
   * Matches only when every character of a non-empty string comes from the bracketed set.
   */
  public static final Pattern charSetPattern = Pattern.compile("^[\ufffd\ufffd\u04bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07f0\u02fe\ufffd\u02ae\ufffd\ufffd\u01e7\ufffd\ufffd\ufffd\ufffd]+$");

  // These patterns are compiled at class load, but the results are not kept
  static {
    // A malformed pattern here would throw during class loading and fail the class, even though no
    // field keeps the result.
    Pattern.compile("^(\ufffd\ufffd\ufffd\ufffd)$");
    Pattern.compile("^(\ufffd\u02f3\ufffd)$");
    Pattern.compile("(\ufffd\u02f3\ufffd|\u0221\ufffd\ufffd)\u022b\ufffd\ufffd");
    Pattern.compile("(\ufffd\u05b8\ufffd|\ufffd\ufffd\ufffd\ufffd)*\u022b\ufffd\ufffd");
    Pattern.compile("(\ufffd\ufffd\u0363|\ufffd\ufffd\u01bd)(\ufffd\ufffd\ufffd\ufffd)?");
    Pattern.compile("(\u0363\u05b9|\ufffd\ufffd\ufffd\ufffd)(\ufffd\ufffd\ufffd\ufffd)?");
    Pattern.compile("(\ufffd\ufffd\u02bc|\ufffd\u05b8\ufffd)(\ufffd\ufffd\ufffd\ufffd)?");
    Pattern.compile("(\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd\ufffd)(\\d+(\ufffd\ufffd*\u0421\u02b1))*(\\d+(\ufffd\ufffd\ufffd\ufffd*))*(\\d+(\ufffd\ufffd))*");
    Pattern.compile("(\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd|\ufffd\u2fb6|\ufffd\ufffd\ufffd\ufffd|\ufffd\ufffd\ufffd)(\\d+(\ufffd\ufffd*\u0421\u02b1))*(\\d+(\ufffd\ufffd\ufffd\ufffd*))*(\\d+(\ufffd\ufffd))*");
    Pattern.compile("(\ufffd\ufffd\u04bb)(\u04b3|\ufffd\ufffd|\ufffd\ufffd|\u0328|\u01b5\ufffd\ufffd|\ufffd\ufffd\u013f|\u04f0\u01ac|\ufffd\ufffd)");
    Pattern.compile("(\ufffd\ufffd\u04bb)(\u04b3|\ufffd\ufffd|\ufffd\ufffd|\u0328|\u01b5\ufffd\ufffd|\ufffd\ufffd\u013f|\u04f0\u01ac|\ufffd\ufffd)");
  }
}
