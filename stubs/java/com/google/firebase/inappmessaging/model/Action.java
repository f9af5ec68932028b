// Stand-in for firebase-inappmessaging's Action (no registry serves firebase-inappmessaging).
package com.google.firebase.inappmessaging.model;

public class Action {
    private final Button button;

    public Action(Button button) {
        this.button = button;
    }

    /** The button that was clicked, or null for a click on the message itself. */
    public Button getButton() {
        return button;
    }
}
