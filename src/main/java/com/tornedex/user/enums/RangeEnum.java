/*
 * Maps each code string, equal in every row to the constant's own name, to a lower and upper bound
 * held as doubles; in each declared row min is below max.
 */
package com.tornedex.user.enums;

import java.io.Serializable;

public enum RangeEnum implements Serializable {
    GLU("GLU", 0.6, 33.3),
    TC("TC", 2.59, 12.93),
    TG("TG", 0.51, 7.34),
    HDL("HDL", 0.39, 2.59),
    LDL("LDL", 1.29, 5.18),
    CHD("CHD", 0, 100),
    UA("UA", 119, 1190),
    HGB("HGB", 40, 265),
    SBP("SBP", 0, 299),
    DBP("DBP", 0, 299),
    HR("HR", 0, 199),
    TEMP("TEMP", 32, 42),
    WEIGHT("WEIGHT", 20, 100),
    FATRATE("FATRATE", 0, 100),
    ;

    private String code;
    private double min;
    private double max;

    RangeEnum(String code, double min, double max) {
        this.code = code;
        this.min = min;
        this.max = max;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getMin() {
        return min;
    }

    /**
     * Enum constants are single shared instances, so calling a setter changes that bound for every
     * reader in the process, not for one copy.
     */
    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }
}
