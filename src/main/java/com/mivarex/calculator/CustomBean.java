/*
 * A plain bean holding one custom key's definition, which Custom.saveDataObject stores and
 * Custom.readBeanData reads back. Its field names are also the keys of the JSON that export writes
 * and import reads. So renaming a field orphans stored definitions and breaks previously exported
 * files.
 */
package com.mivarex.calculator;

/**
 * One custom key's definition: its caption, up to nine labelled input rows and a formula over
 * R1..R9. Gson stores it as JSON under the key's name.
 */
public class CustomBean {

    private String buttonName;
    private String buttonCaption;
    /**
     * Count of leading input rows in use, which CustomCalc shows and the rest of the rows it
     * hides. CustomEdit saves only the unbroken run of filled rows: rows a, b, empty, d save 2.
     */
    private int inputRows;
    /**
     * Expression whose R1..R9 tokens take the row values, so R1*R2 with rows 3 and 4 gives 12.
     */
    private String formula;
    /**
     * Labels shown beside rows one to nine; input1 feeds row one's label.
     */
    private String input1;
    private String input2;
    private String input3;
    private String input4;
    private String input5;
    private String input6;
    private String input7;
    private String input8;
    private String input9;
    private String input10;

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public int getInputRows() {
        return inputRows;
    }

    public void setInputRows(int inputRows) {
        this.inputRows = inputRows;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getInput1() {
        return input1;
    }

    public void setInput1(String input1) {
        this.input1 = input1;
    }

    public String getInput2() {
        return input2;
    }

    public void setInput2(String input2) {
        this.input2 = input2;
    }

    public String getInput3() {
        return input3;
    }

    public void setInput3(String input3) {
        this.input3 = input3;
    }

    public String getInput4() {
        return input4;
    }

    public void setInput4(String input4) {
        this.input4 = input4;
    }

    public String getInput5() {
        return input5;
    }

    public void setInput5(String input5) {
        this.input5 = input5;
    }

    public String getInput6() {
        return input6;
    }

    public void setInput6(String input6) {
        this.input6 = input6;
    }

    public String getInput7() {
        return input7;
    }

    public void setInput7(String input7) {
        this.input7 = input7;
    }

    public String getInput8() {
        return input8;
    }

    public void setInput8(String input8) {
        this.input8 = input8;
    }

    public String getInput9() {
        return input9;
    }

    public void setInput9(String input9) {
        this.input9 = input9;
    }

    public void setInput10(String input10) {
        this.input10 = input10;
    }
}
