package com.welnora.view;

/**
 * Told the letter of a letter index bar that the finger is on.
 */
public interface OnWordChangeListener {

    void onWordChange(String word);
}
