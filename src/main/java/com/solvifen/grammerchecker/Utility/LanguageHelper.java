/*
 * Every lookup takes a spinner position and indexes one of four fixed arrays, so the arrays must
 * keep the same order and the same length, currently 57 entries. A position outside 0 to 56 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.solvifen.grammerchecker.Utility;

/**
 * The languages the spinners offer, as parallel tables indexed by spinner position: the name, the
 * code the translate service takes (also the recognizer's language), the code for speech output
 * (new Locale(..)) and the regional tag offered to the recognizer as an additional language.
 * English is at 14 and Hindi at 23, the screens' default source and target.
 */
public class LanguageHelper {

    private static final String[] LANGUAGE_NAMES = {
            "Afrikaans", "Albanian", "Arabic", "Armenian", "Azerbaijani", "Belarusian", "Bengali",
            "Bulgarian", "Catalan", "Chinese", "Croatian", "Czech", "Danish", "Dutch", "English",
            "Estonian", "Filipino", "Finnish", "French", "Georgian", "German", "Greek", "Gujarati",
            "Hindi", "Hungarian", "Icelandic", "Indonesian", "Irish", "Italian", "Japanese",
            "Kannada", "Korean", "Latvian", "Lithuanian", "Macedonian", "Malay", "Marathi",
            "Norwegian", "Persian", "Polish", "Portuguese", "Romanian", "Russian", "Serbian",
            "Slovak", "Slovenian", "Spanish", "Swahili", "Swedish", "Tamil", "Telugu", "Thai",
            "Turkish", "Ukrainian", "Urdu", "Vietnamese", "Welsh"};

    /**
     * Mostly matches LOCALE_CODES, with three differences: Chinese is "zh-CN" here and "zh" there,
     * Filipino is "tl" against "fil", and Norwegian is "no" against "nb".
     */
    private static final String[] LANGUAGE_CODES = {
            "af", "sq", "ar", "hy", "az", "be", "bn",
            "bg", "ca", "zh-CN", "hr", "cs", "da", "nl", "en",
            "et", "tl", "fi", "fr", "ka", "de", "el", "gu",
            "hi", "hu", "is", "id", "ga", "it", "ja",
            "kn", "ko", "lv", "lt", "mk", "ms", "mr",
            "no", "fa", "pl", "pt", "ro", "ru", "sr",
            "sk", "sl", "es", "sw", "sv", "ta", "te", "th",
            "tr", "uk", "ur", "vi", "cy"};

    private static final String[] LOCALE_CODES = {
            "af", "sq", "ar", "hy", "az", "be", "bn",
            "bg", "ca", "zh", "hr", "cs", "da", "nl", "en",
            "et", "fil", "fi", "fr", "ka", "de", "el", "gu",
            "hi", "hu", "is", "id", "ga", "it", "ja",
            "kn", "ko", "lv", "lt", "mk", "ms", "mr",
            "nb", "fa", "pl", "pt", "ro", "ru", "sr",
            "sk", "sl", "es", "sw", "sv", "ta", "te", "th",
            "tr", "uk", "ur", "vi", "cy"};

    /**
     * Gives language plus region for each position, e.g. position 14 gives "en-US" and 23 gives
     * "hi-IN". Adding a language means inserting its entry at the same index in all four arrays;
     * otherwise every later position pairs a name with another language's codes.
     */
    private static final String[] REGIONAL_CODES = {
            "af-ZA", "sq-AL", "ar-SA", "hy-AM", "az-AZ", "be-BY", "bn-IN",
            "bg-BG", "ca-ES", "zh-CN", "hr-HR", "cs-CZ", "da-DK", "nl-NL", "en-US",
            "et-EE", "fil-PH", "fi-FI", "fr-FR", "ka-GE", "de-DE", "el-GR", "gu-IN",
            "hi-IN", "hu-HU", "is-IS", "id-ID", "ga-IE", "it-IT", "ja-JP",
            "kn-IN", "ko-KR", "lv-LV", "lt-LT", "mk-MK", "ms-MY", "mr-IN",
            "nb-NO", "fa-IR", "pl-PL", "pt-PT", "ro-RO", "ru-RU", "sr-RS",
            "sk-SK", "sl-SI", "es-ES", "sw-KE", "sv-SE", "ta-IN", "te-IN", "th-TH",
            "tr-TR", "uk-UA", "ur-PK", "vi-VN", "cy-GB"};

    /**
     * Hands out the array itself, not a copy, so a caller writing into it changes the names that
     * every later lookup returns.
     */
    public static String[] getLanguageNames() {
        return LANGUAGE_NAMES;
    }

    public static String getSelectedLanguage(int position) {
        return LANGUAGE_NAMES[position];
    }

    public static String getLanguageCode(int position) {
        return LANGUAGE_CODES[position];
    }

    public static String getLocaleCode(int position) {
        return LOCALE_CODES[position];
    }

    /**
     * Position 9 gives "zh-CN", the same string as getLanguageCode(9), while getLocaleCode(9) is
     * "zh".
     */
    public static String getAlternateLanguageCode(int position) {
        return REGIONAL_CODES[position];
    }
}
