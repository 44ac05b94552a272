/*
 * Checks IdcardUtils.validateCard on fixed 18- and 15-character numbers: valid ones pass,
 * including a lowercase x ending.
 */
package com.alrotia.zhuzhou.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdcardUtilsTest {

    @Test
    public void acceptsValidNumbersOfBothLengths() {
        assertTrue(IdcardUtils.validateCard("430200199003071237"));
        assertTrue(IdcardUtils.validateCard("11010519491231002x"));
        assertTrue(IdcardUtils.validateCard("430200900307123"));
    }

    @Test
    public void rejectsWrongCheckDigitDateProvinceOrLength() {
        // Failing cases: a changed last character, a 30th of month 02, leading digits 99, 16
        // characters and the empty string.
        assertFalse(IdcardUtils.validateCard("430200199003071238"));
        assertFalse(IdcardUtils.validateCard("43020019900230123X"));
        assertFalse(IdcardUtils.validateCard("990200199003071237"));
        assertFalse(IdcardUtils.validateCard("4302001990030712"));
        assertFalse(IdcardUtils.validateCard(""));
    }
}
