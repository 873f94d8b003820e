package com.meldedex.jijiangongzi.model.piecework;

/**
 * A piece item with its price per piece. The price is text holding a decimal, as stored.
 */
public class Unitprice {
    private int id;
    private String name;
    private String price;

    public Unitprice(int id, String name, String price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "Unitprice{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
