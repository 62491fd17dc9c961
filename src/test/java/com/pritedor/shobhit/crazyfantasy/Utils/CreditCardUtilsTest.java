/*
 * Checks CreditCardUtils.isValid on two numbers that differ only in the final Luhn digit, and
 * isValidDate on the current and previous month written as MM/yy.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class CreditCardUtilsTest {

    @Test
    public void cardNumberPassesOnlyTheLuhnCheck() {
        assertTrue(CreditCardUtils.isValid("4111111111111111"));
        assertFalse(CreditCardUtils.isValid("4111111111111112"));
    }

    @Test
    public void expiryMayBeThisMonthButNotAnEarlierOne() {
        SimpleDateFormat format = new SimpleDateFormat("MM/yy", Locale.US);
        Calendar month = Calendar.getInstance();
        assertTrue(CreditCardUtils.isValidDate(format.format(month.getTime())));
        // In January this step crosses into December of the previous year, so the yy part changes
        // too.
        month.add(Calendar.MONTH, -1);
        assertFalse(CreditCardUtils.isValidDate(format.format(month.getTime())));
    }
}
