/*
 * Groups constant defaults for a fading, shifting text view: alpha 1 to 0, vertical offset 0 to 60
 * over 800, text size 16, empty text and opaque black color.
 */
package com.jaldaria.pahx.messenger.view;

public interface IGoodView {
    final float FROM_ALPHA = 1.0f;
    final float TO_ALPHA = 0f;
    final int FROM_Y_DELTA = 0;
    final int TO_Y_DELTA = 60;
    final int DISTANCE = 60;
    final int DURATION = 800;
    final int TEXT_SIZE = 16;
    final String TEXT = "";
    final int TEXT_COLOR = 0xff000000;
}
