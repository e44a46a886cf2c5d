/*
 * Defines a fixed catalogue of body-composition measurement items, each bundling a numeric id, a
 * lookup key, an optional key for its range data, a display name, ordered section labels with
 * matching colour resources, the index of the standard section, a unit, reminder string resources
 * and an icon resource. Callers reach an item either as a constant or through getItemByKey, which
 * scans the constants in declaration order. Every item is an enum singleton, so the public setters
 * change that item's data for every user of it in the process.
 */
package com.tornedex.check.table;

import com.tornedex.check.R;

/**
 * Outer holder class with no fields or methods of its own; all data lives in the nested enum.
 */
public class BmiTable {
    /**
     * Constructor arguments run in the order value, key, keyRange, name, sections, colors,
     * standardIndex, unit, reminds, srcId, so a new item must follow that order.
     */
    public static enum Item {
        /**
         * Nine section labels with standardIndex 4 marks the fifth label as the standard one; this
         * item has no colour array and no range key.
         */
        BODY_SHAPE(1, "bodyShape", null, "体型", new String[]{"隐性胖", "偏胖型",
                "运动型偏胖", "缺乏锻炼型", "标准型", "标准运动型", "偏瘦型", "偏瘦运动型", "运动健美型"}, null, 4, "",
                new int[]{R.string.body_shape_level_1, R.string.body_shape_level_2,
                        R.string.body_shape_level_3, R.string.body_shape_level_4, R.string.body_shape_level_5,
                        R.string.body_shape_level_6, R.string.body_shape_level_7}, R.mipmap.icon_body_shape),
        STATE_OF_NUTRITION(2, "stateOfNutrition", null, "营养状态", new String[]{
                "严重营养不良", "中度营养不良", "营养不良", "标准", "营养过剩", "营养严重过剩"}, null, 3, "", new int[]{
                R.string.nutrition_level_1, R.string.nutrition_level_2, R.string.nutrition_level_3,
                R.string.nutrition_level_4, R.string.nutrition_level_5, R.string.nutrition_level_6}, R.mipmap.icon_state_of_nutrition),
        /**
         * Five labels and five colours line up by position, so section i is drawn with colors[i];
         * standardIndex 2 selects the third label, shown in the deepskyblue colour.
         */
        WEIGHT(3, "weight", "weightRange", "体重", new String[]{"不足", "过轻", "标准", "过重", "肥胖"}, new int[]{
                R.color.mediumspringgreen, R.color.limegreen, R.color.deepskyblue, R.color.orange, R.color.hotpink}, 2, "kg",
                new int[]{R.string.weight_level_1, R.string.weight_level_2, R.string.weight_level_3,
                        R.string.weight_level_4, R.string.weight_level_5}, R.mipmap.icon_weight),
        /**
         * Four sections and four colours with standardIndex 1, so the second label and second
         * colour mark the standard band.
         */
        BMI(4, "bmi", "bmiWHORange", "BMI", new String[]{"偏瘦", "健康", "偏胖", "肥胖"}, new int[]{
                R.color.limegreen, R.color.deepskyblue, R.color.orange, R.color.hotpink}, 1, "",
                new int[]{R.string.bmi_man_level_1_normal, R.string.bmi_man_level_2_normal,
                        R.string.bmi_man_level_3_normal, R.string.bmi_man_level_4_normal}, R.mipmap.icon_bmi),
        RATIO_OF_FAT(5, "ratioOfFat", "ratioOfFatRange", "体脂率", new String[]{
                "偏瘦", "健康", "警戒", "轻度肥胖", "重度肥胖"}, new int[]{
                R.color.limegreen, R.color.deepskyblue, R.color.orange, R.color.hotpink, R.color.red}, 1, "%",
                new int[]{R.string.fat_man_level_1_normal, R.string.fat_man_level_2_normal, R.string.fat_man_level_3_normal,
                        R.string.fat_man_level_4_normal, R.string.fat_man_level_5_normal}, R.mipmap.icon_fat),

