#!/bin/bash
# Stops the stand-in servers started by stubs/start.sh (by the process ids it recorded).
RUN=$(cd "$(dirname "$0")" && pwd)/server/run
for f in "$RUN/backend.pid" "$RUN/xmpp/prosody.pid"; do
  [ -f "$f" ] || continue
  pid=$(cat "$f"); kill "$pid" 2>/dev/null
  for i in $(seq 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  rm -f "$f"
done
echo "stand-in servers stopped"
