package reliance.jiobeatplannerx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * The request/response cipher: what encrypt makes, decrypt gives back; tampered or foreign text
 * is refused with the checked exceptions the callers catch.
 */
@RunWith(RobolectricTestRunner.class)
public class AesCipherUtilTest {

    @Test
    public void roundTripGivesBackTheText() throws Exception {
        String json = "{\"userName\":\"fse.one\",\"password\":\"p\\u00e4ss\"}";
        String encrypted = AesCipherUtil.encryptionUtil.encrypt(json);

        assertNotEquals(json, encrypted);
        assertEquals(json, AesCipherUtil.getInstance().decrypt(encrypted));
        assertEquals("", AesCipherUtil.getInstance().decrypt(""));
    }

    @Test
    public void tamperedTextIsRefused() throws Exception {
        byte[] bytes = Base64.getDecoder().decode(AesCipherUtil.encryptionUtil.encrypt("{\"Status\":5001}"));
        bytes[bytes.length - 1] ^= 0x5a;
        try {
            AesCipherUtil.encryptionUtil.decrypt(Base64.getEncoder().encodeToString(bytes));
            fail("tampered text decrypted");
        } catch (BadPaddingException expected) {
            // refused
        }
        try {
            // an unset preference reads "0", which is not cipher text
            AesCipherUtil.encryptionUtil.decrypt("0");
            fail("non-Base64 text decrypted");
        } catch (IllegalBlockSizeException expected) {
            // refused
        }
    }
}
