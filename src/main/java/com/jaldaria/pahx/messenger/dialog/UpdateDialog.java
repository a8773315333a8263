/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jaldaria.pahx.messenger.dialog;

public class UpdateDialog {
}
