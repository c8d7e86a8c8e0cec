/*
 * Declares the database operations the socket handler needs: map a terminal message to a
 * procedure, run it, log the exchange, count rows, report failures.
 */
package obrito.app.controllers;

import obrito.app.vo.T_SOCKET_LOG_SEG;

public interface IApplicationControllerDAO {
	public String buscarProcesoEjecucion(String line,String dbowner);
	public String ejecutarTareaTerminal(String sp,String[] param,String dbowner);
	public void insertSocketLog(T_SOCKET_LOG_SEG t_socket_log_seg,String dbowner);
	public int getTotalNumberOft_interf_voz_seg(String dbowner);
	public String getExceptionsSocketServer();
}
