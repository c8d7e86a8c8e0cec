package obrito;

import java.awt.Window;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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

	public static List<String> mensajes(final int respuesta, Runnable accion) throws InterruptedException {
		final List<String> mensajes = new Vector<String>();
		final Set<JOptionPane> contestados = new HashSet<JOptionPane>();
		Thread cerrador = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						for (Window ventana : Window.getWindows()) {
							if (ventana instanceof JDialog && ventana.isShowing()) {
								final JOptionPane panel = (JOptionPane) ((JDialog) ventana).getContentPane().getComponent(0);
								if (contestados.add(panel))
									mensajes.add(String.valueOf(panel.getMessage()));
								// en el hilo de eventos, y otra vez mientras siga abierto: al mostrarse lo reinicia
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
		accion.run();
		cerrador.interrupt();
		cerrador.join();
		return mensajes;
	}
}
