#!/usr/bin/env bash
# Makes the four asset databases src/main/assets/db_comanda-<lang>.db from src/main/sql
# (needs the sqlite3 command: apt-get install sqlite3).
set -euo pipefail
cd "$(dirname "$0")/../src/main"
for lang in pt en es it; do
  db=assets/db_comanda-$lang.db
  rm -f "$db"
  cat sql/db_comanda.sql "sql/lang-$lang.sql" - <<< "PRAGMA user_version = 21;" | sqlite3 "$db"
done
