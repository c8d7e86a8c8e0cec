/*
 * Drives the socket server end to end through the main window. Class setup clicks Test Conexion
 * Oracle, then Comenzar, and waits until the progress bar reads "Corriendo Socket V2.0" and the
 * voice port accepts a connection. Each test then sends one CRLF-terminated line per connection
 * through enviar, reads the reply until the server closes the socket, and checks the row that
 * message left in T_SOCKET_LOG_SEG through bitacora. The static fields are shared by every test,
 * so the window, its menu items and the listening server are built once per class, and the running
 * server keeps the port busy for the port-in-use test.
 */
package obrito.app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;

import obrito.DialogoCerrado;
import obrito.SalidaInterceptada;
import obrito.app.utilidades.TestConexionOracle;
import obrito.app.views.ArranqueSocketServerTest;
import obrito.app.views.MainMenuFormSocketServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Contra el sustituto de Oracle (stubs/oracle-standin.sh): Test Conexion Oracle, Comenzar y los
 * mensajes de las terminales, como los une la ventana principal.
 */
public class TerminalSocketServerTest {

	/**
	 * Loaded from the same classpath config.properties the application reads, so the port and db
	 * owner used here match the server's.
	 */
	static Properties config = new Properties();
	static JdbcTemplate jdbc;
	static MainMenuFormSocketServer ventana;
	static String mensajeTestConexion;
	/**
	 * Captured during setup, so a test can compare the enabled state before Comenzar with the
	 * state after it.
	 */
	static boolean comenzarHabilitado, escuchando;
	static JMenuItem oracle, voz, testConexion, comenzar;
	/**
	 * A prefix taken from the current time keeps SERIE values apart across runs, so bitacora finds
	 * exactly one row; the suffixes U, C, X, R and N then separate each message within a run.
	 */
	static String serie = "S" + System.currentTimeMillis();

	@BeforeClass
	public static void comenzarDesdeLaVentanaPrincipal() throws Exception {
		config.load(TerminalSocketServerTest.class.getResourceAsStream("/obrito/config/config.properties"));
		jdbc = new JdbcTemplate(new ClassPathXmlApplicationContext("applicationContext.xml")
				.getBean("dataSource", javax.sql.DataSource.class));
		ventana = new MainMenuFormSocketServer();
		JMenuBar barra = ventana.getJMenuBar();
		// Menu 1, item 0 is a submenu whose items 0 and 2 are the Oracle configuration and the
		// connection test; menu 1, item 1 holds the voice port item; menu 2, item 0 is Comenzar,
		// so reordering the menu bar breaks these casts.
		JMenu baseDeDatos = (JMenu) barra.getMenu(1).getItem(0);
		oracle = baseDeDatos.getItem(0);
		testConexion = baseDeDatos.getItem(2);
		voz = ((JMenu) barra.getMenu(1).getItem(1)).getItem(0);
		comenzar = barra.getMenu(2).getItem(0);
		// The connection test shows a modal dialog; DialogoCerrado closes it and keeps its
		// message, otherwise doClick would block setup.
		mensajeTestConexion = DialogoCerrado.mensaje(new Runnable() {
			public void run() {
				testConexion.doClick();
			}
		});
		// Read before the click, to prove that the connection test is what enabled Comenzar.
		comenzarHabilitado = comenzar.isEnabled();
		comenzar.doClick();
		JProgressBar progreso = (JProgressBar) ventana.getContentPane().getComponent(2);
		// Up to 600 polls of 50 ms, about 30 seconds; on timeout the loop just ends and the
		// assertions in the tests report it.
		for (int i = 0; i < 600 && !"Corriendo Socket V2.0".equals(progreso.getString()); i++)
			Thread.sleep(50);
		// Up to another 30 seconds until a plain connect to the voice port succeeds; the probe
		// closes without sending a line.
		for (int i = 0; i < 600 && !escuchando; i++) {
			try {
				new Socket("127.0.0.1", Integer.parseInt(config.getProperty("obrito.portvoz"))).close();
				escuchando = true;
			} catch (IOException todaviaNo) {
				Thread.sleep(50);
			}
		}
	}

