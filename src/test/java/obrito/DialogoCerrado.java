package obrito;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Ayuda de pruebas: ejecuta una accion que muestra un dialogo modal de JOptionPane,
 * lo cierra en cuanto aparece y regresa su mensaje.
 */
public class DialogoCerrado {

	public static String mensaje(Runnable accion) throws InterruptedException {
		final String[] mensaje = new String[1];
		Thread cerrador = new Thread(new Runnable() {
			public void run() {
				long limite = System.currentTimeMillis() + 30000;
				while (mensaje[0] == null && System.currentTimeMillis() < limite) {
					for (Window ventana : Window.getWindows()) {
						if (ventana instanceof JDialog && ventana.isShowing()) {
							JOptionPane panel = (JOptionPane) ((JDialog) ventana).getContentPane().getComponent(0);
							mensaje[0] = String.valueOf(panel.getMessage());
							ventana.dispose();
						}
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		cerrador.start();
		accion.run();
		cerrador.join();
		return mensaje[0];
	}
}
