/*
 * Checks that TextPatterns.digitsOnly, used with matches(), accepts a whole run of digits and
 * rejects mixed text and the empty string.
 */
package util.pattern;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextPatternsTest {
    @Test
    public void digitsOnlyMatchesWholeDigitStrings() {
        assertTrue(TextPatterns.digitsOnly.matcher("2024").matches());
        assertFalse(TextPatterns.digitsOnly.matcher("12a").matches());
        assertFalse(TextPatterns.digitsOnly.matcher("").matches());
    }
}
