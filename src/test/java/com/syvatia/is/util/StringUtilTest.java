/*
 * Checks StringUtil's static helpers against fixed inputs and exact outputs: HTML escaping,
 * splitting and trimming, '#'-separated name parts, SQL code conditions, money and Chinese date
 * formats, GBK request decoding, and the non-digit check.
 */
package com.syvatia.is.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void escapesHtmlAsEntities() {
        assertEquals("&lt;a href=&quot;x&quot;&gt;&apos;R&amp;D&apos;&lt;/a&gt;",
                StringUtil.htmlToEntity("<a href=\"x\">'R&D'</a>"));
    }

    @Test
    public void splitsDroppingEmptyTokensAndTrimsNull() {
        // The empty token between the two commas is dropped, not returned as "".
        assertArrayEquals(new String[] {"2000", "2001"}, StringUtil.split("2000,,2001", ","));
        assertEquals("", StringUtil.trim(null));
        assertEquals("x y", StringUtil.trim("  x y "));
    }

    @Test
    public void takesTheNthOrLastSubName() {
        // Position 1 is the first part and 0 selects the last. A position past the end, as in the
        // last case, gives "".
        assertEquals("1001", StringUtil.getSubName("1001#dept#teacher", "#", 1));
        assertEquals("dept", StringUtil.getSubName("1001#dept#teacher", "#", 2));
        assertEquals("teacher", StringUtil.getSubName("1001#dept#teacher", "#", 0));
        assertEquals("", StringUtil.getSubName("1001#teacher", "#", 3));
    }

    @Test
    public void buildsSqlConditionsFromCodesAndRanges() {
        // "100-199" has 3-character ends, so it compares left(code,3) with between. "7'" is 2
        // characters, so it compares left(code,2) for equality, with the quote doubled inside the
        // literal. The two conditions are joined with or.
        assertEquals("left(code,3 ) between '100' and '199' or left(code,2) ='7'''",
                StringUtil.getSqlString("100-199,7'", "code"));
    }

    @Test
    public void formatsMoneyAndChineseDates() {
        // Always two decimals, and no leading zero below 1, as 0.5 gives ".50".
        assertEquals("1234.50", StringUtil.FormatDoubletoStr(1234.5));
        assertEquals(".50", StringUtil.FormatDoubletoStr(0.5));
        // Calendar months count from zero, so MARCH is needed for 03. The date is built in the
        // default time zone that the formatter also uses.
        Date d = new GregorianCalendar(2024, Calendar.MARCH, 5, 8, 9, 10).getTime();
        assertEquals("2024年03月05日", StringUtil.formateDateToChinese(d));
        String time = StringUtil.formateTimeToChinese(d);
        // Only the date prefix and the time suffix are asserted; whatever the formatter puts
        // between them is not checked.
        assertTrue(time, time.startsWith("2024年03月05日 ") && time.endsWith(" 08:09:10"));
    }

    @Test
    public void decodesGbkRequestParameters() throws Exception {
        // Builds the string a GBK-encoded parameter becomes when its bytes are read as ISO-8859-1.
        // DecodeRequest must turn those bytes back into the original characters.
        String asSent = new String("身份管理".getBytes("GBK"), "ISO-8859-1");
        assertEquals("身份管理", StringUtil.DecodeRequest(asSent));
        assertEquals("", StringUtil.DecodeRequest(null));
    }

    @Test
    public void findsNonDigits() {
        assertFalse(StringUtil.hasString("2024"));
        assertTrue(StringUtil.hasString("20a4"));
        // An empty string counts as having no non-digit.
        assertFalse(StringUtil.hasString(""));
    }
}
