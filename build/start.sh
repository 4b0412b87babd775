#!/bin/bash
# The start command: starts the stand-in server with its seed, then runs the app under Robolectric through the
# splash screen as the seeded user and saves a screenshot of each tab as target/tab-*.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/ctl.sh seed
trap 'bash stubs/server/ctl.sh stop' EXIT
mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
