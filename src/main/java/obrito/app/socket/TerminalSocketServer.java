/*
 * Runs the listening side of the terminal server. It reads the port and schema from the
 * configuration bean, accepts connections forever and hands each socket to a pool of ten worker
 * threads running ReciboEnvioMensajesSocketServer. A failure to open the port or to accept ends
 * the process.
 */
package obrito.app.socket;

import obrito.app.utilidades.ObritoConfig;
import obrito.app.utilidades.ConfigProperties;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class TerminalSocketServer implements Runnable {
	static Logger logger=Logger.getLogger(TerminalSocketServer.class);
	Socket socket;
	boolean detener;
	private String valorexception;

	ApplicationContext ctx = new AnnotationConfigApplicationContext(ObritoConfig.class);
	ConfigProperties configproperties = (ConfigProperties) ctx.getBean("configproperties");
		
		
		@Override
		public void run(){
			logger.info("Verificando conexi\u00f2n a socket para recibir informaci\u00f2n de terminal");
			logger.info("Carga archivo de configuracion config.properties para el puerto");
			// At most ten connections are handled at once; further accepted sockets wait in the
			// pool's unbounded queue.
			ExecutorService executor = Executors.newFixedThreadPool(10);  
			 
			try {
				// The port is configured as a string; a non-numeric value throws
				// NumberFormatException, which is not caught here but still reaches the finally
				// block.
				ServerSocket serversocket = new ServerSocket(Integer.parseInt(configproperties.getPortvoz()));
				logger.info("Terminal activa en puerto "+configproperties.getPortvoz()); 
				logger.info("Espera conexion de IP en terminal activa en puerto "+configproperties.getPortvoz()); 
				
				while(true){
					socket = serversocket.accept();
			        executor.execute(new ReciboEnvioMensajesSocketServer (socket,configproperties.getDbowner()));
				} 
			} catch (IOException IOE) {
				logger.error(" Exception: -> Socket verifica con el administrador del sistema o esta en uso el puerto "+configproperties.getPortvoz()+" ver traza Id Error :=> "+IOE + " => "+IOE.getMessage());
				setValorexception(IOE.getMessage()); 
			} finally{
				// The accept loop never ends normally, so this runs only after an exception and
				// always stops the JVM with status 1.
				logger.error(" Exception: verifique con el administrador del sistema -> Puerto "+configproperties.getPortvoz()+" Exception "+getValorexception());  
				System.exit(1);
			}
		}

		public String getValorexception() {
			return valorexception;
		}

		public void setValorexception(String valorexception) {
			this.valorexception = valorexception;
		}
}
