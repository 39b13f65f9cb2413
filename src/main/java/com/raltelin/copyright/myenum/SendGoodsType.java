/*
 * Delivery options pairing codes 1 and 2 with labels; neither field has a getter.
 */
package com.raltelin.copyright.myenum;

public enum SendGoodsType {
    TiPay(1,"自提"),
    XianPay(2,"送货");


    private  int type;
    private  String name;

    SendGoodsType(int type, String name){
        this.type = type;
        this.name = name;
    }
}
