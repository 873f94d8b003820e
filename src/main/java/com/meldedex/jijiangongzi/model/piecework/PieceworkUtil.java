/*
 * Computes a record's pay from its text fields. calculateTotalMoney adds the add-on and subtracts
 * the deduction; calculateBaseMoney gives only price times quantity. MyUtil.round rounds each
 * result.
 */
package com.meldedex.jijiangongzi.model.piecework;

import com.meldedex.jijiangongzi.utils.MyUtil;

public class PieceworkUtil {
    public static double calculateTotalMoney(Piecework piecework) {
        // Price 2.5, quantity 10, add-on 5 and deduction 3 give 25 + 5 - 3 = 27 before rounding.
        return MyUtil.round(
        Double.valueOf(piecework.getUnitprice().getPrice()) * Double.valueOf(piecework.getNum())
                + Double.valueOf(piecework.getDayAddMoney())
                - Double.valueOf(piecework.getDayDelMoney()));
    }

    public static double calculateBaseMoney(Piecework piecework) {
        return MyUtil.round(Double.valueOf(piecework.getUnitprice().getPrice()) * Double.valueOf(piecework.getNum()));
    }
}
