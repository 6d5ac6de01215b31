#!/bin/sh
# Stops the IdentityServer that startAuth.sh started, and waits until it has gone.
cd "$(dirname "$0")" || exit 1
[ -f idserver.pid ] || exit 0
pid=$(cat idserver.pid)
kill "$pid" 2>/dev/null
n=0
while kill -0 "$pid" 2>/dev/null && [ $n -lt 50 ]; do sleep 0.2; n=$((n + 1)); done
kill -9 "$pid" 2>/dev/null
rm -f idserver.pid
