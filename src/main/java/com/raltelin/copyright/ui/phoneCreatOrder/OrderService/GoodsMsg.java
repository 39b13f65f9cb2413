/*
 * Describes one batch of goods: a stock name and packing text, weight and volume as doubles, and
 * an integer count. The numeric fields are primitives, so an unset value reads as 0 rather than
 * null. The setters accept any value, negatives included.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

public class GoodsMsg extends BaseBean {

    private String stockName;
    private String pack;
    private double weight;
    private double volume;
    private int numbers;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }
}
