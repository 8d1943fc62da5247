#!/usr/bin/env bash
# Starts the program under Robolectric against the backend stand-in, driven from the terminal.
set -euo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g}"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
exec java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file=stubs/hosts -Drobolectric.usePreinstrumentedJars=false \
  -cp target/test-classes:target/classes:"$(cat target/test-cp.txt)" start.Console
