#!/bin/bash
# The test command: starts the stand-in server, builds, runs every test, and stops the server.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/ctl.sh start
trap 'bash stubs/server/ctl.sh stop' EXIT
mvn -B -ntp test "$@"
