/*
 * Provider for two SASL mechanisms, PLAIN and DIGEST-MD5, that builds a client for the first of
 * them found in the caller's list.
 */
package unnamed;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslClient;

public class SaslMechanisms {

    public static final String PLAIN = "PLAIN";

    public static final String DIGEST_MD5 = "DIGEST-MD5";

    public SaslClient createSaslClient(String[] mechanisms,
            String username, String password, String host,
            Map<String, ?> props, CallbackHandler cbh) {
        
        SaslClient client = null;
        // Order follows the caller's list, so {"DIGEST-MD5", "PLAIN"} gives a DIGEST-MD5 client;
        // unknown names are skipped, and a list with neither gives null.
        for(String mechanism : mechanisms) {
            if(PLAIN.equals(mechanism)) {
                client = new PlainSaslClient(username, cbh);
                break;
            } else if(DIGEST_MD5.equals(mechanism)) {
                client = DigestMd5SaslClient.create(username, password, host, props, cbh);
                break;
            }
        }
        
        return client;
    }

    public String[] getSupportedMechanisms(Map<String, ?> props) {
        // Returns the same two names on every call; props are not read.
        return new String[]{PLAIN, DIGEST_MD5};
    }

}
