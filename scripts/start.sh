#!/usr/bin/env bash
# The start: builds the app, runs stubs/server on PORT (default 8090) and the app on Robolectric
# with the server setting pointing at it; commands are read from standard input (see AppLauncher).
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8090}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test < /dev/null >&2
python3 stubs/server/server.py --port "$port" > target/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
# `restart` leaves the app's preferences in target/launcher-preferences.bin and ends the run: a new one
# (a new process, as on a phone) starts the app again with them.
rm -f target/launcher-preferences.bin
while : ; do
  java -Dfei_cheng.server="http://127.0.0.1:$port" -Drobolectric.usePreinstrumentedJars=false \
    -Drobolectric.logging.enabled=false \
    -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
    org.junit.runner.JUnitCore com.selbevia.fei_cheng.AppLauncher
  [ -f target/launcher-preferences.bin ] || break
done
