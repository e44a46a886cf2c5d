package com.tornedex.check.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornedex.check.table.HcPaperTable;
import com.tornedex.common.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The urine analyser's channel-one bytes become the strip's pads, for the current member. */
@RunWith(RobolectricTestRunner.class)
public class HcPaperDataTest {

    @Test
    public void gearsOfAStripBecomeItsPads() {
        SPUtils.getInstance().put("memberNo", "M1");
        HcPaperData data = new HcPaperData();
        // HC_6U reads GLU, PRO, PH, BLD, WBC, NIT
        assertTrue(data.analysis(HcPaperTable.StripType.HC_6U, "7", "2026-12-17 09:30:05",
                new byte[]{0, 2, 3, 1, 0, 1}));
        assertEquals("HC_6U", data.getPaperModel());
        assertEquals("20261217093005", data.getTestTime());
        assertEquals("M1", data.getMemberNo());
        StringBuilder pads = new StringBuilder();
        for (HcPaperItem item : data.getItemList()) {
            pads.append(item.getItemCode()).append('=').append(item.getValue()).append(' ');
        }
        assertEquals("GLU=- PRO=+1 PH=6.5 BLD=+- WBC=- NIT=+ ", pads.toString());
        assertEquals("葡萄糖", data.getItemList().get(0).getItemName());

        // a gear past the pad's levels (NIT has two) or a type with no pads is refused
        HcPaperData refused = new HcPaperData();
        assertFalse(refused.analysis(HcPaperTable.StripType.HC_2U, "8", "2026-12-17 09:31:00", new byte[]{2, 0}));
        assertFalse(refused.analysis(HcPaperTable.StripType.COLOR_STRIP, "8", "2026-12-17 09:31:00", new byte[0]));
        assertEquals(0, refused.getItemList().size());
    }
}
