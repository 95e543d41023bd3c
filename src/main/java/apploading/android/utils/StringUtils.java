/*
 * Turns a float into display text, without decimals for whole values and otherwise rounded
 * half-down to a given scale.
 */
package apploading.android.utils;

import java.math.BigDecimal;

public class StringUtils {

    public static String getFormattedTextFromFloat(final float value, final int scale){
        // E.g. 3.0f gives "3", while 2.345f at scale 2 gives "2.34" because the tie rounds down.
        float remainder = value % 1;
        if(remainder == 0){
            return String.valueOf((int)value);
        }else{
            return String.valueOf(round(value, scale));
        }
    }

    private static BigDecimal round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
        return bd;
    }
}
