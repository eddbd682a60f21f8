/*
 * Checks the two login input checks against fixed strings: an ID number must have 18 characters
 * with a correct last check character, and a mobile number must be 11 digits whose prefix is 13 or
 * above.
 */
package com.ralbedor.fuyou.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginCheckUtilTest {

    @Test
    public void idNumberNeedsEighteenCharactersAndItsCheckDigit() {
        assertTrue(LoginCheckUtil.checkIDNumberIsAvailable("110105199203070425"));
        // A lowercase x is accepted as the check character.
        assertTrue(LoginCheckUtil.checkIDNumberIsAvailable("11010519900307005x"));
        // Only the last character differs from the valid number above, so a wrong check character
        // alone fails.
        assertFalse(LoginCheckUtil.checkIDNumberIsAvailable("110105199203070426"));
        assertFalse(LoginCheckUtil.checkIDNumberIsAvailable("11010519920307042"));
        // An X anywhere but the last place fails.
        assertFalse(LoginCheckUtil.checkIDNumberIsAvailable("1101051992030704X5"));
        assertFalse(LoginCheckUtil.checkIDNumberIsAvailable(""));
    }

    @Test
    public void mobileIsElevenDigitsFromThirteenOn() {
        assertTrue(LoginCheckUtil.checkMobileIsAvailable("13800000001"));
        assertTrue(LoginCheckUtil.checkMobileIsAvailable("19912345678"));
        // Eleven digits are not enough when the number starts with 12.
        assertFalse(LoginCheckUtil.checkMobileIsAvailable("12800000001"));
        assertFalse(LoginCheckUtil.checkMobileIsAvailable("1380000000"));
        assertFalse(LoginCheckUtil.checkMobileIsAvailable("138000000011"));
        // A letter fails even at the right length.
        assertFalse(LoginCheckUtil.checkMobileIsAvailable("1380000000a"));
    }
}
