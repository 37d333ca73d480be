/*
 * Enumerates the calculator's keys; the main grid tags each button with its constant, and tests
 * find buttons by that tag. Declaration order is grid order: position 8 is SEVEN, the ninth
 * constant, so reordering constants moves keys on screen.
 */
package com.mivarex.calculator;

/**
 * One calculator key: the caption it shows, which evaluateResult also matches operators by, and
 * its category.
 */
public enum KeypadButton {
    BACKSPACE("←", KeypadButtonCategory.CLEAR),
    CE("CE", KeypadButtonCategory.CLEAR),
    C("C", KeypadButtonCategory.CLEAR),
    SIGN("±", KeypadButtonCategory.OTHER),
    SQRT("√", KeypadButtonCategory.OTHER),
    SIN("sin", KeypadButtonCategory.OTHER),
    COS("cos", KeypadButtonCategory.OTHER),
    TEN("tan", KeypadButtonCategory.OTHER),
    SEVEN("7", KeypadButtonCategory.NUMBER),
    EIGHT("8", KeypadButtonCategory.NUMBER),
    NINE("9", KeypadButtonCategory.NUMBER),
    DIV("÷", KeypadButtonCategory.OPERATOR),
    FOUR("4", KeypadButtonCategory.NUMBER),
    FIVE("5", KeypadButtonCategory.NUMBER),
    SIX("6", KeypadButtonCategory.NUMBER),
    MULTIPLY("×", KeypadButtonCategory.OPERATOR),
    ONE("1", KeypadButtonCategory.NUMBER),
    TWO("2", KeypadButtonCategory.NUMBER),
    THREE("3", KeypadButtonCategory.NUMBER),
    /**
     * The caption is the Unicode minus sign, not an ASCII hyphen. Captions also appear in the
     * shown expression, such as "12+30×", so changing one changes both matching and display.
     */
    MINUS("−", KeypadButtonCategory.OPERATOR),
    DECIMAL_SEP(".", KeypadButtonCategory.NUMBER),
    ZERO("0", KeypadButtonCategory.NUMBER),
    DZERO("00", KeypadButtonCategory.NUMBER),
    PLUS("+", KeypadButtonCategory.OPERATOR),
    BINARY("bin", KeypadButtonCategory.OTHER),
    LOG("ln", KeypadButtonCategory.OTHER),
    LOG10("log", KeypadButtonCategory.OTHER),
    CALCULATE("=", KeypadButtonCategory.RESULT),
    /**
     * These captions are placeholders that main replaces with a saved caption. The constant's name
     * is also sent as the BUTTON_NAME extra.
     */
    Custom1("Custom1", KeypadButtonCategory.CUSTOM),
    Custom2("Custom2", KeypadButtonCategory.CUSTOM),
    Custom3("Custom3", KeypadButtonCategory.CUSTOM),
    Custom4("Custom4", KeypadButtonCategory.CUSTOM),
    DUMMY("", KeypadButtonCategory.DUMMY);

    /**
     * The caption is a CharSequence, so it can be non-ASCII text such as "√" or "÷".
     */
    CharSequence mText;
    KeypadButtonCategory mCategory;

    KeypadButton(CharSequence text, KeypadButtonCategory category) {
        mText = text;
        mCategory = category;
    }

    public CharSequence getText() {
        return mText;
    }
}
