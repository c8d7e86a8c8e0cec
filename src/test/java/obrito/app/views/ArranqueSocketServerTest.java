/*
 * Starts the application through SocketServerV2Main.main and checks the main window, its menus,
 * the About window and the exit item, then checks that info and error messages reach separate log
 * files. Both tests note a log's length before acting and read only the bytes appended after it
 * with leerDesde, which other test classes also use.
 */
package obrito.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JProgressBar;

import obrito.SalidaInterceptada;
import obrito.app.utilidades.ObritoUtilerias;
import obrito.main.SocketServerV2Main;

import org.junit.Test;

public class ArranqueSocketServerTest {

	/**
	 * Paths relative to the working directory, where the application writes its logs.
	 */
	public static final File LOG_INFO = new File("logs/sistema/info/Out_SocketServerV2.0.log");
	public static final File LOG_ERRORES = new File("logs/sistema/errors/Erros_SocketServerV2.0.log");

	@Test
	public void abreVentanaPrincipalAcercaDeYSale() throws Exception {
		long inicioLog = LOG_INFO.length();
		SocketServerV2Main.main(new String[0]);
		// main leaves the window in the static TrayIconSocketServer.mainmenuframe field.
		MainMenuFormSocketServer ventana = TrayIconSocketServer.mainmenuframe;
		assertTrue(ventana.isVisible());
		assertEquals("SocketServerV2.0", ventana.getTitle());
		final JMenuBar barra = ventana.getJMenuBar();
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < barra.getMenuCount(); i++)
			menus.add(barra.getMenu(i).getText());
		assertEquals(Arrays.asList("Archivo", "Configuración", "Ejecutar", "Ayuda"), menus);
		assertEquals("Comenzar", barra.getMenu(2).getItem(0).getText());
		// Comenzar starts disabled; TerminalSocketServerTest shows the connection test enabling
		// it.
		assertFalse(barra.getMenu(2).getItem(0).isEnabled());
		assertTrue(((JLabel) ventana.getContentPane().getComponent(1)).getText().contains("Socket V2.0 Apagado"));
		assertTrue(ventana.getContentPane().getComponent(2) instanceof JProgressBar);
		assertTrue(leerDesde(LOG_INFO, inicioLog).contains("Comenzando la Aplicaci"));

		barra.getMenu(3).getItem(0).doClick();
		assertTrue(ventana.aboutframe.isVisible());
		JLabel about = (JLabel) ventana.aboutframe.getContentPane().getComponent(0);
		assertTrue(about.getText().contains("Version 2.0"));
		assertEquals(48, about.getIcon().getIconWidth());

		// Salir calls System.exit(0); SalidaInterceptada turns that into the returned status, so
		// the test JVM keeps running.
		assertEquals(0, SalidaInterceptada.ejecutar(new Runnable() {
			public void run() {
				barra.getMenu(0).getItem(0).doClick();
			}
		}));
	}

	@Test
	public void infoYErroresVanASusArchivos() throws IOException {
		long inicioInfo = LOG_INFO.length();
		long inicioErrores = LOG_ERRORES.length();
		// Deleting a missing file and loading a missing image log at info and error level: the
		// image message must reach both files, the deleteFile trace only the info file.
		ObritoUtilerias.deleteFile("no-existe.txt");
		TrayIconSocketServer.createImage("/no/existe.jpg", "SocketServerV2.0");
		String info = leerDesde(LOG_INFO, inicioInfo);
		String errores = leerDesde(LOG_ERRORES, inicioErrores);
		assertTrue(info.contains("Entrando a deleteFile"));
		assertTrue(info.contains("Recurso o imagen no encontrada"));
		assertTrue(errores.contains("Recurso o imagen no encontrada"));
		assertFalse(errores.contains("Entrando a deleteFile"));
	}

	/**
	 * Reads from offset desde to the end of the file and decodes it as UTF-8; the length
	 * difference is cast to int, so the appended text must stay under 2 GB.
	 */
	public static String leerDesde(File archivo, long desde) throws IOException {
		RandomAccessFile lector = new RandomAccessFile(archivo, "r");
		byte[] nuevo = new byte[(int) (lector.length() - desde)];
		lector.seek(desde);
		lector.readFully(nuevo);
		lector.close();
		return new String(nuevo, "UTF-8");
	}
}
