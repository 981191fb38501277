/*
 * Plain holder for a phrase row's ids, text and meaning.
 */
package com.solvifen.grammerchecker.UI.Learning.Model;

public class PhraseEntry {
    public int id;
    public int catalogId;
    public String text;
    public String meaning;
}
