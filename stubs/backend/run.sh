#!/usr/bin/env bash
# Stand-in MangoTab backend (stubs/backend): compiles it with javac and starts it on a loopback port.
# Usage: stubs/backend/run.sh [port]   (no port: a free one). Prints the server setting to use.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/backend-classes
mkdir -p $out
javac -encoding UTF-8 -d $out stubs/backend/src/backend/*.java
exec java -cp $out backend.Backend "$@"
