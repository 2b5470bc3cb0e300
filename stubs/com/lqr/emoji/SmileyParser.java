/*
 * Stand-in for the emoji library's SmileyParser (com.lqr.emoji), which no registry here serves.
 * There is no emoji art here, so replace gives the text back as it is.
 */
package com.lqr.emoji;

import android.content.Context;

public class SmileyParser {

    public SmileyParser(Context context) {
    }

    public CharSequence replace(CharSequence text) {
        return text;
    }
}
