#!/bin/bash
# Stand-in for the chat's XMPP server: starts Debian's prosody (config prosody.cfg.lua beside this
# file) on 127.0.0.1 and registers the accounts the chat uses:
#   user   13800000000@DOMAIN / 123456  (the seed user of the HTTP stand-in; LoginThread logs in
#                                        with the "phone"/"password" prefs)
#   waiter waiter@DOMAIN      / 123456  (shown as "在线客服" in the user's roster)
# Both are in one roster group (groups.txt), so each has the other in its roster with presence.
# Settings (environment): XMPP_PORT (5222), XMPP_DOMAIN (peltavel.example), XMPP_DATA (target/xmpp).
# The app takes the same values from the Java system properties xmpp.host (127.0.0.1), xmpp.port
# and xmpp.domain.
# Usage: start-prosody.sh [start|stop]   (start returns once the port answers, and fails when another
#        server already holds the port; pid in $XMPP_DATA/prosody.pid)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
export XMPP_PORT=${XMPP_PORT:-5222}
export XMPP_DOMAIN=${XMPP_DOMAIN:-peltavel.example}
export XMPP_DATA=${XMPP_DATA:-$here/../../target/xmpp}
mkdir -p "$XMPP_DATA/data"
XMPP_DATA=$(cd "$XMPP_DATA" && pwd)
cfg=$here/prosody.cfg.lua
pidfile=$XMPP_DATA/prosody.pid

pid=$(cat "$pidfile" 2>/dev/null || true)
if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; then
	kill "$pid"
	while kill -0 "$pid" 2>/dev/null; do sleep 0.1; done
fi
rm -f "$pidfile"
[ "${1:-start}" = stop ] && exit 0

if (exec 3<>"/dev/tcp/127.0.0.1/$XMPP_PORT") 2>/dev/null; then
	echo "port $XMPP_PORT is taken by another server; stop it or set XMPP_PORT" >&2
	exit 1
fi

printf '[客服]\n13800000000@%s\nwaiter@%s=在线客服\n' "$XMPP_DOMAIN" "$XMPP_DOMAIN" > "$XMPP_DATA/groups.txt"
prosodyctl --config "$cfg" register 13800000000 "$XMPP_DOMAIN" 123456
prosodyctl --config "$cfg" register waiter "$XMPP_DOMAIN" 123456

prosody --config "$cfg" -F > "$XMPP_DATA/prosody.out" 2>&1 &
for i in $(seq 100); do
	if (exec 3<>"/dev/tcp/127.0.0.1/$XMPP_PORT") 2>/dev/null; then exit 0; fi
	sleep 0.1
done
echo "prosody did not start, see $XMPP_DATA/prosody.log and prosody.out" >&2
exit 1
