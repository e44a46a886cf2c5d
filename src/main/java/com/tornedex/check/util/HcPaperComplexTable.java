/*
 * Turns a test item, an integer grade and a unit system into the text shown for that grade, and
 * gives the unit label to show with it, from fixed tables held in nested switches. Callers either
 * pass ITEM and UNIT values to getGradeString and getGradeUnit, or pass an item name that getItem
 * first maps to an ITEM. The name-based methods return an empty string for an unknown name, an
 * out-of-range grade or an item without a unit. getItemGradeList gives the SYS labels per item
 * name in grade order, so a list index can serve as the grade argument. No state is kept, and the
 * static methods can be called in any order.
 */
package com.tornedex.check.util;

/**
 * Has no fields and every member is static, so the tables are used without an instance.
 */
public class HcPaperComplexTable {

    /**
     * Each constant name is also the exact string getItem accepts (plus "pH" for PH), so renaming
     * or adding a constant without updating getItem breaks the name-based lookups.
     */
    public enum ITEM {
        WBC, // 白细胞
        KET, // 酮体
        NIT, // 亚硝酸盐
        URO, // 尿胆原
        BIL, // 胆红素
        PRO, // 蛋白质
        GLU, // 葡萄糖
        SG,  // 比重
        BLD, // 潜血
        PH,  // PH
        MA, // 微量白蛋白
        CR, // 肌酐
        ACR
    }

    /**
     * Picks the column of each grade table: SYS gives symbolic grades such as "+1", SI and CONV
     * give numbers, and ENG gives words such as "Trace". For MA and CR, the SYS and ENG columns
     * repeat the SI numbers instead.
     */
    public enum UNIT {
        SYS, // 国标
        SI,  // SI
        CONV, //常规
        ENG  // 英美制 与SI部分不同
    }

