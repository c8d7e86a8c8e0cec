-- Sustituto (stand-in) del servidor Oracle: lo que el esquema de Oracle tiene y MariaDB en
-- sql_mode=ORACLE no, mas dos procedimientos de ejemplo. Lo carga stubs/oracle-standin.sh.
DELIMITER /

-- TO_DATE de Oracle, sobre STR_TO_DATE, para los formatos DD MM YYYY HH24 MI SS
CREATE FUNCTION TO_DATE(valor VARCHAR2, formato VARCHAR2) RETURN DATE AS
BEGIN
	RETURN STR_TO_DATE(valor, REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(formato,
		'DD', '%d'), 'MM', '%m'), 'YYYY', '%Y'), 'HH24', '%H'), 'MI', '%i'), 'SS', '%s'));
END;
/

-- Ejemplo: LOGIN,HORA,SERIE,USUARIO
CREATE PROCEDURE PROC_LOGIN_VOZ(p_hora IN VARCHAR2, p_serie IN VARCHAR2, p_usuario IN VARCHAR2,
	p_salida OUT VARCHAR2) AS
BEGIN
	p_salida := 'BIENVENIDO ' || UPPER(p_usuario) || ' TERMINAL ' || p_serie || ' ' || p_hora;
END;
/

-- Ejemplo: UBICACION,HORA,SERIE,USUARIO,UBICACION
CREATE PROCEDURE PROC_UBICACION_VOZ(p_hora IN VARCHAR2, p_serie IN VARCHAR2, p_usuario IN VARCHAR2,
	p_ubicacion IN VARCHAR2, p_salida OUT VARCHAR2) AS
BEGIN
	p_salida := 'UBICACION ' || p_ubicacion || ' CONFIRMADA POR ' || UPPER(p_usuario) || ' (' || p_serie || ')';
END;
/

DELIMITER ;

INSERT INTO T_INTERF_VOZ_SEG (MSG_ENTRADA, PROC_EJECUCION) VALUES ('LOGIN', 'PROC_LOGIN_VOZ');
INSERT INTO T_INTERF_VOZ_SEG (MSG_ENTRADA, PROC_EJECUCION) VALUES ('UBICACION', 'PROC_UBICACION_VOZ');
COMMIT;
