#!/usr/bin/env bash
# The start: compiles, starts the stand-in backend (stubs/backend) on a free loopback port, then the app
# under Robolectric (its host) with the server setting pointing at that backend, and stops the backend.
# What the screen shows is written to target/start/screen.txt and target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
log=target/start-backend.log
java -cp target/test-classes backend.Backend > $log 2>&1 &
backend=$!
trap 'kill $backend' EXIT
until grep -q 'http://' $log; do sleep 0.2; done
server=$(grep -o 'http://[0-9.:]*' $log)
echo "stand-in backend at $server"
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dmangotab.server=$server -Dsdk.server=$server
cat target/start/screen.txt
