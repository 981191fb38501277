/*
 * Plain holder pairing a phrase with its translation.
 */
package com.solvifen.grammerchecker.UI.Learning.Model;

public class PhraseItem {
    public String phrase;
    public String translation;
}
