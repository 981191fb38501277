/*
 * Works through the number three digits at a time from the low end, spelling each group with
 * convertHundreds and adding its scale word. Each new group is prepended, so the highest group
 * ends up first.
 */
package com.solvifen.grammerchecker.UI.NumerToWord;

/**
 * Spells a number of up to 18 digits in English words separated by single spaces, e.g. 105 is
 * "one hundred five".
 */
public class NumberToWords {

    private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};
    private static final String[] SCALES = {"", "thousand", "million", "billion", "trillion",
            "quadrillion"};

    public static String convert(long number) {
        if (number == 0) {
            return "zero";
        }
        StringBuilder words = new StringBuilder();
        int scale = 0;
        while (number > 0) {
            // For 1,002,015 the groups are 15, 2 and 1, building "fifteen", then "two thousand
            // fifteen", then "one million two thousand fifteen"; a group of 0 adds nothing, so
            // 1,000,005 is "one million five".
            int group = (int) (number % 1000);
            if (group > 0) {
                String groupWords = convertHundreds(group) + (scale > 0 ? " " + SCALES[scale] : "");
                words.insert(0, words.length() > 0 ? groupWords + " " : groupWords);
            }
            number /= 1000;
            scale++;
        }
        return words.toString();
    }

    private static String convertHundreds(int number) {
        StringBuilder words = new StringBuilder();
        if (number >= 100) {
            words.append(UNITS[number / 100]).append(" hundred");
            number %= 100;
        }
        // Values 10 to 19 skip this branch and come straight from UNITS, since they have words of
        // their own; e.g. 115 gives "one hundred fifteen".
        if (number >= 20) {
            words.append(words.length() > 0 ? " " : "").append(TENS[number / 10]);
            number %= 10;
        }
        if (number > 0) {
            words.append(words.length() > 0 ? " " : "").append(UNITS[number]);
        }
        return words.toString();
    }
}
