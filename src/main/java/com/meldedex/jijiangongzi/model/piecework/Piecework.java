/*
 * Holds one piecework record: its unit price, shift, quantity, add-on and deduction amounts, a
 * timestamp with separate year, month and day fields, and a remark. The quantity and money amounts
 * are kept as text. PieceworkUtil parses them into numbers to compute pay. Equality and hashing
 * depend only on the id.
 */
package com.meldedex.jijiangongzi.model.piecework;

import java.util.Objects;

public class Piecework {
    private int id;
    private Unitprice unitprice;
    private Classes classes;
    /**
     * PieceworkUtil parses num, dayAddMoney and dayDelMoney with Double.valueOf. Each must hold a
     * decimal number, or the pay calculation throws NumberFormatException.
     */
    private String num;
    private String dayAddMoney;
    private String dayDelMoney;
    /**
     * The constructor sets timemillis and year, month and day independently, and nothing here
     * keeps them consistent with each other.
     */
    private long timemillis;
    private int year;
    private int month;
    private int day;
    private String remark;

    /**
     * The beiZhu argument is stored in remark; toString still labels it beiZhu.
     */
    public Piecework(int id, Unitprice unitprice, Classes classes, String num, String dayAddMoney, String dayDelMoney, long timemillis, int year, int month, int day, String beiZhu) {
        this.id = id;
        this.unitprice = unitprice;
        this.classes = classes;
        this.num = num;
        this.dayAddMoney = dayAddMoney;
        this.dayDelMoney = dayDelMoney;
        this.timemillis = timemillis;
        this.year = year;
        this.month = month;
        this.day = day;
        this.remark = beiZhu;
    }

    public String getRemark() {
        return remark;
    }

    public Classes getClasses() {
        return classes;
    }

    public int getDay() {
        return day;
    }

    public String getDayAddMoney() {
        return dayAddMoney;
    }

    public String getDayDelMoney() {
        return dayDelMoney;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Piecework piecework = (Piecework) o;
        // Only the id counts: records with the same id but different amounts or dates are equal.
        return id == piecework.id;
    }

    public int getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public long getTimemillis() {
        return timemillis;
    }

    public Unitprice getUnitprice() {
        return unitprice;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        // unitprice and classes are printed through their own toString methods.
        return "Piecework{" +
                "id=" + id +
                ", unitprice=" + unitprice +
                ", classes=" + classes +
                ", num='" + num + '\'' +
                ", dayAddMoney='" + dayAddMoney + '\'' +
                ", dayDelMoney='" + dayDelMoney + '\'' +
                ", timemillis=" + timemillis +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", beiZhu='" + remark + '\'' +
                '}';
    }
}
