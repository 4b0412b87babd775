#!/bin/bash
# Starts/stops the stand-in backend: its own PostgreSQL cluster (run as the postgres user when
# root) on port 5439 and parse-server on http://localhost:1337/parse (LiveQuery on the same port).
# Usage: bash stubs/server/ctl.sh start|stop|seed      Files and logs: $RUN (server.log, pg.log).
set -e
DIR=$(cd "$(dirname "$0")" && pwd)
RUN=${DIAMONDS_RUN:-/tmp/diamonds-server}
PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
PG="$PGBIN/pg_ctl -D $RUN/pg"

as_pg() { if [ "$(id -u)" = 0 ]; then su postgres -s /bin/sh -c "$1"; else sh -c "$1"; fi; }
up() { node -e "fetch('http://localhost:1337/ready').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"; }

start() {
  mkdir -p "$RUN"
  [ "$(id -u)" = 0 ] && chown postgres "$RUN"
  [ -f "$RUN/pg/PG_VERSION" ] || as_pg "$PGBIN/initdb -D $RUN/pg -A trust -U postgres >$RUN/initdb.log"
  as_pg "$PG status >/dev/null" || as_pg "$PG -w -l $RUN/pg.log -o '-p 5439 -k $RUN -c listen_addresses=localhost' start >/dev/null"
  [ -d "$DIR/node_modules" ] || (cd "$DIR" && npm ci --no-audit --no-fund)
  if ! up; then
    # Each start of the server begins with an empty database, so that runs don't see earlier runs' rows.
    as_pg "$PGBIN/dropdb -h $RUN -p 5439 -U postgres --if-exists diamonds && $PGBIN/createdb -h $RUN -p 5439 -U postgres diamonds"
    (cd "$RUN" && { nohup node "$DIR/index.js" >server.log 2>&1 & echo $! >server.pid; })
    for i in $(seq 120); do up && break; sleep 0.5; done
    up || { tail -20 "$RUN/server.log"; exit 1; }
  fi
  echo "backend up: http://localhost:1337/parse"
}

stop() {
  [ -f "$RUN/server.pid" ] && kill "$(cat "$RUN/server.pid")" 2>/dev/null || true
  rm -f "$RUN/server.pid"
  [ -d "$RUN/pg" ] && as_pg "$PG -m fast stop >/dev/null" 2>/dev/null || true
}

case "$1" in
  start) start ;;
  stop) stop ;;
  seed) start; node "$DIR/seed.js" ;;
  *) echo "usage: $0 start|stop|seed"; exit 2 ;;
esac
