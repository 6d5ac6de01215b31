#!/bin/sh
# Starts IdentityServer in the background. It runs from this folder, since it reads
# ../config/server.properties and ../client/client.properties; its output is added to
# idserver.log and its pid to idserver.pid.
cd "$(dirname "$0")" || exit 1
nohup java --patch-module=jdk.unsupported=../target/patch \
    -cp "../target/classes:../target/lib/*:../config" \
    com.syvatia.is.impl.ice.server.IdentityServer < /dev/null >> idserver.log 2>&1 &
echo $! > idserver.pid
