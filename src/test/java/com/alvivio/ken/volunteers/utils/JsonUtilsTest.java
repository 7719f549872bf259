/*
 * Checks that JsonUtils.getInstance fills public fields of the boxed types Integer and Boolean
 * from a JSONObject, as it would int and boolean, alongside a String field.
 */
package com.alvivio.ken.volunteers.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /**
     * Only boxed and String fields, so the test fails if getInstance fills primitive types alone.
     */
    public static class Counts {
        public String name;
        public Integer count;
        public Boolean open;
    }

    @Test
    public void boxedNumbersAndBooleansAreFilledLikeTheirPrimitives() throws Exception {
        Counts counts = JsonUtils.getInstance(Counts.class, new JSONObject("{\"name\":\"a\",\"count\":3,\"open\":true}"));
        assertEquals("a", counts.name);
        assertEquals(Integer.valueOf(3), counts.count);
        assertEquals(Boolean.TRUE, counts.open);
    }
}
