package unnamed;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

/**
 * SASL DIGEST-MD5 client, made by the Java runtime's own provider.
 */
public class DigestMd5SaslClient {

    /**
     * Returns null when the runtime cannot make the client, so the caller tries the next provider.
     */
    public static SaslClient create(String authorizationId, String protocol, String serverName,
            Map<String, ?> props, CallbackHandler cbh) {
        try {
            return Sasl.createSaslClient(new String[] { SaslMechanisms.DIGEST_MD5 },
                    authorizationId, protocol, serverName, props, cbh);
        } catch (SaslException e) {
            e.printStackTrace();
            return null;
        }
    }
}
