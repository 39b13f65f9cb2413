/*
 * Payment-method options, each pairing an integer code from 0 to 4 with a Chinese display label,
 * read back through getType and getName.
 */
package com.raltelin.copyright.myenum;

public enum  PayType {
    TChoosePay(0,"付款方式"),
    TiPay(1,"提付"),
    XianPay(2,"现付"),
    HuiPay(3,"回付"),
    LiangPay(4,"两头付");


    private  int type;
    private  String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    PayType(int type, String name){
        this.type = type;
        this.name = name;
    }

}
