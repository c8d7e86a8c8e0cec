/*
 * Handles one terminal connection. It reads a single line and splits it into tokens, looks up
 * which stored procedure the first token maps to, and runs it with the remaining tokens. It writes
 * the output back and stores a log row with the connection, receive and send times. The Spring
 * context is static, so it loads once and is shared by every handler, while each instance fetches
 * the DAO bean. run stamps the connection time that verificarEjecutarProceso later puts in the log
 * row, and closes the socket afterwards.
 */
package obrito.app.socket;

import obrito.app.controllers.IApplicationControllerDAO;
import obrito.app.vo.T_SOCKET_LOG_SEG;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReciboEnvioMensajesSocketServer  implements Runnable{
	static Logger logger=Logger.getLogger(ReciboEnvioMensajesSocketServer.class);
	Socket cliente;
	String dbowner;
	String[] obtenervalorestk;
	String fECHA_CONN; 
	String fECHA_REC_MSG; 
	String fECHA_ENV_MSG;
	static ApplicationContext context=new ClassPathXmlApplicationContext("applicationContext.xml");
	IApplicationControllerDAO applicationControlerDAO= (IApplicationControllerDAO) context.getBean("serviceControllerDAO");  
	public ReciboEnvioMensajesSocketServer(Socket cliente,String dbowner) {
		this.cliente=cliente;
		this.dbowner=dbowner;
		fECHA_CONN="";
		fECHA_REC_MSG="";
		fECHA_ENV_MSG="";
		
	}


		@SuppressWarnings("static-access")
		@Override
		public void run() {
			try {
				String host =cliente.getInetAddress().getHostAddress();
				  
				logger.info(" ********* INICIO TERMINAL CONECTADA  ("+ host+ ") ************"); 
				
				BufferedReader in = new BufferedReader(new InputStreamReader(cliente.getInputStream()));
				PrintWriter out = new PrintWriter(cliente.getOutputStream(),true);
				in.ready();
				String line=in.readLine();
				
				logger.info("Mensaje ENTRADA ( "+ host+ " ): -> "+line); 
				// This layout must match the to_date mask used by the insert.
				fECHA_CONN = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
				
				// A closed stream, the literal text null, or a blank line gets an empty-message
				// notice instead of processing; for a closed stream the reply shows null.
				if(line!=null && (!line.equals("null")) && !(line.trim().equals(""))){
					Thread.currentThread().sleep(100);
					fECHA_REC_MSG = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
					verificarEjecutarProceso(line,out,host,dbowner,fECHA_REC_MSG);
				}
				else{
					line=line+"\r\n\r\n"; 
					out.println("MENSAJE VACIO ("+ host+ "): ->  "+line);
					logger.info("MENSAJE VACIO ("+ host+ "): ->  "+line);
				} 
					out.close();
					in.close();
					cliente.close();
					
			} catch (IOException IOE) {
				logger.error("Error ID -> "+ IOE+" => "+IOE.getMessage());
				IOE.printStackTrace();
				
			} catch (InterruptedException IE) {
				logger.error("Error ID -> "+ IE+" => "+IE.getMessage());
				IE.printStackTrace();
			} finally {
				// Closes the socket even if an exception skipped the closes above; closeQuietly
				// ignores errors from a repeated close.
				IOUtils.closeQuietly(cliente);
			}
		}
		
		public void verificarEjecutarProceso(String line,PrintWriter out,String host,String dbowner,String _fECHA_REC_MSG){
			 
			 	String obtenertareaterminal="";
				String obtenerhoraterminal="";
				String obtenerseriedispositivoterminal="";
				String obtenerusuarioterminal="";
				Vector<String> vector = new Vector<String>();
				// Commas, parentheses, apostrophes, carriage returns and line feeds all split
				// tokens, so (T1,'08:00',S9,U1) yields T1, 08:00, S9, U1.
				StringTokenizer stringtokenizer = new StringTokenizer(line, ",()'" + "\r\n");
			   
			   
			    try {
				    while(stringtokenizer.hasMoreElements()) {
				    		String valortk = stringtokenizer.nextToken();
				    		if(!valortk.equals("\r\n\n") && !valortk.trim().equals(""))
							vector.add(valortk.trim()); 
				    }
	      
				    vector.trimToSize();
					obtenervalorestk=new String[vector.size()];
					for(int i=0; i<obtenervalorestk.length; i++)
						obtenervalorestk[i]=vector.get(i);
					// Fewer than four tokens throws ArrayIndexOutOfBoundsException, which is
					// answered below as an unaccepted message and writes no log row.
					obtenertareaterminal=obtenervalorestk[0];
					obtenerhoraterminal=obtenervalorestk[1];
					obtenerseriedispositivoterminal=obtenervalorestk[2];
					obtenerusuarioterminal=obtenervalorestk[3];
					// Every token but the first becomes a procedure argument, so four tokens
					// produce three inputs and a call with four placeholders.
					String almacenaparametros[]=new String[obtenervalorestk.length-1];
					for(int j=0; j<almacenaparametros.length; j++)
						almacenaparametros[j]=obtenervalorestk[j+1];
						
						logger.info("Obteniendo tarea de la terminal "+obtenertareaterminal  );
					
						String interf=applicationControlerDAO.buscarProcesoEjecucion(obtenertareaterminal,dbowner);
						String salida=interf;
						// On the lookup sentinel the procedure is not called, and the sentinel
						// itself is logged as both reply and procedure.
						if(interf.trim().equals("(NO HAY RESPUESTA O ESTA ABAJO EL SERVIDOR BASE DE DATOS)")){
							out.println("Mensaje SALIDA ("+ host+ "): "+interf);
							logger.error("Mensaje SALIDA ("+ host+ "): "+interf); 
						}else{
						
							salida =applicationControlerDAO.ejecutarTareaTerminal(interf,almacenaparametros,dbowner);
							// trim removes this blank line again, so the sentinel check below
							// still matches.
							salida=salida+"\r\n\r\n";
						
							if(salida.trim().equals("(EL PAQUETE + PROCEDIMIENTO SP CON EL OUTPUT ESTA MAL CONSTRUIDO)")){
								out.println("Mensaje SALIDA ("+ host+ "): "+salida+"Proceso EJECUTADO ("+ host+ "): "+interf);
								logger.error("Mensaje SALIDA ("+ host+ "): "+salida+"Proceso EJECUTADO ("+ host+ "): "+interf); 
							
							}else{
								out.println(salida); 
								fECHA_ENV_MSG = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
								logger.info("Mensaje SALIDA ("+ host+ "): "+salida); 
							}
						}
						
								// Reached from both branches, so failed lookups and failed calls
								// are logged too; this overwrites the earlier send stamp.
								fECHA_ENV_MSG = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
								
	
								// Non-null once any operation on the DAO has failed; it picks both
								// the file name and the stored error text.
								String msg_error_db=applicationControlerDAO.getExceptionsSocketServer();
								T_SOCKET_LOG_SEG t_socket_log_seg=new T_SOCKET_LOG_SEG();
								t_socket_log_seg.setNO_IP(host);
								t_socket_log_seg.setSERIE(obtenerseriedispositivoterminal);
								t_socket_log_seg.setUSUARIO(obtenerusuarioterminal);
								t_socket_log_seg.setMSG_ENTRADA(line);
								t_socket_log_seg.setMSG_REGRESO(salida);
								t_socket_log_seg.setPROC_EJECUTAR(interf);
								t_socket_log_seg.setARCHIVO_LOG(msg_error_db!=null? "Erros_SocketServerV2.0.log":"Out_SocketServerV2.0.log");
								t_socket_log_seg.setMSG_ERROR_DB(msg_error_db!=null? "Proceso Ejecutado: "+interf+" "+msg_error_db:"NA");
								t_socket_log_seg.setFECHA_CONN(fECHA_CONN);
								t_socket_log_seg.setFECHA_REC_MSG(_fECHA_REC_MSG);
								t_socket_log_seg.setFECHA_ENV_MSG(fECHA_ENV_MSG); 
								applicationControlerDAO.insertSocketLog(t_socket_log_seg,dbowner);
							
					 
				    
			    } catch(ArrayIndexOutOfBoundsException AIOOBE) {
			    	
			    	out.println(" Mensaje o SP NO ACEPTADO por la TERMINAL ("+ host+ ")"); 
			    	logger.error(" Mensaje o SP NO ACEPTADO por la TERMINAL ("+ host+ ")"); 
			    	logger.error(" Exception:  ver traza Id Error: => Los parametros de entrada no son reconocidos por el paquete o estan fuera del rango del call{ SP } o mal diseñados: "+AIOOBE.getMessage()); 
		        
			    } catch (Exception e) {
			    	logger.error("Verificar error en la traza ID Error -> "+e.getMessage());
					e.printStackTrace(); 
				}
	      }
	


}
