/*
 * Holds one translated message as seven mutable strings, each with a getter and a setter; it has
 * no other logic, and every field stays null until its setter is called. The fields are
 * package-private, so code in the same package can also read or write them without the accessors.
 */
package com.solvifen.grammerchecker.UI.VoiceTranslate.Model;

public class TranslateMessage {

    String originalText;

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    String translatedText;
     String senderName;
    String receiverName;
    String senderText;

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSenderText() {
        return senderText;
    }

    public String getReceiverText() {
        return receiverText;
    }

    public String getRole() {
        return role;
    }

    String receiverText;


    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setSenderText(String senderText) {
        this.senderText = senderText;
    }

    public void setReceiverText(String receiverText) {
        this.receiverText = receiverText;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * MessageListAdapter only tests this against "sender"; any other non-null value takes its
     * other branch.
     */
    String role;




}
