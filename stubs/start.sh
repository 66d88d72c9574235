#!/bin/bash
# Starts the stand-in servers: the app's backend (stubs/server/backend.py on 127.0.0.1:8080) and the
# XMPP server (Debian prosody with stubs/xmpp/prosody.cfg.lua on 127.0.0.1:5222 with TLS, the seed's
# users registered afresh), then waits until both accept connections. A server already running is left as it is.
# Logs: stubs/server/run/backend.log (SMS codes too) and stubs/server/run/xmpp/prosody.log.
D=$(cd "$(dirname "$0")" && pwd); RUN=$D/server/run; CFG=$D/xmpp/prosody.cfg.lua
mkdir -p "$RUN/xmpp"
# The servers must not inherit a caller's open files (e.g. the fd of `flock LOCK bash -c ...`, which would keep LOCK held).
for fd in /proc/$$/fd/*; do fd=${fd##*/}; [ "$fd" -gt 2 ] && [ "$fd" -lt 255 ] && eval "exec $fd>&-"; done
alive() { [ -f "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null; }
up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
if ! alive "$RUN/backend.pid"; then
  up 8080 && { echo "port 8080 is taken by another program" >&2; exit 1; }
  setsid python3 "$D/server/backend.py" >>"$RUN/backend.log" 2>&1 < /dev/null & echo $! >"$RUN/backend.pid"
fi
if ! alive "$RUN/xmpp/prosody.pid"; then
  up 5222 && { echo "port 5222 is taken by another program" >&2; exit 1; }
  rm -rf "$RUN/xmpp/data" && mkdir -p "$RUN/xmpp/data"
  # TLS: a self-signed certificate for localhost (picked up by prosody from its folder) and a trust store
  # holding it, which the tests' JVM uses (pom.xml)
  if [ ! -f "$RUN/xmpp/trust.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost -addext subjectAltName=DNS:localhost \
      -keyout "$RUN/xmpp/localhost.key" -out "$RUN/xmpp/localhost.crt" 2>/dev/null &&
    keytool -importcert -noprompt -alias localhost -file "$RUN/xmpp/localhost.crt" -keystore "$RUN/xmpp/trust.p12" \
      -storetype PKCS12 -storepass changeit >/dev/null 2>&1 || exit 1
  fi
  python3 -c 'import json,sys; [print(u["id"], u["password"]) for u in json.load(open(sys.argv[1]))["users"]]' \
    "$D/server/seed.json" | while read -r user pass; do
    prosodyctl --config "$CFG" register "$user" localhost "$pass" || exit 1
  done || exit 1
  setsid prosody -F --config "$CFG" >>"$RUN/xmpp/prosody.out" 2>&1 < /dev/null & echo $! >"$RUN/xmpp/prosody.pid"
fi
for i in $(seq 60); do
  up 8080 && up 5222 && { echo "backend on 127.0.0.1:8080, prosody on 127.0.0.1:5222"; exit 0; }
  sleep 0.5
done
echo "servers did not come up; see $RUN/backend.log and $RUN/xmpp/" >&2; exit 1
