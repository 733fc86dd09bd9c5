/*
 * Checks Hanzi2Pinyin character lookup and NdkPySearch matching under Robolectric, loading the raw
 * "pinyin" resource through the application context. Pinyin arrays for three characters feed
 * letter and T9 searches, then ReleaseLib is checked.
 */
package com.jb.util;

import static org.junit.Assert.*;

import com.jb.util.pySearch.*;
import com.jb.util.pylib.Hanzi2Pinyin;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PinyinTest {
    @Test
    public void pinyinAndSearch() {
        var context = RuntimeEnvironment.getApplication();
        // A null context with resource id 0 yields no instance.
        assertNull(Hanzi2Pinyin.getInstance(null, 0));
        int id = context.getResources().getIdentifier("pinyin", "raw", "com.jb.util");
        var py = Hanzi2Pinyin.getInstance(context, id);
        assertArrayEquals(new String[] {"zhang3", "chang2"}, py.GetPinyin('\u957f'));
        // A non-Han character has no pinyin entry.
        assertNull(py.GetPinyin('a'));
        assertEquals(0x1112, py.GetHanyul('\ud55c'));
        assertEquals(0, py.GetHanyul('\u957f'));
        var units = new ArrayList<String[]>();
        for (char c : "\u674e\u957f\u4e09".toCharArray()) {
            units.add(py.GetPinyin(c));
        }
        assertSearch(units, "CS", false, 2, 1, 2);
        assertSearch(units, "5497", true, 4, 0, 3);
        assertSearch(units, "zl", false, 0, 0, 0);
        py.ReleaseLib();
        // Once released, the same object answers null until getInstance is called again.
        assertNull(py.GetPinyin('\u957f'));
        assertNotNull(Hanzi2Pinyin.getInstance(context, id).GetPinyin('\u957f'));
    }

    /**
     * Runs one match from offset 0 and compares value, position and word count together.
     */
    static void assertSearch(ArrayList<String[]> aUnits, String aKey, boolean aIsT9, int... aExpected) {
        var item = new SearchResultItem();
        NdkPySearch.GetPYMatchValueEx(aKey, aUnits, item, aIsT9, 0);
        assertArrayEquals(aExpected, new int[] {item.mMatchValue, item.mMatchPos, item.mMatchWords});
    }
}
