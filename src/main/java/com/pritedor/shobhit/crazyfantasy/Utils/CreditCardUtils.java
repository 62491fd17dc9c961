/*
 * Static card-entry checks that do not call one another. They cover a Luhn checksum on the number,
 * an MM/YY expiry compared with the device clock, and a brand code taken from the leading digits.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import java.util.Calendar;

public class CreditCardUtils {

    // Luhn check on 13 to 19 digits.
    public static boolean isValid(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            // i counts from the rightmost digit, so the check digit is i = 0 and is never doubled.
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                // Subtracting 9 from a doubled digit above 9 equals adding its two digits: 7
                // doubles to 14, and 14 - 9 = 5 = 1 + 4.
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // "MM/YY": a real month, not before the current one.
    public static boolean isValidDate(String date) {
        if (!date.matches("(0[1-9]|1[0-2])/\\d\\d")) {
            return false;
        }
        int month = Integer.parseInt(date.substring(0, 2));
        // Two-digit years are read as 20YY, so "99" means 2099.
        int year = 2000 + Integer.parseInt(date.substring(3));
        Calendar now = Calendar.getInstance();
        // Both sides become month counts; Calendar.MONTH is zero-based, hence the + 1. A card
        // expiring in the current month gives equal sides and passes.
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    // 0 unknown, 1 Visa, 2 MasterCard, 3 Discover, 4 Amex.
    public static int getCardType(String number) {
        // Spaces are removed only here; isValid rejects any non-digit, spaces included.
        String n = number.replace(" ", "");
        // Patterns are tried in this order, so a number starting with 4 is Visa before any other
        // brand is considered.
        if (n.startsWith("4")) {
            return 1;
        }
        if (n.matches("(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*")) {
            return 2;
        }
        if (n.matches("(6011|65|64[4-9]).*")) {
            return 3;
        }
        if (n.matches("3[47].*")) {
            return 4;
        }
        return 0;
    }
}
