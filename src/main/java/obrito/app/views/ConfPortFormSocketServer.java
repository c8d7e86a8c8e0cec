/*
 * Window for viewing and changing the voice socket port. It reads the current value from the
 * configproperties bean of a Spring context that each window builds from ObritoConfig, and shows
 * it read-only when opened. Two buttons act as a small state machine: Actualizar unlocks the field
 * and enables Guardar. Guardar validates the port and asks for confirmation. It then unpacks files
 * from SocketServerV2.0.jar into the working directory, rewrites obrito.portvoz through
 * ObritoUtilerias.initProps, repacks the jar and deletes the unpacked copies. The new value goes
 * only into the jar, so the bean already loaded keeps the old port.
 */
package obrito.app.views;

import obrito.app.utilidades.ObritoConfig;
import obrito.app.utilidades.ObritoUtilerias;
import obrito.app.utilidades.ConfigProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ConfPortFormSocketServer extends JFrame implements ActionListener{

	private static final long serialVersionUID = 1L;
	static Logger logger = Logger.getLogger(ConfPortFormSocketServer.class);

	private JLabel portlabel, mensajevalidacionlabel, diseño;
	private Font font;
	private JTextField portvozInput;
	private JButton updatebutton, guardarbutton;
	private JPanel panel;
	/**
	 * A fresh annotation context is built with each window, so the port shown is whatever the
	 * properties held when that window was created.
	 */
	ApplicationContext ctx = new AnnotationConfigApplicationContext(ObritoConfig.class);
	ConfigProperties configproperties = (ConfigProperties) ctx.getBean("configproperties");

	// Constructor
	public ConfPortFormSocketServer() {
		// Obtener y setear Icono a la pantalla
				ImageIcon imgicon = new ImageIcon(getClass().getResource("/obrito/app/assets/images/traycomerci.jpg"));
				setIconImage(imgicon.getImage());
				setTitle("SocketServerV2.0");
				Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
				int windowWidth = 430; // width of the window
				int windowHeight = 220; // height of the window
				setBounds(center.x - windowWidth / 2, center.y - windowHeight / 2,
						windowWidth, windowHeight);

				panel = new JPanel();
				// Four rows by two columns, filled in add order: label and field, validation
				// message and a spacer, then the two buttons.
				panel.setLayout(new GridLayout(4, 2, 10, 10));
				getContentPane().add(panel, BorderLayout.CENTER);
		
				font = new Font("Serif", Font.PLAIN, 12);
				panel.setBorder(BorderFactory.createTitledBorder("CONFIGURACIÒN PUERTO SOCKET VOZ"));
				
				portlabel = new JLabel();
				portlabel.setText("<html><FONT COLOR=BLUE>PUERTO SOCKET VOZ</FONT></html>");
				portlabel.setFont(font);
				portlabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
				portlabel.setHorizontalAlignment(SwingConstants.RIGHT);
				panel.add(portlabel);
				portvozInput = new JTextField(5);
				panel.add(portvozInput);

				mensajevalidacionlabel = new JLabel();
				mensajevalidacionlabel.setHorizontalAlignment(SwingConstants.LEFT);
				// Hidden until Guardar rejects the input.
				mensajevalidacionlabel.setVisible(false);
				panel.add(mensajevalidacionlabel);
			
				diseño = new JLabel();
				// Empty label that only fills the cell beside the message so the buttons land in
				// the last row.
				panel.add(diseño);
				
				updatebutton = new JButton("Actualizar");
				updatebutton.addActionListener(new UpdateButton());
				panel.add(updatebutton);
				
				guardarbutton = new JButton("Guardar");
				// Disabled until Actualizar is pressed, so the field must be unlocked before a
				// save.
				guardarbutton.setEnabled(false);
				guardarbutton.addActionListener(new GuardarButton());
				panel.add(guardarbutton);
				
				setResizable(false);
				setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				addWindowListener(new WindowAdapter() {
					// Inicio de Window Opened event
					public void windowOpened(WindowEvent e) {
						logger.info("Carga archivo de configuracion config.properties para el puerto");
						portvozInput.setText(configproperties.getPortvoz());
					  disposeInputs(false);
					}
				});
	}

	// Inicio de Clase de boton para actualizar
		class UpdateButton implements ActionListener {
			/**
			 * Swaps the active button so only one of unlock and save is available at a time.
			 */
			public void actionPerformed(ActionEvent e) {
				logger.info("UpdateButton - Habilitar pantalla de configuraciòn del puerto ");
				disposeInputs(true);
				guardarbutton.setEnabled(true);
				updatebutton.setEnabled(false);
				portvozInput.requestFocus();
			}
		}

		// Inicio de Guardar opcion de boton en Configuracion para actualizar
				class GuardarButton implements ActionListener {
			 
					public void actionPerformed(ActionEvent e) {
						logger.info("Guardar configuraciòn del puerto ");
						String puerto = portvozInput.getText().trim();
						// Accepts one to five digits in 1..65535. The regex runs first, so
						// parseInt only ever sees short digit strings: 70000 passes the regex but
						// fails the range, and 8a0 fails the regex.
						if (!puerto.matches("[0-9]{1,5}") || Integer.parseInt(puerto) < 1 || Integer.parseInt(puerto) > 65535) {
							mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE PUERTO SOCKET VOZ</FONT></html>");
							mensajevalidacionlabel.setFont(font);
							mensajevalidacionlabel.setVisible(true);
							portvozInput.requestFocus();
						} else {
							mensajevalidacionlabel.setVisible(false);
							logger.info("Actualizando y Guardando archivo config.properties ");
									String message = "Desea Guardar la nueva configuraciòn?";
									String title = "SocketServerV2.0";
									// Answering No or closing the dialog leaves the window open
									// with the field still editable.
									int reply = JOptionPane.showConfirmDialog(null,	message, title, JOptionPane.YES_NO_OPTION);
									if (reply == JOptionPane.YES_OPTION) {
										logger.info("Comienza a guardar la Configuraciòn del puerto en el archivo config.properties.");
										try {
											logger.info("Descomprime el archivo config.properties.");
											// Needs the jar tool on the PATH and
											// SocketServerV2.0.jar in the working directory;
											// waitFor blocks until the extraction ends, and the
											// sleeps add fixed pauses of about 2.1, 1, 2.5 and 3.3
											// seconds.
											Runtime.getRuntime().exec("jar xf SocketServerV2.0.jar applicationContext.xml "
															+ "log4j.properties obrito META-INF").waitFor();
											Thread.sleep(2100);
											logger.info("Actualiza y Configura la clave del puerto obrito.portvoz del archivo config.properties.");
											// initProps finds obrito/config/config.properties
											// relative to the working directory, so this works
											// only because the extraction above just placed it
											// there.
											ObritoUtilerias.initProps("obrito.portvoz",puerto);
											Thread.sleep(1000);
											logger.info(" Espere descargando archivo properties para actualizar configuraciòn del puerto ");
											// Option c creates the archive anew, so it holds only
											// these four entries; M skips generating a manifest,
											// so the extracted META-INF is what gets packed.
											Runtime.getRuntime().exec("jar cMf SocketServerV2.0.jar applicationContext.xml "
															+ "log4j.properties obrito META-INF").waitFor();
											Thread.sleep(2500);
											logger.info(" Borrando directorios de configuracion ");
											// Removes the extracted copies; deletion errors are
											// only logged.
											ObritoUtilerias.deleteDirectory("obrito");
											ObritoUtilerias.deleteDirectory("META-INF");
											ObritoUtilerias.deleteFile("log4j.properties");
											ObritoUtilerias.deleteFile("applicationContext.xml");
											Thread.sleep(3300);
										} catch (IOException IOE) {
											logger.error(" Exception al actualizar el archivo properties -> "+ IOE.getMessage());
											JOptionPane.showMessageDialog(null, "No se guardo la configuraciòn -> "+ IOE.getMessage(), title, JOptionPane.ERROR_MESSAGE);
											IOE.printStackTrace();
										} catch (InterruptedException IE) {
											logger.error(" Exception al actualizar el archivo properties -> "+ IE.getMessage());
											JOptionPane.showMessageDialog(null, "No se guardo la configuraciòn -> "+ IE.getMessage(), title, JOptionPane.ERROR_MESSAGE);
											IE.printStackTrace();
										}
										// Runs after both success and a caught failure: it
										// restores the locked state and closes the window.
										updatebutton.setEnabled(true);
										guardarbutton.setEnabled(false);
										disposeInputs(false);
										dispose();
									}
								}
						
					}// fin de actionPerformed
				}// fin de clase GuardarButton

	@Override
	public void actionPerformed(ActionEvent arg0) {
		
	}

	/**
	 * Toggles editing only; the field stays enabled and can still take focus.
	 */
	public void disposeInputs(boolean valor) {
		portvozInput.setEditable(valor);
	}
	
}