        WEIGHT_OF_MUSCLE(6, "weightOfMuscle", "weightOfMuscleRange", "肌肉重量", new String[]{"不足",
                "标准", "优"}, new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "kg",
                new int[]{R.string.muscle_weight_level_1, R.string.muscle_weight_level_2, R.string.muscle_weight_level_3}, R.mipmap.icon_muscle),
        /**
         * standardIndex 0 makes the first section the standard one here, unlike most other items,
         * which use 1.
         */
        LEVEL_OF_VISCERAL_FAT(7, "levelOfVisceralFat", "levelOfVisceralFatRange", "内脏脂肪等级", new String[]{
                "健康型", "警戒型", "超标", "过多"}, new int[]{
                R.color.deepskyblue, R.color.orange, R.color.hotpink, R.color.red}, 0, "", new int[]{R.string.visceral_fat_kaisuo_level_1,
                R.string.visceral_fat_kaisuo_level_2, R.string.visceral_fat_kaisuo_level_3, R.string.visceral_fat_kaisuo_level_4}, R.mipmap.icon_visceral_fat),
        RATIO_OFWATER(8, "ratioOfWater", "ratioOfWaterRange", "水份率", new String[]{"不足",
                "标准", "优"}, new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "%",
                new int[]{R.string.water_level_1, R.string.water_level_2, R.string.water_level_3}, R.mipmap.icon_water),
        RATIO_OF_SKELETAL_MUSCLE(9, "ratioOfSkeletalMuscle", "ratioOfSkeletalMuscleRange", "骨骼肌率", new String[]{"不足",
                "标准", "优"}, new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "%", new int[]{R.string.skeletal_muscle_ratio_level_1,
                R.string.skeletal_muscle_ratio_level_2, R.string.skeletal_muscle_ratio_level_3}, R.mipmap.icon_skeletal_muscle),
        WEIGHT_OF_BONE(10, "weightOfBone", "weightOfBoneRange", "骨量", new String[]{"偏低",
                "正常", "优"}, new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "kg",
                new int[]{R.string.bone_level_1, R.string.bone_level_2, R.string.bone_level_3}, R.mipmap.icon_bone),
        BMR(11, "bmr", "bmrRange", "基础代谢", new String[]{"不足", "标准"}, new int[]{R.color.limegreen, R.color.deepskyblue},
                1, "kcal", new int[]{R.string.calories_level_1,
                R.string.calories_level_2, R.string.calories_level_3}, R.mipmap.icon_calories),
        WEIGHT_OF_FAT(12, "weightOfFat", "weightOfFatRange", "脂肪重量", new String[]{"偏瘦", "健康", "警戒", "轻度肥胖", "重度肥胖"},
                new int[]{R.color.limegreen, R.color.blue, R.color.orange, R.color.hotpink, R.color.red}, 1, "kg", new int[]{
                R.string.fat_weight_kaisuo_man_level_1_normal,
                R.string.fat_weight_kaisuo_man_level_2_normal, R.string.fat_weight_kaisuo_man_level_3_normal,
                R.string.fat_weight_kaisuo_man_level_4_normal, R.string.fat_weight_kaisuo_man_level_5_normal}, R.mipmap.icon_fat_weight),
        WEIGHT_OF_SKELETAL_MUSCLE(13, "weightOfSkeletalMuscle", "weightOfSkeletalMuscleRange", "骨骼肌重量",
                new String[]{"不足", "标准", "优"}, new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "kg",
                new int[]{R.string.skeletal_muscle_weight_level_1,
                        R.string.skeletal_muscle_weight_level_2, R.string.skeletal_muscle_weight_level_3}, R.mipmap.icon_skeletal_muscle_weight),
        WEIGHT_OF_WATER(14, "weightOfWater", "weightOfWaterRange", "水份重量", new String[]{"不足", "标准", "优"},
                new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "kg",
                new int[]{R.string.water_weight_level_1, R.string.water_weight_level_2, R.string.water_weight_level_3},
                R.mipmap.icon_water_weight),
        WEIGHT_OF_PROTEIN(15, "weightOfProtein", "weightOfProteinRange", "蛋白质重量", new String[]{"不足", "标准", "优"},
                new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "kg",
                new int[]{R.string.protein_weight_level_1, R.string.protein_weight_level_2, R.string.protein_weight_level_3},
                R.mipmap.icon_protein_weight),
        /**
         * This and the next few items have null sections, colours and, in some cases, null
         * reminders, so any consumer reading those arrays must check for null first.
         */
        IDEAL_WEIGHT(16, "idealWeight", null, "理想体重", null, null, 0, "kg", null, R.mipmap.icon_desirable_weight),

        WEIGHT_T_CONTROL(17, "weightToControl", null, "体重控制量", null, null, 0, "kg",
                null, R.mipmap.icon_weight_to_control),

        /**
         * Carries two reminder resources but no sections or colours, so reminders are not always
         * indexed by section.
         */
        FAT_TO_CONTROL(18, "fatToControl", null, "脂肪控制量", null, null, 0, "kg", new int[]{
                R.string.fat_to_control_tip_with_0, R.string.fat_to_control_up}, R.mipmap.icon_fat_to_control),

        MUSCLE_TO_CONTROL(19, "muscleToControl", null, "肌肉控制量", null, null, 0, "kg", new int[]{
                R.string.muscle_to_control_tip_with_0, R.string.muscle_to_control_up}, R.mipmap.icon_muscle_to_control),
        AGE_OF_BODY(20, "ageOfBody", "ageOfBodyRange", "身体年龄", new String[]{"<实际", ">=实际"}, new int[]{R.color.blue, R.color.orange},
                0, "", new int[]{R.string.body_age_level_1, R.string.body_age_level_2}, R.mipmap.icon_body_age),

