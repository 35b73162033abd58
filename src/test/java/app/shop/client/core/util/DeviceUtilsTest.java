package app.shop.client.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceUtilsTest {
    @Test
    public void encryptGivesLowercaseMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtils.encrypt("abc"));
    }
}
