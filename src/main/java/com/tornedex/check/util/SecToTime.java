/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds with Chinese unit labels.
 * Leading zero units are left out, and the result is capped at 23 hours.
 */
package com.tornedex.check.util;

public class SecToTime {
    /**
     * 将秒数改成XX时XX分XX秒格式，超过23时59分59秒按23时59分59秒显示
     * @param time 秒数
     * @return 格式化后的时间，time不大于0时返回空串
     */
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "";
        else if (time < 60) {
            timeStr = unitFormat(time) + "秒";
        } else {
            // For example, 3725 seconds gives 62 minutes, which falls through to the hour branch.
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(second) + "秒";
            } else {
                hour = minute / 60;
                // Any time of 86400 seconds or more reaches 24 hours and returns the fixed cap.
                if(hour>23){
                    return "23时59分59秒";
                }
                minute = minute % 60;
                // Continuing the example gives hour 1, minute 2 and second 3725 - 3600 - 120 = 5,
                // so the result is "01时02分05秒".
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分" + unitFormat(second) + "秒";
            }
        }
        return timeStr;
    }

    private static String unitFormat(long i) {
        String retStr = null;
        // Values 0 through 9 get a leading zero; larger values are printed unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
