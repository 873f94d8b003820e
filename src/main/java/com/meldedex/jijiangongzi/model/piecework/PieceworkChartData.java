package com.meldedex.jijiangongzi.model.piecework;

/**
 * One chart group, a unit price or a shift, with its summed money and piece count.
 */
public class PieceworkChartData {
    private String name;
    private Double money;
    private double number;

    public PieceworkChartData(String name, double money, double number) {
        this.name = name;
        this.money = money;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }
}
