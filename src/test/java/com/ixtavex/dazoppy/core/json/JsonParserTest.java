/*
 * Feeds JsonParser.fromJson a nested JSON text and checks that TabConfigResponse gets the status
 * number, plus the sword string and first img2 entry of the first element in tab1's data array.
 */
package com.ixtavex.dazoppy.core.json;

import static org.junit.Assert.assertEquals;

import com.ixtavex.dazoppy.data.bean.TabConfigResponse;

import org.junit.Test;

public class JsonParserTest {

    @Test
    public void theServersTabConfigIsReadIntoItsBean() {
        TabConfigResponse config = JsonParser.fromJson(
                "{\"status\":200,\"data\":{\"tab1\":{\"msg\":\"ok\",\"data\":[{\"sword\":\"Night\",\"img2\":[\"a.png\"]}]}}}",
                TabConfigResponse.class);

        assertEquals(200, config.getStatus());
        assertEquals("Night", config.getData().getTab1().getData().get(0).sword);
        assertEquals("a.png", config.getData().getTab1().getData().get(0).img2.get(0));
    }
}