	@Test
	public void testConexionHabilitaComenzarYComenzarEscucha() throws Exception {
		assertEquals("Conexion Correcta !!", mensajeTestConexion);
		assertTrue(comenzarHabilitado);
		// While the server runs, all four menu items must be disabled.
		assertFalse(comenzar.isEnabled() || oracle.isEnabled() || voz.isEnabled() || testConexion.isEnabled());
		assertEquals("Corriendo Socket V2.0", ((JProgressBar) ventana.getContentPane().getComponent(2)).getString());
		assertTrue(escuchando);
	}

	@Test
	public void cadaProcedimientoContestaYQuedaEnLaBitacora() throws Exception {
		String linea = "LOGIN,10:00," + serie + ",juan";
		// The socket reply carries one more newline than the MSG_REGRESO stored in the log row.
		assertEquals("BIENVENIDO JUAN TERMINAL " + serie + " 10:00\r\n\r\n\n", enviar(linea));
		Map<String, Object> fila = bitacora(serie);
		assertEquals("127.0.0.1", fila.get("NO_IP"));
		assertEquals("juan", fila.get("USUARIO"));
		assertEquals(linea, fila.get("MSG_ENTRADA"));
		assertEquals("BIENVENIDO JUAN TERMINAL " + serie + " 10:00\r\n\r\n", fila.get("MSG_REGRESO"));
		assertEquals("PROC_LOGIN_VOZ", fila.get("PROC_EJECUTAR"));
		assertEquals("Out_SocketServerV2.0.log", fila.get("ARCHIVO_LOG"));
		assertEquals("NA", fila.get("MSG_ERROR_DB"));
		assertNotNull(fila.get("ID"));
		assertNotNull(fila.get("FECHA_CONN"));
		assertNotNull(fila.get("FECHA_REC_MSG"));
		assertNotNull(fila.get("FECHA_ENV_MSG"));

		String ubicacion = "UBICACION,10:01," + serie + "U,ana,A-01-03";
		assertEquals("UBICACION A-01-03 CONFIRMADA POR ANA (" + serie + "U)\r\n\r\n\n", enviar(ubicacion));
		fila = bitacora(serie + "U");
		assertEquals(ubicacion, fila.get("MSG_ENTRADA"));
		assertEquals("PROC_UBICACION_VOZ", fila.get("PROC_EJECUTAR"));
		assertEquals("NA", fila.get("MSG_ERROR_DB"));
	}

