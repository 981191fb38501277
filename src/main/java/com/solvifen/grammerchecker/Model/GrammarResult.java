/*
 * Holds one stored entry as six strings — original, corrected, message, category, type and date —
 * filled through setters after the no-argument constructor, since no constructor takes values.
 */
package com.solvifen.grammerchecker.Model;

public class GrammarResult {
    /**
     * Each field stays null until its setter is called; the date is kept as text and never parsed
     * here.
     */
    String original, corrected, message, category, type, date;

    public GrammarResult() {

    }

    public String getOriginal() {
        return original;
    }

    public String getCorrected() {
        return corrected;
    }

    public String getMessage() {
        return message;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setCorrected(String corrected) {
        this.corrected = corrected;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
