/*
 * Groups the keypad keys; KeypadAdapter chooses each button's style by this category.
 */
package com.mivarex.calculator;

public enum KeypadButtonCategory {
    MEMORYBUFFER,
    NUMBER,
    OPERATOR,
    DUMMY,
    CLEAR,
    RESULT,
    OTHER,
    CUSTOM
}
