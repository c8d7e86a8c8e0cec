/*
 * Builds a TrayIconSocketServer and drives its tray icon by calling the action listeners directly.
 * The icon action must show the hidden main window, the first submenu's two items open the error
 * and info log folders, and the third popup item exits with status 0 and removes the icon. The
 * test needs a system tray and reads the errors log through ArranqueSocketServerTest's helpers.
 */
package obrito.app.views;

import static obrito.app.views.ArranqueSocketServerTest.LOG_ERRORES;
import static obrito.app.views.ArranqueSocketServerTest.leerDesde;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import obrito.SalidaInterceptada;

import org.junit.Test;

/** El icono del area de notificacion; necesita una bandeja del sistema (trayer bajo Xvfb). */
public class TrayIconSocketServerTest {

	@Test(timeout = 60000)
	public void iconoMuestraLaVentanaAbreLasCarpetasDeLogsYSale() throws Exception {
		assertTrue("Sin bandeja del sistema: arranque trayer en la pantalla", SystemTray.isSupported());
		new TrayIconSocketServer();
		ConfiguracionSocketServerTest.esperarEventos();
		TrayIcon[] iconos = SystemTray.getSystemTray().getTrayIcons();
		// The newest icon is taken to be the last one in the tray array.
		final TrayIcon icono = iconos[iconos.length - 1];

		TrayIconSocketServer.mainmenuframe.setVisible(false);
		for (ActionListener escucha : icono.getActionListeners())
			escucha.actionPerformed(new ActionEvent(icono, ActionEvent.ACTION_PERFORMED, null));
		ConfiguracionSocketServerTest.esperarEventos();
		assertTrue(TrayIconSocketServer.mainmenuframe.isVisible());

		Menu mostrar = (Menu) icono.getPopupMenu().getItem(0);
		String[] carpetas = { "logs/sistema/errors", "logs/sistema/info" };
		for (int i = 0; i < carpetas.length; i++) {
			long inicio = LOG_ERRORES.length();
			elegir(mostrar.getItem(i));
			String errores = leerDesde(LOG_ERRORES, inicio);
			// Opening a folder may fail where no file browser exists; the test then accepts an
			// error line naming the folder's absolute path with a trailing slash, and otherwise
			// expects an empty log.
			assertTrue(errores, errores.isEmpty() || errores.contains(new File(carpetas[i]).getAbsolutePath() + "/"));
		}

		final MenuItem salir = icono.getPopupMenu().getItem(2);
		assertEquals("Salir", salir.getLabel());
		assertEquals(0, SalidaInterceptada.ejecutar(new Runnable() {
			public void run() {
				elegir(salir);
			}
		}));
		assertFalse(Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(icono));
	}

	/**
	 * Calls every listener with the item's label as the action command, as a menu selection would,
	 * so no visible popup is needed.
	 */
	static void elegir(MenuItem item) {
		for (ActionListener escucha : item.getActionListeners())
			escucha.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
	}
}
