/*
 * Entry point that logs a startup message, then creates a TrayIconSocketServer and discards the
 * reference; command-line arguments are ignored.
 */
package obrito.main;

import obrito.app.views.TrayIconSocketServer;

import org.apache.log4j.Logger;

public class SocketServerV2Main
{
	static Logger logger = Logger.getLogger(SocketServerV2Main.class);

	public static void main(String[] args)
	{
		logger.info("*********** Comenzando la Aplicaciòn **********");
		new TrayIconSocketServer();
	}
}
