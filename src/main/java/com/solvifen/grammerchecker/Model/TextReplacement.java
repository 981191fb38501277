/*
 * One edit to a sentence: characters from start up to, but not including, end give way to
 * replacement.
 */
package com.solvifen.grammerchecker.Model;

public class TextReplacement {
    public int start;
    public int end;
    public String replacement;

    public TextReplacement(int start, int end, String replacement) {
        this.start = start;
        this.end = end;
        this.replacement = replacement;
    }
}
