/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyteza.android.cyteza.utils.widget.timepicker;

public class test {
}
