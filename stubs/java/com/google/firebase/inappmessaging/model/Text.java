// Stand-in for firebase-inappmessaging's Text (no registry serves firebase-inappmessaging).
package com.google.firebase.inappmessaging.model;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
