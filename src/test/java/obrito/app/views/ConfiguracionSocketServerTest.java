/*
 * Opens the database and port configuration screens from a main window built once per class, and
 * reads their private fields by reflection through campo. Each test takes the expected values from
 * the classpath config.properties, checks that the fields start read-only with those values,
 * presses Update, and checks that Guardar with an empty field shows the validation label and
 * creates no obrito folder. esperarEventos lets a screen opened by doClick finish building on the
 * event thread before it is read.
 */
package obrito.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import obrito.DialogoCerrado;

import org.junit.BeforeClass;
import org.junit.Test;

/** Las pantallas de configuracion como las abre la ventana principal. */
public class ConfiguracionSocketServerTest {

	static Properties config = new Properties();
	static MainMenuFormSocketServer ventana;

	@BeforeClass
	public static void ventanaPrincipal() throws Exception {
		config.load(ConfiguracionSocketServerTest.class.getResourceAsStream("/obrito/config/config.properties"));
		ventana = new MainMenuFormSocketServer();
	}

	@Test(timeout = 60000)
	public void baseDeDatosAbreConLaConfiguracionYNoGuardaUnCampoVacio() throws Exception {
		JMenuBar barra = ventana.getJMenuBar();
		((JMenu) barra.getMenu(1).getItem(0)).getItem(0).doClick();
		esperarEventos();
		ConfDBFormSocketServer pantalla = ventana.configdbframe;
		String[][] camposClaves = { { "ipInput", "jdbc.ipdb" }, { "portInput", "jdbc.portdb" },
				{ "schemaInput", "jdbc.schemadb" }, { "usernameInput", "jdbc.username" },
				{ "passwordInput", "jdbc.password" }, { "dbownerInput", "jdbc.dbowner" },
				{ "tnsnameInput", "jdbc.tnsname" } };
		for (String[] campoClave : camposClaves) {
			JTextField texto = (JTextField) campo(pantalla, campoClave[0]);
			// Spaces are stripped from the property before comparing, so the field is expected to
			// hold the value without them.
			assertEquals(campoClave[1], config.getProperty(campoClave[1]).replace(" ", ""), texto.getText());
			assertFalse(texto.isEditable());
		}
		String[] tipos = { "sid", "servicename", "tnsname" };
		// The value is 1-based: 1 selects sid, 2 servicename and 3 tnsname; for example, 2 expects
		// only servicename selected, and getTipobd must return 2.
		int tipo = Integer.parseInt(config.getProperty("jdbc.tipodeconexion"));
		for (int i = 0; i < tipos.length; i++)
			assertEquals(tipos[i], i + 1 == tipo, ((AbstractButton) campo(pantalla, tipos[i])).isSelected());
		assertEquals(tipo, pantalla.getTipobd());

		((AbstractButton) campo(pantalla, "updatebutton")).doClick();
		JTextField ip = (JTextField) campo(pantalla, "ipInput");
		assertTrue(ip.isEditable());
		// A single space must count as empty for validation.
		ip.setText(" ");
		((AbstractButton) campo(pantalla, "guardarbutton")).doClick();
		JLabel mensaje = (JLabel) campo(pantalla, "mensajevalidacionlabel");
		assertTrue(mensaje.isVisible());
		assertTrue(mensaje.getText().contains("INTRODUCE IP BD"));
		assertTrue(pantalla.isVisible());
		// A failed validation must not create the obrito folder that a save writes into the
		// working directory.
		assertFalse(new File("obrito").exists());

		// TNSName esta oculto con SID; sin el jar en la carpeta de trabajo, Guardar avisa que no guardo
		ip.setText(config.getProperty("jdbc.ipdb"));
		((JTextField) campo(pantalla, "tnsnameInput")).setText("");
		final AbstractButton guardar = (AbstractButton) campo(pantalla, "guardarbutton");
		// Answers Yes to the confirmation; the second dialog then reports that nothing was saved.
		List<String> dialogos = DialogoCerrado.mensajes(JOptionPane.YES_OPTION, new Runnable() {
			public void run() {
				guardar.doClick();
			}
		});
		// The label hides once the required fields pass validation.
		assertFalse(mensaje.isVisible());
		assertEquals("Desea Guardar la nueva configuraciòn?", dialogos.get(0));
		assertTrue(dialogos.get(1).startsWith("No se guardo la configuraciòn -> "));
		pantalla.dispose();
	}

	@Test(timeout = 60000)
	public void puertoAbreConElGuardadoYNoGuardaVacio() throws Exception {
		((JMenu) ventana.getJMenuBar().getMenu(1).getItem(1)).getItem(0).doClick();
		esperarEventos();
		ConfPortFormSocketServer pantalla = ventana.configportframe;
		JTextField puerto = (JTextField) campo(pantalla, "portvozInput");
		// Compared as stored, with no spaces stripped, unlike the database screen.
		assertEquals(config.getProperty("obrito.portvoz"), puerto.getText());
		((AbstractButton) campo(pantalla, "updatebutton")).doClick();
		puerto.setText("");
		((AbstractButton) campo(pantalla, "guardarbutton")).doClick();
		JLabel mensaje = (JLabel) campo(pantalla, "mensajevalidacionlabel");
		assertTrue(mensaje.isVisible());
		assertTrue(mensaje.getText().contains("INTRODUCE PUERTO SOCKET VOZ"));
		assertFalse(new File("obrito").exists());
		pantalla.dispose();
	}

	/**
	 * Each invokeAndWait returns only after every event queued before it has run, so a second
	 * round also covers events posted by the first batch.
	 */
	static void esperarEventos() throws Exception {
		for (int i = 0; i < 2; i++)
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
	}

	/**
	 * Finds only fields declared on the object's own class, private ones included;
	 * getDeclaredField throws NoSuchFieldException for an inherited or missing name.
	 */
	static Object campo(Object objeto, String nombre) throws Exception {
		Field campo = objeto.getClass().getDeclaredField(nombre);
		campo.setAccessible(true);
		return campo.get(objeto);
	}
}
