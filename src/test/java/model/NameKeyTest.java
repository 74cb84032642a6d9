package model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameKeyTest {
    // Two keys of the same name are one key in a set.
    @Test
    public void equalKeysAreOneInASet() {
        NameKey first = new NameKey();
        first.key = "News";
        NameKey second = new NameKey();
        second.key = "News";
        assertEquals(1, new HashSet<>(List.of(first, second)).size());
    }
}
