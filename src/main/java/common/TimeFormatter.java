package common;

public final class TimeFormatter {
    // Seconds as mm:ss, or h:mm:ss from an hour on.
    public static String format(int seconds) {
        int s = Math.max(0, seconds);
        return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format("%02d:%02d", s / 60, s % 60);
    }
}
