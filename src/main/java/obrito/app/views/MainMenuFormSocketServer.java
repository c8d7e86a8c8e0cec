/*
 * Builds the main Swing window whose menus open the database and port configuration dialogs, test
 * the Oracle connection, start the terminal socket server, show the about dialog and exit. A
 * single actionPerformed handles every menu item by comparing the event source with the stored
 * item fields. Starting is gated: the start item begins disabled and is enabled only after a
 * connection test returns a non-negative count. Starting launches the server on its own thread,
 * locks the start and configuration items, and runs a Task whose progress events reach
 * propertyChange to fill the bar until done() hides the stopped label.
 */
package obrito.app.views;

import obrito.app.socket.TerminalSocketServer;
import obrito.app.utilidades.ObritoConfig;
import obrito.app.utilidades.ConfigProperties;
import obrito.app.utilidades.TestConexionOracle;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 
 * Class MainMenuFormSocketServer.class
 * 
 * <p>Muestra la ventana principal de configuraciòn, inicio del servicio
 *  y salir de la aplicacion</p>
 *
 */
public class MainMenuFormSocketServer extends JFrame implements ActionListener,
	   PropertyChangeListener {

	/**
	 * Shared by every instance; messages go to the log4j category named after this class.
	 */
	static Logger logger = Logger.getLogger(MainMenuFormSocketServer.class);
	
	private static final long serialVersionUID = 1L;
	private JMenuBar mb;
	private JMenu menuconfig;
	private JMenu menubd;
	private JMenu menuport;
	private JMenu menufile;
	private JMenu menuabout;
	private JMenu menuejecutar;
	private JMenuItem mioracle, mivoz, misalir, miacerca, mistart,testconexionitem;
	private JLabel bienvenidalabel;
	private JLabel socketapagado;
	private JPanel panel;
	private Font font;
	private JProgressBar progressBar;
	private Task task;
	
	/**
	 * The dialogs are created once with this frame and reused, so each menu choice shows the same
	 * instance and its state persists between openings.
	 */
	AboutFormSocketServer aboutframe = new AboutFormSocketServer();
	ConfDBFormSocketServer configdbframe = new ConfDBFormSocketServer();
	ConfPortFormSocketServer configportframe = new ConfPortFormSocketServer();

	/**
	 * Tarea en segundo plano que avanza la barra de progreso al iniciar el socket
	 */
	 class Task extends SwingWorker<Void, Void> {
		/*
		 * Main task. Executed in background thread.
		 */
		@Override
		public Void doInBackground() {
			Random random = new Random();
			int progress = 0;
			// Initialize progress property.
			setProgress(0);
			// Each pass sleeps 0 to 999 ms and adds 0 to 44, so the pass count varies; for example
			// 30, 40 and 35 give 105, which ends the loop.
			while (progress < 100) {
				// Sleep for up to one second.
				try {
					// An interruption is swallowed and the loop keeps going until progress reaches
					// 100.
					Thread.sleep(random.nextInt(1000));
				} catch (InterruptedException ignore) {
				}
				// Make random progress.
				progress += random.nextInt(45);
				// SwingWorker accepts only 0 to 100 here, so the 105 from the example is reported
				// as 100.
				setProgress(Math.min(progress, 100));
			}
			return null;
		}

		/*
		 * Executed in event dispatching thread
		 */
		@Override
		public void done() {
			// done() runs on the event dispatch thread after doInBackground returns, which is why
			// it may update the bar and label directly.
			Toolkit.getDefaultToolkit().beep();
			progressBar.setString("Corriendo Socket V2.0");
			socketapagado.setVisible(false);
		}
	}

	 /**
	  * 
	  * Constructor clase MainMenuFormSocketServer.java
	  *
	  */
	public MainMenuFormSocketServer() {

		logger.info("Abrir ventana de Configuraciòn Menu Principal..");
		ImageIcon imgicon = new ImageIcon(getClass().getResource("/obrito/app/assets/images/traycomerci.jpg"));
		setIconImage(imgicon.getImage());
		setTitle("SocketServerV2.0");
		Point center = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getCenterPoint();
		// Centers the window: with a screen center of (960, 540) the origin becomes (735, 415).
		int windowWidth = 450;
		int windowHeight = 250;
		setBounds(center.x - windowWidth / 2, center.y - windowHeight / 2,
				windowWidth, windowHeight);
		setLayout(null);
		setResizable(false);
		mb = new JMenuBar();
		setJMenuBar(mb);
		menufile = new JMenu("Archivo");
		menufile.setMnemonic(KeyEvent.VK_A);
		menuconfig = new JMenu("Configuración");
		menuconfig.setMnemonic(KeyEvent.VK_C);
		menuejecutar = new JMenu("Ejecutar");
		menuejecutar.setMnemonic(KeyEvent.VK_E);
		menuabout = new JMenu("Ayuda");
		menuabout.setMnemonic(KeyEvent.VK_Y);
		mb.add(menufile);
		mb.add(menuconfig);
		mb.add(menuejecutar);
		mb.add(menuabout);
		menubd = new JMenu("Base de Datos");
		menuconfig.add(menubd);
		menuport = new JMenu("Puerto Socket");
		menuconfig.add(menuport);
		
		mioracle = new JMenuItem("Oracle");
		
		menubd.add(mioracle);
		mioracle.addActionListener(this);
		menubd.addSeparator();
		testconexionitem= new JMenuItem("Test Conexión Oracle");
		menubd.add(testconexionitem);
		testconexionitem.addActionListener(this);
				
		mivoz = new JMenuItem("Voz");
		menuport.add(mivoz);
		mivoz.addActionListener(this);
		misalir = new JMenuItem("Salir");
		menufile.add(misalir);
		// Ctrl+S triggers the same exit path as clicking Salir.
		misalir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				InputEvent.CTRL_DOWN_MASK));
		misalir.addActionListener(this);
		mistart = new JMenuItem("Comenzar");
		menuejecutar.add(mistart);
		// Se habilita hasta que la prueba de conexión a Oracle sea exitosa
		mistart.setEnabled(false);
		mistart.addActionListener(this);
		miacerca = new JMenuItem("Acerca Socket Server");
		menuabout.add(miacerca);
		miacerca.addActionListener(this);

		font = new Font("Serif", Font.PLAIN, 14);
		bienvenidalabel = new JLabel();
		bienvenidalabel
				.setText("<html><FONT COLOR=FF1D04> ==== Centro de Distribuciòn Grupo Ejemplo ==== <br> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; ==== &nbsp;&nbsp; Socket Server Version 2.0 &nbsp;&nbsp; ==== </FONT> </html>");
		bienvenidalabel.setFont(font);
		bienvenidalabel.setHorizontalAlignment(SwingConstants.CENTER);
		bienvenidalabel.setAlignmentX(center.y - windowHeight / 2);
		socketapagado = new JLabel(
				"<html><FONT COLOR=blue>Socket V2.0 Apagado</FONT> </html>");
		socketapagado.setFont(new Font("Serif", Font.PLAIN, 14));
		socketapagado.setHorizontalAlignment(SwingConstants.LEFT);
		socketapagado.setAlignmentX(center.y - windowHeight / 2);

		panel = new JPanel();

		panel.add(bienvenidalabel);
		panel.add(socketapagado);
		// The 0 to 100 range matches the values the Task reports.
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		panel.add(progressBar);
		setContentPane(panel);

		setVisible(true);
		// Closing disposes only this window without ending the process, so it can be shown again
		// later.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

	}// Fin Metodo MainMenuFormSocketServer
	
	/**
	 * Overide de actionPerformed permitir interaccion con los botones.
	 * 
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Each check compares the source by identity, so only one branch runs per event.
		if (e.getSource() == mioracle) {
			logger.info("Abrir ventana de Configuraciòn de conexion a oracle..");
			configdbframe.setVisible(true);
			
		}
		
		if (e.getSource() == mivoz) {
			logger.info("Abrir ventana de Configuraciòn del puerto al socket..");
			configportframe.setVisible(true);
			
		}
		
		if (e.getSource() == testconexionitem) {
			logger.info("Realizar prueba de conexión a oracle.");
			TestConexionOracle tco = new TestConexionOracle();
			// A Spring context is built only to read the configproperties bean and is closed
			// before the test; the owner name it holds is passed to the test.
			AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(ObritoConfig.class);
			ConfigProperties configproperties = (ConfigProperties) ctx
					.getBean("configproperties");
			ctx.close();
			
			int total = tco.testConexionoracle(configproperties.getDbowner());
			
			// Any count of zero or more enables Comenzar; a negative result leaves it disabled.
			if (total >= 0)
				mistart.setEnabled(true);
		}
				
		if(e.getSource() == mistart)
		{
			logger.info("Comenzar Conexion a mensajes de terminal Socket Server V 2.0..");
			
			// The server runs on its own thread so the event dispatch thread stays responsive; the
			// items are then disabled so the server cannot be started twice or reconfigured while
			// it runs.
			new Thread(new TerminalSocketServer()).start();
			mistart.setEnabled(false);
			mioracle.setEnabled(false);
			mivoz.setEnabled(false);
			testconexionitem.setEnabled(false);
			
			// A new Task is created per start because a SwingWorker can execute only once.
			task = new Task();
			task.addPropertyChangeListener(this);
			task.execute();
			
			
		}
		
		if (e.getSource() == miacerca) {

			logger.info("Abrir ventana de Acerca de Socket Server V 2.0..");

			aboutframe.setVisible(true);
		}

		if (e.getSource() == misalir) {
			logger.info("Salir del Sistema...");
			System.exit(0);

		}
	}// end actionPerformed
	
	/**
	 * property change
	 * 
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only progress events are forwarded, and their values are already capped at 100.
		if ("progress" == evt.getPropertyName()) {
			int progress = (Integer) evt.getNewValue();
			progressBar.setValue(progress);

		}

	}

}// end class MainMenuFormSocketServer.java
