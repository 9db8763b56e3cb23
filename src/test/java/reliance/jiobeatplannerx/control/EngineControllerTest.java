package reliance.jiobeatplannerx.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.SPref;

/**
 * One request through the engine: the tour screen asks for the reminder visit count (254) on
 * resume; the engine posts it encrypted to the type's URL, and the encrypted answer comes back
 * parsed into the screen's handleEvent, which stores the count.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineControllerTest {

    private HttpsServer endpoint;
    private volatile String receivedToken;
    private volatile String receivedData;
    private volatile String receivedJson;

    @Before
    public void startEndpoint() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/server/server.jks")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        // the stand-in backend, if an earlier test left it running, holds the same port
        server.Backend.stop();
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(ServerConfig.DEFAULT_PORT));
        for (int attempt = 0; endpoint == null; attempt++) {
            try {
                endpoint = HttpsServer.create(address, 0);
            } catch (BindException busy) {
                if (attempt == 40) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
        endpoint.setHttpsConfigurator(new HttpsConfigurator(ssl));
        endpoint.createContext("/api/" + ApiUrls.getControllerPath(254), exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String form = new String(body.toByteArray(), StandardCharsets.UTF_8);
            receivedToken = exchange.getRequestHeaders().getFirst("token");
            byte[] answer;
            try {
                receivedData = URLDecoder.decode(form.substring(form.indexOf("data=") + 5), "UTF-8");
                receivedJson = AesCipherUtil.encryptionUtil.decrypt(receivedData);
                String json = "{\"Status\":5001,\"Message\":\"ok\",\"Result\":{\"currentReminderCount\":7}}";
                answer = ("{\"data\":\"" + AesCipherUtil.encryptionUtil.encrypt(json) + "\"}").getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                answer = new byte[0];
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        endpoint.start();
    }

    @After
    public void stopEndpoint() {
        if (endpoint != null) {
            endpoint.stop(0);
        }
    }

    @Test
    public void reminderCountTravelsEncryptedToTheScreen() throws Exception {
        SPref.setString("RILAccessToken", "token-1");
        SPref.setInt("KEY_REMINDER_VISIT_COUNT", 0);

        Robolectric.buildActivity(JBPTourActivity.class).setup();

        long deadline = System.currentTimeMillis() + 20000;
        while (SPref.getInt("KEY_REMINDER_VISIT_COUNT") != 7 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(7, SPref.getInt("KEY_REMINDER_VISIT_COUNT"));
        assertEquals("token-1", receivedToken);
        assertEquals("{}", receivedJson);
        assertFalse(receivedData.contains("{"));
    }
}
