-- Stand-in for the chat's XMPP server: the customer-service chat that the app reaches through
-- Smack 3.2.1 (unnamed.ChatManager). Debian's prosody runs it unprivileged on 127.0.0.1, c2s only,
-- without TLS, SASL PLAIN allowed without encryption, one virtual host. start-prosody.sh beside
-- this file sets the environment read here (XMPP_DATA, XMPP_PORT, XMPP_DOMAIN), registers the
-- accounts and writes the groups file that puts the user and the waiter in each other's roster.

local data = ENV_XMPP_DATA or "/tmp/peltavel-xmpp"

run_as_root = true
pidfile = data.."/prosody.pid"
data_path = data.."/data"
log = { info = data.."/prosody.log" }
certificates = data

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_XMPP_PORT) or 5222 }

modules_enabled = { "roster"; "saslauth"; "disco"; "groups"; "ping" }
modules_disabled = { "s2s"; "s2s_auth_certs" }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"
groups_file = data.."/groups.txt"

VirtualHost (ENV_XMPP_DOMAIN or "peltavel.example")
