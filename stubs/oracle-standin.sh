#!/usr/bin/env bash
# Sustituto (stand-in) del servidor Oracle de SocketServerV2.0: MariaDB de Debian (mariadb-server)
# en sql_mode=ORACLE, con una carpeta de datos propia fuera del sistema. Arranca en 127.0.0.1 con el
# puerto, la base (jdbc.dbowner), el usuario y la clave de la configuracion que trae el programa,
# carga src/main/sql/schema.sql y stubs/oracle-standin.sql. Si ya corre, no hace nada.
#   bash stubs/oracle-standin.sh         arranca
#   bash stubs/oracle-standin.sh stop    detiene
set -euo pipefail
raiz=$(cd "$(dirname "$0")/.." && pwd)
conf="$raiz/src/main/resources/obrito/config/config.properties"
valor() { sed -n "s/^$1=//p" "$conf" | tr -d '\r'; }
ip=$(valor jdbc.ipdb); puerto=$(valor jdbc.portdb); base=$(valor jdbc.dbowner)
usuario=$(valor jdbc.username); clave=$(valor jdbc.password)
datos=${ORACLE_STANDIN_DIR:-/tmp/socketserver-oracle-standin}
sock="$datos/mariadbd.sock"
cliente() { mariadb --no-defaults -S "$sock" -uroot "$@"; }

if [ "${1:-}" = stop ]; then
	[ -f "$datos/mariadbd.pid" ] && kill "$(cat "$datos/mariadbd.pid")" 2>/dev/null || true
	exit 0
fi
cliente -e 'SELECT 1' >/dev/null 2>&1 && { echo "Sustituto de Oracle ya corre en $ip:$puerto"; exit 0; }

if [ ! -d "$datos/mysql" ]; then
	mkdir -p "$datos"
	mariadb-install-db --no-defaults --datadir="$datos" --user="$(id -un)" \
		--auth-root-authentication-method=normal >"$datos/install.log" 2>&1
fi
setsid mariadbd --no-defaults --datadir="$datos" --socket="$sock" --pid-file="$datos/mariadbd.pid" \
	--bind-address="$ip" --port="$puerto" --sql-mode=ORACLE --skip-name-resolve --user="$(id -un)" \
	--log-error="$datos/error.log" </dev/null >/dev/null 2>&1 &
for _ in $(seq 60); do
	cliente -e 'SELECT 1' >/dev/null 2>&1 && break
	sleep 0.5
done
cliente -e 'SELECT 1' >/dev/null || { cat "$datos/error.log" >&2; exit 1; }

if [ -z "$(cliente -N -e "SHOW DATABASES LIKE '$base'")" ]; then
	cliente -e "CREATE DATABASE $base;
		CREATE USER '$usuario'@'$ip' IDENTIFIED BY '$clave';
		GRANT ALL ON $base.* TO '$usuario'@'$ip';"
	cliente "$base" <"$raiz/src/main/sql/schema.sql"
	cliente "$base" <"$raiz/stubs/oracle-standin.sql"
fi
echo "Sustituto de Oracle corriendo en $ip:$puerto (base $base)"
