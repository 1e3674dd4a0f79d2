/*
 * Small working replacement for the colour picker library com.flask.colorpicker (not served here):
 * a dialog of colour swatches, with the calls that the app makes.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
