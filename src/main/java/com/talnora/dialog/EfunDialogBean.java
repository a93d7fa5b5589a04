/*
 * Carries three values that are set once in the constructor and never changed. Being Serializable
 * lets the bean be put in an intent and read back in the receiving Activity.
 */
package com.talnora.dialog;

import java.io.Serializable;

/**
 * What EfunDialogActivity shows: the orientation it lays out for, a title and the message. It
 * travels in the intent extra "dialogBean".
 */
public class EfunDialogBean implements Serializable {

    /**
     * Fixed, so the serialized form does not depend on a hash computed from the class.
     */
    private static final long serialVersionUID = 1L;

    private boolean isHorizontal;
    private String title;
    private String message;

    public EfunDialogBean(boolean isHorizontal, String title, String message) {
        this.isHorizontal = isHorizontal;
        this.title = title;
        this.message = message;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
