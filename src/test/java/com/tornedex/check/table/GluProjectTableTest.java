package com.tornedex.check.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The meal period a reading is saved under is found again from its picker name and stored id. */
public class GluProjectTableTest {

    @Test
    public void namesAndValuesMapBackToTheirPeriod() {
        String[] names = GluProjectTable.Type.getNames();
        assertEquals(GluProjectTable.Type.values().length, names.length);
        for (int i = 0; i < names.length; i++) {
            GluProjectTable.Type type = GluProjectTable.Type.getTypeByName(names[i]);
            assertEquals(GluProjectTable.Type.values()[i], type);
            assertEquals(type, GluProjectTable.Type.getTypeByValue(type.getValue()));
        }
        assertNull(GluProjectTable.Type.getTypeByName("请选择"));
        assertNull(GluProjectTable.Type.getTypeByValue(0));
    }
}
