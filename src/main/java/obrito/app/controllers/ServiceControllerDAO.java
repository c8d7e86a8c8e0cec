/*
 * Implements the terminal database operations with Spring's JdbcTemplate, prefixing tables and
 * procedures with the schema passed as dbowner. Errors are never thrown to the caller: every
 * method logs them. The lookup and the procedure call return fixed sentinel strings that the
 * socket handler compares against, and all but the row count store the error text in
 * exceptionsSocketServer. ejecutarTareaTerminal builds the callable statement in one anonymous
 * creator and reads its output in a callback, passing the output position between them through
 * parametrosalida.
 */
package obrito.app.controllers;

import obrito.app.vo.T_SOCKET_LOG_SEG;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.CallableStatementCallback;
import org.springframework.jdbc.core.CallableStatementCreator;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ServiceControllerDAO extends JdbcDaoSupport implements IApplicationControllerDAO {
	static Logger logger=Logger.getLogger(ServiceControllerDAO.class);

	@Override
	public String getExceptionsSocketServer() {
		return exceptionsSocketServer;
	}

	public void setExceptionsSocketServer(String exceptionsSocketServer) {
		this.exceptionsSocketServer = exceptionsSocketServer;
	}
	public int getParametrosalida() {
		return parametrosalida;
	}

	public void setParametrosalida(int parametrosalida) {
		this.parametrosalida = parametrosalida;
	}
	/**
	 * 1-based position of the output parameter, written while the statement is built and read back
	 * after it runs.
	 */
	protected int parametrosalida=0;
	/**
	 * Null until a lookup, insert or procedure call fails; the socket handler picks the log file
	 * name by whether it is null.
	 */
	protected String exceptionsSocketServer;
	@Override
	public String buscarProcesoEjecucion(String line,String dbowner) {
		logger.info("Ejecutando metodo buscarProcesoEjecucion : Line "+line  );
		try{
				String proc_ejecucion="";
				String sql="SELECT proc_ejecucion FROM "+dbowner+".T_INTERF_VOZ_SEG " 
								  +"WHERE UPPER(msg_entrada) = RTRIM(LTRIM(UPPER(?))) ";
				
				// queryForObject needs exactly one matching row, so an unknown message or a
				// duplicated one throws and ends in the sentinel below. Matching ignores case and
				// the line's surrounding spaces.
				proc_ejecucion= getJdbcTemplate().queryForObject(sql,new Object[]{line},String.class);
				return proc_ejecucion;
		 }catch(Exception E){
			 logger.error("!!WARNING: Exception de Datos, Ver la siguiente traza :IdError => "+E+" => "+E.getMessage()  );
			 setExceptionsSocketServer(" Traza :IdError => "+E+" => "+E.getMessage());
			// The caller detects a failed lookup by this exact text, so both must change together.
			return "(NO HAY RESPUESTA O ESTA ABAJO EL SERVIDOR BASE DE DATOS)";
		 } 
	}
	
	@Override
	public void insertSocketLog(T_SOCKET_LOG_SEG t_socket_log_seg,String dbowner) {
		logger.info("Ejecutando metodo insertSocketLog : En tabla T_SOCKET_LOG_SEG " );
	
		
		try{
			
			
			// The three dates are bound as strings and parsed with DD-MM-YYYY HH24:MI:SS, the same
			// layout the socket handler formats with dd-MM-yyyy HH:mm:ss.
			String insertSql="INSERT INTO "+dbowner+".T_SOCKET_LOG_SEG" 
							  +"(ID,NO_IP,SERIE,USUARIO,MSG_ENTRADA,MSG_REGRESO,PROC_EJECUTAR,ARCHIVO_LOG,MSG_ERROR_DB,FECHA_CONN,FECHA_REC_MSG,FECHA_ENV_MSG)" 
							  +" VALUES(SQ_SOCKET_LOG.NEXTVAL,?,?,?,?,?,?,?,?,to_date(?,'DD-MM-YYYY HH24:MI:SS'),to_date(?,'DD-MM-YYYY HH24:MI:SS'),to_date(?,'DD-MM-YYYY HH24:MI:SS'))";
			
			  String NO_IP=t_socket_log_seg.getNO_IP();
			  String SERIE=t_socket_log_seg.getSERIE();
			  String USUARIO=t_socket_log_seg.getUSUARIO();
			  String MSG_ENTRADA=t_socket_log_seg.getMSG_ENTRADA();
			  String MSG_REGRESO=t_socket_log_seg.getMSG_REGRESO();
			  String PROC_EJECUTAR=t_socket_log_seg.getPROC_EJECUTAR();
			  String ARCHIVO_LOG=t_socket_log_seg.getARCHIVO_LOG();
			  String MSG_ERROR_DB=t_socket_log_seg.getMSG_ERROR_DB();
			  String FECHA_CONN=t_socket_log_seg.getFECHA_CONN();
			  String FECHA_REC_MSG=t_socket_log_seg.getFECHA_REC_MSG();
			  String FECHA_ENV_MSG=t_socket_log_seg.getFECHA_ENV_MSG();
			 
			 getJdbcTemplate().update(insertSql,new Object[]{NO_IP, SERIE, USUARIO, MSG_ENTRADA,MSG_REGRESO,PROC_EJECUTAR,  ARCHIVO_LOG, MSG_ERROR_DB,FECHA_CONN,FECHA_REC_MSG,FECHA_ENV_MSG});
			 
			 
		
			 }catch(Exception E){
				 // The failure is only logged and recorded, so the caller cannot tell that no row
				 // was written.
				 logger.error("!!WARNING return null : Exception de Datos, Ver la siguiente traza :IdError => "+E+" => "+E.getMessage()  );
				 setExceptionsSocketServer(" Traza :IdError => "+E+" => "+E.getMessage());
				
			 } 

		
	}
	
	
	@Override
	public String ejecutarTareaTerminal(final String sp,final String[] param,final String dbowner){
		String paramOutputValue = (String) getJdbcTemplate().execute(
				new CallableStatementCreator() {
					public CallableStatement createCallableStatement(Connection con) {
						
						logger.info("Ejecutando metodo ejecutarTareaTerminal llamando createCallableStatement  ");
						try {
							
							String parametrosentrada="";
							
							// one placeholder per input parameter plus a trailing one for the output parameter
							if (param != null) {  
								for(int i=0; i<param.length; i++){
									if(i==0)
										parametrosentrada="(?";
									else
										parametrosentrada=parametrosentrada+",?"; 
										// This check is a separate statement, not part of the
										// else, so it also closes a one-element list: one
										// parameter gives (?,?), two give (?,?,?).
										if(i==param.length-1)
											parametrosentrada=parametrosentrada+",?)"; 
									} 
							} else{parametrosentrada=" ";}    
							  
							String sql = "{call "+dbowner+"."+ sp+parametrosentrada+"}";
							
		
							logger.info("SQL: "+sql  );
							CallableStatement cs = con.prepareCall(sql);
							int paramcont=0;
							if (param != null) {
								for(int i=0; i<param.length; i++) {
					                cs.setString(i + 1, param[i]);
					                paramcont=i+1;
					            }
							}
							// After the loop paramcont equals param.length, so the increment
							// points at the trailing output placeholder; with null param it
							// becomes 1.
							paramcont++;
							// Kept in the field because the callback below runs later and must
							// read the output from the same position.
							setParametrosalida(paramcont);
							cs.registerOutParameter(paramcont, Types.VARCHAR);
							return cs;
						} catch (Exception E) {
							logger.error("!!WARNING return null : Exception de Datos, Ver la siguiente traza :IdError => "+E+" => "+E.getMessage()  );
							setExceptionsSocketServer(" Traza :IdError => "+E+" => "+E.getMessage());
							return null;
						}
	
					}
				},
				new CallableStatementCallback() {
					public Object doInCallableStatement(CallableStatement cs) {
						try {
							cs.execute();
							String paramOutputValue = cs.getString(getParametrosalida());
							return paramOutputValue;
						} catch (Exception E) {
							logger.error("!!WARNING: Exception de Datos, Ver la siguiente traza :IdError => "+E+" => "+E.getMessage()  );
							setExceptionsSocketServer(" Traza :IdError => "+E+" => "+E.getMessage());
							// The socket handler matches this exact text to report a malformed
							// procedure.
							return "(EL PAQUETE + PROCEDIMIENTO SP CON EL OUTPUT ESTA MAL CONSTRUIDO)";
						}
					}
				}
		);
	return paramOutputValue;
	}

	@Override
	public int getTotalNumberOft_interf_voz_seg(String dbowner) {
		logger.info("Ejecutando metodo getTotalNumberOft_interf_voz_seg " );
		
		try{
				String sql="SELECT COUNT(*) FROM  "+dbowner+".T_INTERF_VOZ_SEG";
				int total= getJdbcTemplate().queryForInt(sql);
				return total;
		 }catch(Exception E){
			 logger.error("!!WARNING: Exception de Datos, Ver la siguiente traza :IdError => "+E+" => "+E.getMessage()  );
			 // Failure gives -1, and unlike the other methods no error text is recorded.
			 return -1;
		 } 
		
	}
	
}
