/*
 * A mutable event holder that carries one int type code.
 */
package com.raltelin.copyright.event;

public class EventMessage {
    /**
     * The only code defined here. A sender can store it through setType so that receivers can
     * compare getType against it.
     */
    public  static  int CharMessageFinish = 1000;

    int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