        RATIO_OF_PROTEIN(21, "ratioOfProtein", "ratioOfProteinRange", "蛋白质率", new String[]{"不足", "标准", "优"}, new int[]{
                R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "%", new int[]{R.string.protein_level_1,
                R.string.protein_level_2, R.string.protein_level_3}, R.mipmap.icon_protein),
        RATIO_OF_SUBCUTANEOUS_FAT(22, "ratioOfSubcutaneousFat", "ratioOfSubcutaneousFatRange", "皮下脂肪率", new String[]{"偏低",
                "正常", "偏高"}, new int[]{R.color.limegreen, R.color.deepskyblue, R.color.dodgerblue}, 1, "%",
                new int[]{R.string.subcutaneous_fat_level_1, R.string.subcutaneous_fat_level_2, R.string.subcutaneous_fat_level_3},
                R.mipmap.icon_subcutaneous_fat),
        /**
         * Has a single reminder resource and no sections, colours or range key.
         */
        FAT_FREE_BODY_WEIGHT(23, "fatFreeBodyWeight", null, "去脂体重", null, null, 0, "kg",
                new int[]{R.string.fat_free_mass_level_1}, R.mipmap.icon_weight_no_fat),
        /**
         * Section labels are numeric text rather than words, and there is no colour array to pair
         * with them.
         */
        KETONE_BODY(24, "ketoneBody", null, "酮体", new String[]{"0", "0.5", "1.5", "4.0", "8.0"}, null, 0, "mmol/L",
                null, R.mipmap.icon_weight_no_fat);

        /**
         * Stores each argument unchanged; the arrays are kept by reference, not copied.
         */
        Item(int value, String key, String keyRange, String name, String[] sections, int[] colors, int standardIndex, String unit, int[] reminds, int srcId) {
            this.value = value;
            this.key = key;
            this.keyRange = keyRange;
            this.name = name;
            this.sections = sections;
            this.standardIndex = standardIndex;
            this.colors = colors;
            this.unit = unit;
            this.reminds = reminds;
            this.srcId = srcId;
        }

        /**
         * Numeric id; as declared it runs from 1 to 24 and equals ordinal() + 1, though setValue
         * can change it.
         */
        private int value;
        private String key;
        /**
         * Null for items that take no range lookup, such as IDEAL_WEIGHT.
         */
        private String keyRange;
        private String name;
        /**
         * Ordered labels that colors and standardIndex are read against by position.
         */
        private String[] sections;
        /**
         * Index into sections for the standard band; it is not checked against the array length,
         * and is 0 even for items whose sections are null.
         */
        private int standardIndex;
        /**
         * Colour resource ids parallel to sections, or null.
         */
        private int[] colors;
        private String unit;
        /**
         * String resource ids for reminder texts; null for some items, and its length need not
         * match sections.
         */
        private int[] reminds;
        /**
         * Icon resource id; KETONE_BODY reuses the same icon as FAT_FREE_BODY_WEIGHT.
         */
        private int srcId;

        public int getValue() {
            return value;
        }

        /**
         * Because enum constants are shared singletons, this and the other setters change the item
         * for all callers until the process ends.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKeyRange() {
            return keyRange;
        }

        public void setKeyRange(String keyRange) {
            this.keyRange = keyRange;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String[] getSections() {
            return sections;
        }

        public void setSections(String[] sections) {
            this.sections = sections;
        }

        public int getStandardIndex() {
            return standardIndex;
        }

        public void setStandardIndex(int standardIndex) {
            this.standardIndex = standardIndex;
        }

        public int[] getColors() {
            return colors;
        }

        public void setColors(int[] colors) {
            this.colors = colors;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int[] getReminds() {
            return reminds;
        }

        public void setReminds(int[] reminds) {
            this.reminds = reminds;
        }

        public int getSrcId() {
            return srcId;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        /**
         * Looks an item up by its key with a linear scan; the keys declared here are all distinct,
         * so at most one item matches.
         */
        public static Item getItemByKey(String s) {
            // values() returns a new array on each call, so each lookup allocates one copy of the
            // 24 constants.
            for (Item item :Item.values()) {
                // Compares exactly and case-sensitively from the item's side, so a null argument
                // never matches and the method returns null instead of throwing.
                if (item.key.equals(s)) {
                    return item;
                }
            }
            // Returned when no key matches, for example "BMI" against the lowercase key "bmi", so
            // callers must handle null.
            return null;
        }
    }
}
