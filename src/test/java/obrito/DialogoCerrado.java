package obrito;

import java.awt.Window;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ayuda de pruebas: ejecuta una accion que muestra dialogos modales de JOptionPane,
 * contesta cada uno en cuanto aparece y regresa sus mensajes.
 */
public class DialogoCerrado {

	public static String mensaje(Runnable accion) throws InterruptedException {
		List<String> mensajes = mensajes(JOptionPane.CLOSED_OPTION, accion);
		return mensajes.isEmpty() ? null : mensajes.get(0);
	}

	/**
	 * Runs the action on the calling thread while a watcher thread polls every 50 ms. Each
	 * dialog's message is recorded on its first sighting and answered from its sixth onward, about
	 * 250 ms later. Only JOptionPane dialogs may appear during the action, because the cast
	 * assumes the pane is the first component.
	 */
	public static List<String> mensajes(final int respuesta, Runnable accion) throws InterruptedException {
		// Synchronized list, because the watcher thread fills it while the calling thread owns it.
		final List<String> mensajes = new Vector<String>();
		// Sighting counts per pane, touched only by the watcher thread.
		final Map<JOptionPane, Integer> avistamientos = new HashMap<JOptionPane, Integer>();
		final Thread accionista = Thread.currentThread();
		Thread cerrador = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						for (Window ventana : Window.getWindows()) {
							// solo con la accion ya esperando en el dialogo modal: antes, ocultarlo la deja esperando
							if (accionista.getState() == Thread.State.WAITING && ventana instanceof JDialog && ventana.isShowing()) {
								final JOptionPane panel = (JOptionPane) ((JDialog) ventana).getContentPane().getComponent(0);
								Integer vistas = avistamientos.get(panel);
								// The answer is posted again on every poll until the dialog stops
								// showing.
								avistamientos.put(panel, vistas == null ? 1 : vistas + 1);
								if (vistas == null)
									mensajes.add(String.valueOf(panel.getMessage()));
								// JOptionPane reinicia su valor al mostrarse: se contesta despues, en el hilo de eventos
								else if (vistas >= 5)
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											panel.setValue(respuesta);
										}
									});
							}
						}
						Thread.sleep(50);
					}
				} catch (InterruptedException fin) {
				}
			}
		});
		cerrador.start();
		// The action must block in the modal dialog for the watcher to see this thread as WAITING.
		accion.run();
		cerrador.interrupt();
		// Join before returning, so no message is added after the list is handed back.
		cerrador.join();
		return mensajes;
	}
}