	@Test
	public void mensajeVacioCortoOTareaDesconocida() throws Exception {
		assertEquals("MENSAJE VACIO (127.0.0.1): ->  \r\n\r\n\n", enviar(""));
		// A line with no user field is rejected, and the count query checks that it leaves no row
		// in the log table.
		assertEquals(" Mensaje o SP NO ACEPTADO por la TERMINAL (127.0.0.1)\n", enviar("LOGIN,10:00," + serie + "C"));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM T_SOCKET_LOG_SEG WHERE MSG_ENTRADA LIKE ?",
				Integer.class, "%" + serie + "C").intValue());

		String noHay = "(NO HAY RESPUESTA O ESTA ABAJO EL SERVIDOR BASE DE DATOS)";
		String malConstruido = "(EL PAQUETE + PROCEDIMIENTO SP CON EL OUTPUT ESTA MAL CONSTRUIDO)";
		// NOEXISTE has no mapping in T_INTERF_VOZ_SEG, so the lookup throws
		// EmptyResultDataAccessException and the row names the errors log file, with the no-answer
		// text as its procedure.
		assertEquals("Mensaje SALIDA (127.0.0.1): " + noHay + "\n", enviar("NOEXISTE,10:02," + serie + "X,luis"));
		Map<String, Object> fila = bitacora(serie + "X");
		assertEquals(noHay, fila.get("PROC_EJECUTAR"));
		assertEquals(noHay, fila.get("MSG_REGRESO"));
		assertEquals("Erros_SocketServerV2.0.log", fila.get("ARCHIVO_LOG"));
		assertTrue(((String) fila.get("MSG_ERROR_DB")).startsWith("Proceso Ejecutado: " + noHay
				+ "  Traza :IdError => org.springframework.dao.EmptyResultDataAccessException"));

		// Deleting first keeps a single ROTA mapping however often the test runs; it points to a
		// missing procedure, so the lookup succeeds and the call fails.
		jdbc.update("DELETE FROM T_INTERF_VOZ_SEG WHERE MSG_ENTRADA = 'ROTA'");
		jdbc.update("INSERT INTO T_INTERF_VOZ_SEG (MSG_ENTRADA, PROC_EJECUCION) VALUES ('ROTA', 'PROC_NO_EXISTE')");
		assertEquals("Mensaje SALIDA (127.0.0.1): " + malConstruido + "\r\n\r\nProceso EJECUTADO (127.0.0.1): PROC_NO_EXISTE\n",
				enviar("ROTA,10:03," + serie + "R,luis"));
		assertTrue(((String) bitacora(serie + "R").get("MSG_ERROR_DB")).startsWith("Proceso Ejecutado: PROC_NO_EXISTE  Traza"));
		// A later LOGIN must log NA again, showing that the failure above does not carry over to
		// the next message.
		enviar("LOGIN,10:04," + serie + "N,luis");
		assertEquals("NA", bitacora(serie + "N").get("MSG_ERROR_DB"));
	}

	/**
	 * The server from setup already holds the port, so a second run must exit with status 1 and
	 * append the port-in-use line to the errors log, read only past its earlier length.
	 */
	@Test(timeout = 60000)
	public void puertoEnUsoSeRegistraYTerminaElPrograma() throws Exception {
		long inicio = ArranqueSocketServerTest.LOG_ERRORES.length();
		assertEquals(1, SalidaInterceptada.ejecutar(new TerminalSocketServer()));
		assertTrue(ArranqueSocketServerTest.leerDesde(ArranqueSocketServerTest.LOG_ERRORES, inicio)
				.contains("esta en uso el puerto " + config.getProperty("obrito.portvoz")));
	}

	@Test
	public void testConexionCuentaLasTareasOFallaConDuenoInvalido() throws Exception {
		// The array lets the anonymous Runnables store results: index 0 for the configured owner,
		// 1 for an invalid one.
		final int[] total = new int[2];
		String correcta = DialogoCerrado.mensaje(new Runnable() {
			public void run() {
				total[0] = new TestConexionOracle().testConexionoracle(config.getProperty("jdbc.dbowner"));
			}
		});
		String invalida = DialogoCerrado.mensaje(new Runnable() {
			public void run() {
				total[1] = new TestConexionOracle().testConexionoracle("NO_EXISTE");
			}
		});
		assertEquals("Conexion Correcta !!", correcta);
		// With a valid owner the returned count equals the rows in T_INTERF_VOZ_SEG; an invalid
		// owner yields -1 and a Conexion Invalida dialog.
		assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM T_INTERF_VOZ_SEG", Integer.class).intValue(), total[0]);
		assertTrue(total[0] >= 2);
		assertTrue(invalida.startsWith("Conexion Invalida!!"));
		assertEquals(-1, total[1]);
	}

	/**
	 * queryForMap needs exactly one row, so a serie that matches none or several fails the test.
	 */
	static Map<String, Object> bitacora(String serie) {
		return jdbc.queryForMap("SELECT * FROM T_SOCKET_LOG_SEG WHERE SERIE = ?", serie);
	}

	/**
	 * Opens one connection per line and writes it in UTF-8 with CRLF. It then reads until end of
	 * stream, so the reply is complete only once the server closes the connection.
	 */
	static String enviar(String linea) throws Exception {
		Socket socket = new Socket("127.0.0.1", Integer.parseInt(config.getProperty("obrito.portvoz")));
		OutputStream salida = socket.getOutputStream();
		salida.write((linea + "\r\n").getBytes("UTF-8"));
		salida.flush();
		InputStream entrada = socket.getInputStream();
		ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int leidos; (leidos = entrada.read(buffer)) > 0;)
			respuesta.write(buffer, 0, leidos);
		socket.close();
		return respuesta.toString("UTF-8");
	}
}
