package com.ixtavex.dazoppy.core.json;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class JsonParserTest {

    public static class Page {
        public int status;
        public List<Item> data;
    }

    public static class Item {
        public String id;
        public String title;
    }

    @Test
    public void jsonIsReadIntoTheBean() {
        Page page = JsonParser.fromJson("{\"status\":200,\"data\":[{\"id\":\"7\",\"title\":\"Night\"}]}", Page.class);

        assertEquals(200, page.status);
        assertEquals(1, page.data.size());
        assertEquals("7", page.data.get(0).id);
        assertEquals("Night", page.data.get(0).title);
    }
}
