/*
 * Serializable value object for one log record: a Long ID plus thirteen String fields, each with a
 * plain getter and setter. It does no validation or conversion and shares no state, and its
 * setters can be called in any order.
 */
package obrito.app.vo;

import java.io.Serializable;

public class T_SOCKET_LOG_SEG implements Serializable{

	/**
	 * A fixed version number lets serialized instances be read back after compatible class
	 * changes; changing it makes earlier serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A boxed Long, so ID is null until set rather than defaulting to zero.
	 */
	private Long ID;
	private String NO_IP;
	private String SERIE;
	private String USUARIO;
	private String MSG_ENTRADA;
	private String MSG_REGRESO;
	private String PROC_EJECUTAR;
	private String PARAMETROS;
	private String ARCHIVO_LOG;
	private String MSG_ERROR_DB;
	private String CONN_POOL;
	/**
	 * FECHA_CONN, FECHA_REC_MSG and FECHA_ENV_MSG are plain Strings, so no date format is enforced
	 * or parsed here; any text set is returned unchanged.
	 */
	private String FECHA_CONN;
	private String FECHA_REC_MSG;
	private String FECHA_ENV_MSG;
	
	/**
	 * These one-line accessors behave like the longer ones below: a direct read or write with no
	 * null check.
	 */
	public String getFECHA_CONN() { return FECHA_CONN; }
	public void setFECHA_CONN(String fECHA_CONN) { FECHA_CONN = fECHA_CONN; }
	public String getFECHA_REC_MSG() { return FECHA_REC_MSG; }
	public void setFECHA_REC_MSG(String fECHA_REC_MSG) { FECHA_REC_MSG = fECHA_REC_MSG; }
	public String getFECHA_ENV_MSG() { return FECHA_ENV_MSG; }
	public void setFECHA_ENV_MSG(String fECHA_ENV_MSG) { FECHA_ENV_MSG = fECHA_ENV_MSG; }
	public Long getID() {
		return ID;
	}
	public void setID(Long iD) {
		ID = iD;
	}
	public String getNO_IP() {
		return NO_IP;
	}
	public void setNO_IP(String nO_IP) {
		NO_IP = nO_IP;
	}
	public String getSERIE() {
		return SERIE;
	}
	public void setSERIE(String sERIE) {
		SERIE = sERIE;
	}
	public String getUSUARIO() {
		return USUARIO;
	}
	public void setUSUARIO(String uSUARIO) {
		USUARIO = uSUARIO;
	}
	public String getMSG_ENTRADA() {
		return MSG_ENTRADA;
	}
	public void setMSG_ENTRADA(String mSG_ENTRADA) {
		MSG_ENTRADA = mSG_ENTRADA;
	}
	public String getMSG_REGRESO() {
		return MSG_REGRESO;
	}
	public void setMSG_REGRESO(String mSG_REGRESO) {
		MSG_REGRESO = mSG_REGRESO;
	}
	public String getPROC_EJECUTAR() {
		return PROC_EJECUTAR;
	}
	public void setPROC_EJECUTAR(String pROC_EJECUTAR) {
		PROC_EJECUTAR = pROC_EJECUTAR;
	}
	public String getPARAMETROS() {
		return PARAMETROS;
	}
	public void setPARAMETROS(String pARAMETROS) {
		PARAMETROS = pARAMETROS;
	}
	public String getARCHIVO_LOG() {
		return ARCHIVO_LOG;
	}
	public void setARCHIVO_LOG(String aRCHIVO_LOG) {
		ARCHIVO_LOG = aRCHIVO_LOG;
	}
	public String getMSG_ERROR_DB() {
		return MSG_ERROR_DB;
	}
	public void setMSG_ERROR_DB(String mSG_ERROR_DB) {
		MSG_ERROR_DB = mSG_ERROR_DB;
	}
	public String getCONN_POOL() {
		return CONN_POOL;
	}
	public void setCONN_POOL(String cONN_POOL) {
		CONN_POOL = cONN_POOL;
	}
}
