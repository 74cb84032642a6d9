package common;

import java.util.regex.Pattern;

public final class TitleParser {
    // A title behind leading bracketed tags, e.g. "[4K] Title" or "【HD】Title": the last group is
    // the title.
    public static final Pattern PATTERN = Pattern.compile("^\\s*(?:[\\[【][^\\]】]*[\\]】]\\s*)+(.+)$");
}