    /**
     * Looks the text up in three levels of switch: item first, then grade, then unit. A grade with
     * no case returns "" rather than throwing, so getGradeString(NIT, 2, SI) gives "". A null item
     * throws NullPointerException, because a Java switch on a null enum does so. A null unit
     * throws too for every item except SG and PH, which never read unit.
     */
    public static String getGradeString(ITEM item, int grade, UNIT unit) {
        // Every branch assigns this, including each default, which lets the compiler accept the
        // final return without an initial value.
        String result;
        switch (item) {
            case WBC: // 白细胞
                // WBC grades run 0 to 4, and grade 0 is the negative reading in every unit column.
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            // SI and CONV fall through to one branch, so both print "0" at grade
                            // 0. Later grades split them, e.g. grade 4 prints "5.6" under SI and
                            // "100" under CONV.
                            case SI:
                            case CONV:
                                result = "0";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            // Never taken for the four UNIT constants. It is still needed because
                            // Java does not treat an enum switch statement as exhaustive, so
                            // without it result would not be definitely assigned and the method
                            // would not compile.
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+-";
                                break;
                            case SI:
                                result = "0.6";
                                break;
                            case CONV:
                                result = "10";
                                break;
                            case ENG:
                                result = "Trace";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "1.4";
                                break;
                            case CONV:
                                result = "25";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "2.8";
                                break;
                            case CONV:
                                result = "50";
                                break;
                            case ENG:
                                result = "Middle";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 4:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                result = "5.6";
                                break;
                            case CONV:
                                result = "100";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    // Any grade outside 0 to 4, negative values included, ends here and yields an
                    // empty string instead of an error.
                    default:
                        result = "";
                        break;
                }
                break;
            // KET grades also run 0 to 4. Unlike WBC, KET lists SI and CONV as separate branches
            // even at grade 0, but both still print "0".
            case KET: // 酮体
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            case SI:
                                result = "0";
                                break;
                            case CONV:
                                result = "0";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+-";
                                break;
                            case SI:
                                // At every KET grade after zero, the CONV number is ten times the
                                // SI number, e.g. grade 2 gives "1.5" under SI and "15" under
                                // CONV.
                                result = "0.5";
                                break;
                            case CONV:
                                result = "5";
                                break;
                            case ENG:
                                result = "Trace";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "1.5";
                                break;
                            case CONV:
                                result = "15";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "4.0";
                                break;
                            case CONV:
                                result = "40";
                                break;
                            case ENG:
                                result = "Middle";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 4:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                // Spelled with ASCII ">=", unlike the "≥" sign used by URO, PRO,
                                // GLU, MA and CR, so any exact comparison of these strings has to
                                // use this spelling.
                                result = ">=8.0";
                                break;
                            case CONV:
                                result = ">=80";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // NIT has only two grades, so grade 1 is already the positive reading and grade 2 or
            // more returns "". SYS prints a bare "+" here rather than "+1".
            case NIT: // 亚硝酸盐
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            case SI:
                                result = "Neg";
                                break;
                            case CONV:
                                result = "Neg";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+";
                                break;
                            case SI:
                                result = "Pos";
                                break;
                            case CONV:
                                result = "Pos";
                                break;
                            case ENG:
                                result = "Positive";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // URO has grades 0 to 3 with no trace step, so grade 1 is already "+1" under SYS, one
            // step higher than grade 1 of WBC or KET.
            case URO: // 尿胆原
                switch (grade) {
                    // Grade 0 prints "Normal" in all four units. getGradeUnit blanks the unit for
                    // exactly this case, so no unit follows the word.
                    case 0:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case CONV:
                            case ENG:
                                result = "Normal";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "33";
                                break;
                            case CONV:
                                result = "2.0";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "66";
                                break;
                            case CONV:
                                result = "4.0";
                                break;
                            case ENG:
                                result = "Middle";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                // The top grade is printed as a lower bound with the ≥ sign;
                                // anything above grade 3 returns "".
                                result = "≥131";
                                break;
                            case CONV:
                                result = "≥8.0";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // BIL also has no trace step: grade 1 prints "+1", "8.6", "0.5" or "Small", and grades
            // above 3 return "".
            case BIL: // 胆红素
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            case SI:
                            case CONV:
                                result = "0";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "8.6";
                                break;
                            case CONV:
                                result = "0.5";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "33";
                                break;
                            case CONV:
                                result = "2.0";
                                break;
                            case ENG:
                                result = "Middle";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                result = "100";
                                break;
                            case CONV:
                                result = "6.0";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // PRO grades run 0 to 4 with a trace step at grade 1, the same grade layout as WBC,
            // KET and BLD.
            case PRO: // 蛋白质
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            case SI:
                            case CONV:
                                result = "0";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+-";
                                break;
                            case SI:
                                // At every PRO grade after zero, the CONV number is a hundred
                                // times the SI number, e.g. "0.15" against "15" here and "1.0"
                                // against "100" at grade 3.
                                result = "0.15";
                                break;
                            case CONV:
                                result = "15";
                                break;
                            case ENG:
                                result = "Trace";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "0.3";
                                break;
                            case CONV:
                                result = "30";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "1.0";
                                break;
                            // ENG is listed before CONV in this branch. The order of case labels
                            // does not change which text each unit gets.
                            case ENG:
                                result = "Middle";
                                break;
                            case CONV:
                                result = "100";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 4:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                result = "≥3.0";
                                break;
                            case CONV:
                                result = "≥300";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // GLU is the only item with a unit column that reaches grade 5, giving six grades and
            // a "+4" SYS label that no other item has.
            case GLU: // 葡萄糖
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            case SI:
                            case CONV:
                                result = "0";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+-";
                                break;
                            case SI:
                                result = "2.8";
                                break;
                            case CONV:
                                result = "50";
                                break;
                            case ENG:
                                result = "Trace";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "5.5";
                                break;
                            case CONV:
                                result = "100";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "14";
                                break;
                            case ENG:
                                result = "Middle";
                                break;
                            case CONV:
                                result = "250";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 4:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                result = "28";
                                break;
                            case CONV:
                                result = "500";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 5:
                        switch (unit) {
                            case SYS:
                                result = "+4";
                                break;
                            case SI:
                                result = "≥55";
                                break;
                            case CONV:
                                result = "≥1000";
                                break;
                            case ENG:
                                // ENG has no word beyond "Large", so grades 4 and 5 both print
                                // "Large" and cannot be told apart in that column.
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // SG ignores unit entirely, so a null unit does not throw here. Grades 0 to 5 step by
            // 0.005 from "1.005", e.g. grade 3 gives "1.020", and grade 6 or more gives "".
            case SG: // 比重
                switch (grade) {
                    case 0:
                        result = "1.005";
                        break;
                    case 1:
                        result = "1.010";
                        break;
                    case 2:
                        result = "1.015";
                        break;
                    case 3:
                        result = "1.020";
                        break;
                    case 4:
                        result = "1.025";
                        break;
                    case 5:
                        result = "1.030";
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // BLD runs 0 to 4. Unlike most items, its SI numbers are larger than its CONV numbers,
            // e.g. grade 3 prints "80" under SI and "0.24" under CONV.
            case BLD: // 潜血
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                                result = "-";
                                break;
                            case SI:
                            case CONV:
                                result = "0";
                                break;
                            case ENG:
                                result = "Negative";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+-";
                                break;
                            case SI:
                                result = "10";
                                break;
                            case CONV:
                                result = "0.03";
                                break;
                            case ENG:
                                result = "Trace";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "25";
                                break;
                            case CONV:
                                result = "0.075";
                                break;
                            case ENG:
                                result = "Small";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = "80";
                                break;
                            case CONV:
                                result = "0.24";
                                break;
                            case ENG:
                                result = "Middle";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 4:
                        switch (unit) {
                            case SYS:
                                result = "+3";
                                break;
                            case SI:
                                result = "200";
                                break;
                            case CONV:
                                result = "0.6";
                                break;
                            case ENG:
                                result = "Large";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;

                }
                break;
            // PH ignores unit. Grades 0 to 8 step by 0.5 from "5.0", so grade g prints 5.0 +
            // 0.5·g: grade 3 gives "6.5", grade 8 gives "9.0", and grade 9 gives "".
            case PH:  // PH
                switch (grade) {
                    case 0:
                        result = "5.0";
                        break;
                    case 1:
                        result = "5.5";
                        break;
                    case 2:
                        result = "6.0";
                        break;
                    case 3:
                        result = "6.5";
                        break;
                    case 4:
                        result = "7.0";
                        break;
                    case 5:
                        result = "7.5";
                        break;
                    case 6:
                        result = "8.0";
                        break;
                    case 7:
                        result = "8.5";
                        break;
                    case 8:
                        result = "9.0";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // SYS, SI and ENG share one branch at every MA grade, and the CONV number is one tenth
            // of theirs, e.g. grade 1 prints "30" against "3".
            case MA: //微量白蛋白
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "≤10";
                                break;
                            case CONV:
                                result = "≤1";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "30";
                                break;
                            case CONV:
                                result = "3";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "80";
                                break;
                            case CONV:
                                result = "8";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "≥150";
                                break;
                            case CONV:
                                result = "≥15";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // CR uses the same grouping as MA, over grades 0 to 4. Grade 2 prints "8.8" for SYS,
            // SI and ENG, and "100" for CONV.
            case CR: //肌酐
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "≤0.9";
                                break;
                            case CONV:
                                result = "≤10";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "4.4";
                                break;
                            case CONV:
                                result = "50";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "8.8";
                                break;
                            case CONV:
                                result = "100";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 3:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "17.6";
                                break;
                            case CONV:
                                result = "200";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 4:
                        switch (unit) {
                            case SYS:
                            case SI:
                            case ENG:
                                result = "≥26.4";
                                break;
                            case CONV:
                                result = "≥300";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // ACR has three grades. SYS and ENG agree only at grade 0 ("Normal"), then split into
            // "+1"/"+2" and "Abnormal"/"High Abnormal". SI and CONV print ranges such as
            // "3.4-33.9" rather than single values.
            case ACR: //白蛋白肌酐比
                switch (grade) {
                    case 0:
                        switch (unit) {
                            case SYS:
                            case ENG:
                                result = "Normal";
                                break;
                            case SI:
                                result = "<3.4";
                                break;
                            case CONV:
                                result = "<30";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 1:
                        switch (unit) {
                            case SYS:
                                result = "+1";
                                break;
                            case SI:
                                result = "3.4-33.9";
                                break;
                            case CONV:
                                result = "30-300";
                                break;
                            case ENG:
                                result = "Abnormal";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    case 2:
                        switch (unit) {
                            case SYS:
                                result = "+2";
                                break;
                            case SI:
                                result = ">33.9";
                                break;
                            case CONV:
                                result = ">300";
                                break;
                            case ENG:
                                result = "High Abnormal";
                                break;
                            default:
                                result = "";
                                break;
                        }
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // Never taken for the thirteen ITEM constants, but required, like the inner defaults,
            // so that result is definitely assigned.
            default:
                result = "";
                break;
        }
        // Never null: every path assigns a literal, with "" as the fallback.
        return result;
    }

    /**
     * Resolves the name with getItem, so matching is case-sensitive apart from the PH/pH pair, and
     * an unknown name gives "" before the grade is looked at. A null name throws
     * NullPointerException from the String switch in getItem. Names such as "VC" or "CA", which
     * getItemGradeList accepts, have no ITEM constant and also give "".
     */
    public static String getGradeStringByItemName(String string, int grade, UNIT unit) {
        ITEM item = getItem(string);
        if (item == null) {
            return "";
        }
        // grade is passed on unchecked, and getGradeString turns out-of-range values into "".
        return getGradeString(item, grade, unit);
    }

    /**
     * Looks the unit up without a grade, so unlike getGradeUnit it does not blank the URO unit at
     * grade 0: getGradeUnitByItemName("URO", SI) always gives "μmol/L". Unknown names give "", and
     * a null name throws NullPointerException from getItem.
     */
    public static String getGradeUnitByItemName(String string, UNIT unit) {
        ITEM item = getItem(string);
        if (item == null) {
            return "";
        }
        // 按项目名查询时不区分等级
        return getUnit(item, unit);
    }

    /**
     * Maps an exact item name to its ITEM constant, or to null when no case matches. The two
     * public ByItemName methods turn that null into "". A new ITEM constant needs a case here too,
     * or name lookups will not find it.
     */
    private static ITEM getItem(String string) {
        ITEM item;
        // A String switch compares with equals, so variants such as "ph", "Wbc" or a name with
        // surrounding spaces fall to the default.
        switch (string) {
            case "WBC":
                item = ITEM.WBC;
                break;
            case "KET":
                item = ITEM.KET;
                break;
            case "NIT":
                item = ITEM.NIT;
                break;
            case "URO":
                item = ITEM.URO;
                break;
            case "BIL":
                item = ITEM.BIL;
                break;
            case "PRO":
                item = ITEM.PRO;
                break;
            case "GLU":
                item = ITEM.GLU;
                break;
            case "SG":
                item = ITEM.SG;
                break;
            case "BLD":
                item = ITEM.BLD;
                break;
            case "PH":
            case "pH": // 两种写法按同一项目处理
                item = ITEM.PH;
                break;
            case "MA":
                item = ITEM.MA;
                break;
            case "CR":
                item = ITEM.CR;
                break;
            case "ACR":
                item = ITEM.ACR;
                break;
            // null is the not-found signal the callers test for, not an error; nothing is thrown
            // for an unknown name.
            default:
                item = null;
                break;
        }
        return item;
    }

    /**
     * Returns the SYS labels for an item name in grade order. For every name that is also an ITEM,
     * index i holds what getGradeString(item, i, SYS) prints, e.g. "BIL" gives "+1" at index 1,
     * matching BIL grade 1. Each call builds a new array, so callers may change it. An unknown
     * name returns null rather than an empty array, and a null name throws NullPointerException.
     */
    public static String[] getItemGradeList(String item) {
        switch (item) {
            case "WBC":
                return new String[]{"-", "+-", "+1", "+2", "+3"};
            case "NIT":
                return new String[]{"-", "+"};
            case "GLU": // 葡萄糖
                return new String[]{"-", "+-", "+1", "+2", "+3", "+4"};
            case "KET":
            case "PRO":
            case "BLD": // 潜血
            // VC shares the five-step list with KET, PRO and BLD, but has no ITEM constant, so
            // none of the other methods can produce or look up its labels.
            case "VC":  // vc含量
                return new String[]{"-", "+-", "+1", "+2", "+3"};
            case "URO": // 尿胆原
                return new String[]{"Normal", "+1", "+2", "+3"};
            case "BIL": // 胆红素
                return new String[]{"-", "+1", "+2", "+3"};
            case "SG":  // 比重
                return new String[]{"1.005", "1.010", "1.015", "1.020", "1.025", "1.030"};
            case "PH":  // PH
            case "pH":
                return new String[]{"5.0", "5.5", "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0"};
            // CA labels exist only here and use the ≦ and ≧ signs rather than the ≤ and ≥ used in
            // the other tables. getItem does not recognise this name.
            case "CA":  // 钙离子
                return new String[]{"≦1.0", "2.5", "5.0", "7.5", "≧10"};
            case "MA": // 微量白蛋白
                return new String[]{"≤10", "30", "80", "≥150"};
            case "CR": // 肌酐
                return new String[]{"≤0.9", "4.4", "8.8", "17.6", "≥26.4"};
            case "ACR": // 白蛋白肌酐比
                // Has the same length as the ACR grade range in getGradeString, 0 to 2, so the
                // last index is the highest grade.
                return new String[]{"Normal", "+1", "+2"};
            default:
                return null;
        }
    }

    /**
     * Takes the label from getUnit, then blanks it for URO grade 0, the one grade whose text is a
     * word in every column. Other items keep their unit even when the grade is out of range, e.g.
     * getGradeUnit(KET, 9, SI) gives "mmol/L" while getGradeString(KET, 9, SI) gives "". A null
     * item throws NullPointerException inside getUnit.
     */
    public static String getGradeUnit(ITEM item, int grade, UNIT unit) {
        String result = getUnit(item, unit);
        // 尿胆原的正常等级不显示单位
        if (grade == 0 && ITEM.URO == item) {
            result = "";
        }
        return result;
    }

    /**
     * Gives the unit label for an item and unit system. For most items only SI and CONV have a
     * label, and SYS and ENG fall to the default "", matching their symbolic or word grades. MA
     * and CR are the only items whose SYS and ENG columns get a label, because their grade text in
     * those columns is the SI number.
     */
    private static String getUnit(ITEM item, UNIT unit) {
        String result;
        switch (item) {
            case WBC: // 白细胞
                switch (unit) {
                    case SI:
                        result = "CELL/μL";
                        break;
                    case CONV:
                        result = "leu/μL";
                        break;
                    // SYS and ENG land here for WBC, so those columns show the grade text alone.
                    default:
                        result = "";
                        break;
                }
                break;
            // KET and GLU share one branch, so both report "mmol/L" under SI and "mg/dL" under
            // CONV. Giving them different labels would need separate cases.
            case KET: // 酮体
            case GLU: // 葡萄糖
                switch (unit) {
                    case SI:
                        result = "mmol/L";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // Gives the same labels as the BIL branch below, but the two are separate cases, so
            // changing one does not change the other.
            case URO: // 尿胆原
                switch (unit) {
                    case SI:
                        result = "μmol/L";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            case BIL: // 胆红素
                switch (unit) {
                    case SI:
                        result = "μmol/L";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            case PRO: // 蛋白质
                switch (unit) {
                    case SI:
                        result = "g/L";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // BLD shares the SI label used for WBC, but uses "mg/dL" for CONV where WBC uses
            // "leu/μL".
            case BLD: // 潜血
                switch (unit) {
                    case SI:
                        result = "CELL/μL";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;

            // SYS, SI and ENG share "mg/L" here, matching the way they share one number per grade
            // in the MA table of getGradeString.
            case MA:
                switch (unit) {
                    case SYS:
                    case SI:
                    case ENG:
                        result = "mg/L";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // CR reports "mmol/L" for SYS, SI and ENG and "mg/dL" for CONV, following the same
            // column grouping as its grade table.
            case CR:
                switch (unit) {
                    case SYS:
                    case SI:
                    case ENG:
                        result = "mmol/L";
                        break;
                    case CONV:
                        result = "mg/dL";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // Only SI and CONV get a label. SYS and ENG print grade words such as "Normal" or
            // "+1", so they fall to "".
            case ACR:
                switch (unit) {
                    case SI:
                        result = "mg/mmol";
                        break;
                    case CONV:
                        result = "mg/g";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            // NIT, SG and PH have no case and arrive here, so they never carry a unit in any
            // system.
            default:
                result = "";
                break;
        }
        return result;
    }

}
