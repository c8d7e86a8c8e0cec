/*
 * Starts the desktop side of the server. The constructor applies the Windows look and feel and
 * creates the main menu frame, which shows itself, then queues tray icon creation on the event
 * dispatch thread. The icon's popup opens the error or info log folders under the working
 * directory or exits. Activating the icon re-shows the frame held in a static field. If the tray
 * is unsupported or the icon cannot be added, setup stops after logging and only the frame
 * remains.
 */
package obrito.app.views;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.log4j.Logger;

/**
 * Class TrayIconSocketServer.java
 * 
 */
public class TrayIconSocketServer {

	static Logger logger = Logger.getLogger(TrayIconSocketServer.class);

	/**
	 * This field is static so the static tray listeners and mainmenu() can reach the frame; it is
	 * set only by the constructor.
	 */
	static MainMenuFormSocketServer mainmenuframe;
	/**
	 * Constructor del icono
	 * 
	 * 
	 */
	public TrayIconSocketServer() {
		// Windows look and feel
		String lookandfeel = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		try {
			// On any failure the stack trace is printed and startup continues with the current
			// look and feel.
			UIManager.setLookAndFeel(lookandfeel);
		} catch (UnsupportedLookAndFeelException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}

		// This turns off bold fonts in the Metal look and feel, which matters if the Windows one
		// did not load.
		UIManager.put("swing.boldMetal", Boolean.FALSE);
		mainmenuframe = new MainMenuFormSocketServer();
		// Schedule a job for the event dispatch thread:
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});

	}

	private static void createAndShowGUI() {
		logger.info("Inicializa el Icono Area de Notificaciòn SocketServerV2.0");
		
		// Check the SystemTray support
		if (!SystemTray.isSupported()) {
			logger.error("SystemTray no es soportado por el SO.");
			return;
		}
		final PopupMenu popup = new PopupMenu();
		final TrayIcon trayIcon = new TrayIcon(
				createImage("/obrito/app/assets/images/traycomerci.jpg",
						"SocketServerV2.0"));
		trayIcon.setImageAutoSize(true);
		trayIcon.setToolTip("SocketServerV2.0");
		final SystemTray tray = SystemTray.getSystemTray();

		// Create a popup menu components
		Menu displayMenu = new Menu("Mostrar");
		MenuItem errorItem = new MenuItem("Errors");
		MenuItem infogralItem = new MenuItem("Info Log Gral");
		
		MenuItem exitItem = new MenuItem("Salir");

		// Add components to popup menu
		popup.add(displayMenu);
		displayMenu.add(errorItem);
		displayMenu.add(infogralItem);
		
		popup.addSeparator();
		popup.add(exitItem);

		trayIcon.setPopupMenu(popup);
		try {
			// AWTException means the icon could not be added; setup then returns before any
			// listener is attached.
			tray.add(trayIcon);
		} catch (AWTException e) {
			logger.error("TrayIcon no puede ser agregado.");
			return;
		}

		// This fires when the icon itself is activated, not when a popup item is chosen.
		trayIcon.addActionListener(new ActionListener()
		{
				
			@Override
			public void actionPerformed(ActionEvent e)
			{
					logger.info("Ejecuta Pantalla Principal para abrir pantalla.");
					mainmenu();

			}
		});

		// A single listener serves both log items and tells them apart by label text, so renaming
		// an item requires changing the string compared here.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MenuItem item = (MenuItem) e.getSource();
				if ("Errors".equals(item.getLabel()))
				{
					trayIcon.displayMessage("SocketServer2.0",
							"Mostrar Logs errores", TrayIcon.MessageType.INFO);
					// Abre la carpeta de logs de errores
					try{  
						// The folder is relative to the working directory, so a launch from C:\app
						// opens C:\app/logs/sistema/errors.
						String patherror = System.getProperty("user.dir");
						
				        Desktop.getDesktop().open(new File(patherror +"/logs/sistema/errors"));  
				    }
					catch(IOException IOE){  
				    	// The IOException is logged and printed, and the menu stays usable.
				    	logger.error("Verificar exception id error -> :"+IOE.getMessage());  
				    	IOE.printStackTrace();
				    }
					
				} else if ("Info Log Gral".equals(item.getLabel()))
				{
					trayIcon.displayMessage("SocketServer2.0",
							"Mostrar Logs Informaciòn", TrayIcon.MessageType.INFO);
					// Abre la carpeta de logs de informacion
					try{  
						String pathinfo = System.getProperty("user.dir");
						
				        Desktop.getDesktop().open(new File(pathinfo +"/logs/sistema/info"));  
				    }
					catch(IOException IOE){  
				    	logger.error("Verificar exception id error -> :"+IOE.getMessage());  
				    	IOE.printStackTrace();
				    }
				}
				
			}
		};

		errorItem.addActionListener(listener);
		infogralItem.addActionListener(listener);
		
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.info("Salir del sistema..");
				// The icon is removed before exiting so it does not remain in the tray.
				tray.remove(trayIcon);
				System.exit(0);
			}
		});
	}

	// Obtain the image URL
	protected static Image createImage(String path, String description)
	{
		// The leading slash makes the path resolve from the classpath root; a missing resource is
		// logged and yields null.
		URL imageURL = TrayIconSocketServer.class.getResource(path);

		if (imageURL == null) {
			logger.error("Recurso o imagen no encontrada");
			System.err.println("Recurso no encontrado: " + path);
			return null;
		} else {
			return (new ImageIcon(imageURL, description)).getImage();
		}
	}
	
	public static void mainmenu()
	{

		// The call is queued on the event dispatch thread so mainmenu() can be called from any
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mainmenuframe.setVisible(true);
				
			}
		});

	
	}
}// end class TrayIconSocketServer
