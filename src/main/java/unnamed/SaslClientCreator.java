/*
 * Creates a SASL client for a list of requested mechanism names. createSaslClient walks the
 * providers from newMechanismEnumeration, skips any provider that supports none of the requested
 * names, and returns the first client a provider builds, or null if none does.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslClient;

public class SaslClientCreator {

    public static Enumeration<SaslMechanisms> newMechanismEnumeration() {
        // The table holds one SaslMechanisms key, so the enumeration yields exactly one provider;
        // only the keys are returned.
        Hashtable<SaslMechanisms, Object> mechanism_list = new Hashtable<SaslMechanisms, Object>();

        mechanism_list.put(new SaslMechanisms(), new Object());
        return mechanism_list.keys();
    }

    public static SaslClient createSaslClient(String[] mechanisms,
            String authorizationId, String protocol, String serverName,
            Map<String, ?> props, CallbackHandler cbh) {

        // A null array is rejected at once; an empty array matches no provider and ends with null.
        if (mechanisms == null) {
            throw new NullPointerException("auth.33");
        }
        SaslClient client = null;
        // Iterate through the mechanism providers to create a client for
        // return
        for (Enumeration<SaslMechanisms> factories = SaslClientCreator
                .newMechanismEnumeration(); factories.hasMoreElements();) {

            SaslMechanisms f = factories.nextElement();

            boolean f_denied = true;

            // A provider is used only if it supports one of the requested mechanisms
            String filter[] = f.getSupportedMechanisms(null);
            if (filter != null) {
                // The labelled break ends both loops at the first match; a request for {"GSSAPI",
                // "PLAIN"}, for example, matches PLAIN and stops.
                loop1: for (int ix = 0; ix < filter.length; ix++) {
                    for (int i = 0; i < mechanisms.length; i++) {
                        if (filter[ix].equals(mechanisms[i])) {
                            f_denied = false;
                            break loop1;
                        }
                    }
                }
            }

            if (!f_denied) {
                // Arguments pass by position, so authorizationId, protocol and serverName fill the
                // provider's username, password and host parameters.
                client = f.createSaslClient(mechanisms, authorizationId,
                        protocol, serverName, props, cbh);
                // if created then return it
                if (client != null) {
                    break;
                }
            }
        }
        // Null when no provider matched or each matching one returned null.
        return client;
    }

}
