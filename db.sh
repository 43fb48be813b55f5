#!/usr/bin/env bash
# Starts Debian's PostgreSQL 15 cluster on this machine (as root), creates the role obtavik and the
# database obtavik with the schema when they are missing, and makes the test database obtavik_test
# anew with the schema freshly loaded. Running it again does no harm.
set -euo pipefail
cd "$(dirname "$0")"
schema=src/main/resources/obtavik/schema.sql

if [ ! -x /usr/lib/postgresql/15/bin/postgres ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql-15
fi
pg_lsclusters -h | grep -q '^15 \+main ' || pg_createcluster 15 main
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start

admin() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qAt -c "$1"; }
load() { PGPASSWORD=obtavik psql -h localhost -U obtavik -d "$1" -v ON_ERROR_STOP=1 -q -f "$schema"; }

[ "$(admin "SELECT 1 FROM pg_roles WHERE rolname = 'obtavik'")" = 1 ] ||
	admin "CREATE ROLE obtavik LOGIN PASSWORD 'obtavik'"
if [ "$(admin "SELECT 1 FROM pg_database WHERE datname = 'obtavik'")" != 1 ]; then
	admin "CREATE DATABASE obtavik OWNER obtavik"
	load obtavik
fi
admin "DROP DATABASE IF EXISTS obtavik_test"
admin "CREATE DATABASE obtavik_test OWNER obtavik"
load obtavik_test
