/*
 * Checks three shared utilities without a backend: SPUtils defaults for keys never written,
 * AgeUtil.getAge counting only whole years already completed, and JsonUtils turning a JSON string
 * into a bean and the bean back into JSON.
 */
package com.tornedex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void missingSettingsReadAsEmptyAndFalse() {
        SPUtils sp = SPUtils.getInstance();
        // An unwritten key reads as the empty string and as false, while the two-argument
        // getBoolean returns the default it was given.
        assertEquals("", sp.getString("never-written"));
        assertFalse(sp.getBoolean("never-written"));
        assertTrue(sp.getBoolean("never-written", true));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        Calendar birthday = Calendar.getInstance();
        // Thirty years ago today gives 30; moving the birthday one day later puts this year's
        // birthday tomorrow, so 29; a birthday tomorrow lies in the future and must throw
        // IllegalArgumentException.
        birthday.add(Calendar.YEAR, -30);
        assertEquals(30, AgeUtil.getAge(birthday.getTime()));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, AgeUtil.getAge(birthday.getTime()));
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 1);
        assertThrows(IllegalArgumentException.class, () -> AgeUtil.getAge(future.getTime()));
    }

    @Test
    public void beansTravelAsJson() throws Exception {
        // Name and height survive both directions; height is compared as a double within 1e-9.
        Member member = JsonUtils.stringToBenn("{\"name\":\"Ann\",\"height\":1.62}", Member.class);
        assertEquals("Ann", member.getName());
        JSONObject json = JsonUtils.bennToJson(member);
        assertEquals("Ann", json.getString("name"));
        assertEquals(1.62, json.getDouble("height"), 1e-9);
    }

    /**
     * A plain bean with a getter and setter for each field, the shape the JSON round trip above
     * works on.
     */
    public static class Member {
        private String name;
        private double height;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }
    }
}
