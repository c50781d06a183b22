/*
 * Answers a SASL PLAIN exchange in one step. evaluateChallenge ignores the challenge and asks the
 * callback handler for the name and password. It returns authzid, NUL, name, NUL and password as
 * UTF-8 bytes and marks the exchange complete. No security layer is negotiated, so wrap and unwrap
 * throw and no property is reported.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

/**
 * SASL PLAIN (RFC 4616): one initial response "authzid NUL authcid NUL password"; the name and
 * password come from the callback handler.
 */
public class PlainSaslClient implements SaslClient {

    private String authorizationId;
    private CallbackHandler cbh;
    /**
     * Set only after a response is built; it stays false if the callback handler fails.
     */
    private boolean completed;

    public PlainSaslClient(String authorizationId, CallbackHandler cbh) {
        this.authorizationId = authorizationId;
        this.cbh = cbh;
    }

    public String getMechanismName() {
        return SaslMechanisms.PLAIN;
    }

    public boolean hasInitialResponse() {
        return true;
    }

    public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
        NameCallback nameCallback = new NameCallback("PLAIN authentication id: ");
        PasswordCallback passwordCallback = new PasswordCallback("PLAIN password: ", false);
        try {
            cbh.handle(new Callback[] { nameCallback, passwordCallback });
            // A null authorization id becomes empty, so the response starts with NUL, and the
            // server derives the identity from the name, as PLAIN specifies.
            String authzid = authorizationId == null ? "" : authorizationId;
            // For example, an empty authzid, the name "bob" and the password "pw" give \0bob\0pw.
            // A null password makes new String throw, and the last catch turns that into a
            // SaslException.
            String response = authzid + '\0' + nameCallback.getName() + '\0'
                    + new String(passwordCallback.getPassword());
            completed = true;
            return response.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SaslException("PLAIN", e);
        } catch (Exception e) {
            throw new SaslException("PLAIN: cannot get the name and password", e);
        }
    }

    public boolean isComplete() {
        return completed;
    }

    public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
        throw new IllegalStateException("PLAIN supports neither integrity nor privacy");
    }

    public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
        throw new IllegalStateException("PLAIN supports neither integrity nor privacy");
    }

    public Object getNegotiatedProperty(String propName) {
        return null;
    }

    public void dispose() throws SaslException {
    }
}
