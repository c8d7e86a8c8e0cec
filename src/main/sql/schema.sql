-- Esquema de SocketServerV2.0 (Oracle).
-- Se crea en el esquema que nombra jdbc.dbowner: el codigo califica cada tabla y procedimiento con el.

-- Tareas que envian las terminales de voz y el procedimiento almacenado que atiende cada una
CREATE TABLE T_INTERF_VOZ_SEG (
	MSG_ENTRADA    VARCHAR2(100) NOT NULL,
	PROC_EJECUCION VARCHAR2(128) NOT NULL,
	CONSTRAINT PK_INTERF_VOZ_SEG PRIMARY KEY (MSG_ENTRADA)
);

-- Bitacora de cada mensaje recibido y su respuesta (ServiceControllerDAO.insertSocketLog)
CREATE TABLE T_SOCKET_LOG_SEG (
	ID            NUMBER(18)     NOT NULL,
	NO_IP         VARCHAR2(45),
	SERIE         VARCHAR2(100),
	USUARIO       VARCHAR2(100),
	MSG_ENTRADA   VARCHAR2(4000),
	MSG_REGRESO   VARCHAR2(4000),
	PROC_EJECUTAR VARCHAR2(4000),
	ARCHIVO_LOG   VARCHAR2(100),
	MSG_ERROR_DB  CLOB,
	FECHA_CONN    DATE,
	FECHA_REC_MSG DATE,
	FECHA_ENV_MSG DATE,
	CONSTRAINT PK_SOCKET_LOG_SEG PRIMARY KEY (ID)
);

CREATE SEQUENCE SQ_SOCKET_LOG START WITH 1 INCREMENT BY 1;
