/*
 * Maps each named constant to a string code read through getCodeType. Codes repeat: Coin_4 and
 * Browser share "4", Coin_9 and HOME share "9", and Coin_21 and Sign_V3 share "21", so a code
 * alone cannot pick out a single constant.
 */
package com.telmenix.bigfish.data;

public enum CoinTypeEnum {
    Coin_Sign("sign"),
    Coin_Task("task"),
    Coin_4("4"),
    Coin_5("5"),
    Coin_6("6"),
    Coin_7("7"),
    Coin_8("8"),
    Coin_9("9"),
    Coin_10("10"),
    Coin_12("12"),
    Coin_13("13"),
    Coin_14("14"),
    Coin_16("16"),
    Coin_18("18"),
    Coin_19("19"),
    Coin_20("20"),
    Coin_21("21"),
    Coin_22("22"),
    Forty_One("41"),
    NO_USE("70"),
    Browser("4"),
    Video_Finish("0"),
    Sign_V3("21"),
    Sign_Suppler("120"),
    HOME("9"),
    ;

    private String codeType;

    CoinTypeEnum(String str){
        codeType = str;
    }

    public String getCodeType() {
        return codeType;
    }

    /**
     * Each enum constant exists only once, so changing its code here changes it for every holder
     * of that constant for the rest of the process.
     */
    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }
}
