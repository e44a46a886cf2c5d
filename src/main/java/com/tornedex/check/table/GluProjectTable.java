package com.tornedex.check.table;

/**
 * The meal periods a glucose reading is taken in. The value is the projectId the server stores;
 * the name is what the pickers show and what the screens map back by getTypeByName.
 */
public class GluProjectTable {

    public enum Type {
        BEFORE_BREAKFAST(1, "早餐前"),
        AFTER_BREAKFAST(2, "早餐后"),
        BEFORE_LUNCH(3, "午餐前"),
        AFTER_LUNCH(4, "午餐后"),
        BEFORE_DINNER(5, "晚餐前"),
        AFTER_DINNER(6, "晚餐后"),
        BEFORE_SLEEP(7, "睡前");

        private int value;
        private String name;

        Type(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * The names in declaration order, for the period pickers.
         */
        public static String[] getNames() {
            String[] names = new String[values().length];
            for (int i = 0; i < names.length; i++) {
                names[i] = values()[i].getName();
            }
            return names;
        }

        /**
         * Returns null when no period has this name.
         */
        public static Type getTypeByName(String name) {
            for (Type type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns null when no period has this value.
         */
        public static Type getTypeByValue(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
