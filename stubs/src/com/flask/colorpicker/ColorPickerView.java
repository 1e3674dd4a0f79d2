/*
 * Small working replacement for the colour picker library com.flask.colorpicker (not served here):
 * a dialog of colour swatches, with the calls that the app makes.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
