/*
 * Swing window that shows and edits the Oracle connection settings held by a ConfigProperties bean
 * and writes them back into SocketServerV2.0.jar. A row of three checkboxes picks the connection
 * kind (SID, service name or TNS name). updateLabel shows the matching fields, disables the other
 * two boxes and records the kind in tipobd. When the window first opens, it loads the stored
 * values and kind, then locks the fields until Actualizar is pressed. Guardar validates the
 * fields, asks for confirmation, extracts entries from the jar, writes new keys through
 * ObritoUtilerias, rebuilds the jar, deletes the extracted copies and closes the frame.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ConfDBFormSocketServer extends JFrame implements ActionListener, ItemListener {
	private static final long serialVersionUID = 1L;
	// an instance of Logger method getLogger defined in class Logger takes
	// the name of the concrete implementation class as an argument.
	static Logger logger = Logger.getLogger(ConfDBFormSocketServer.class);
	private JLabel iplabel;	
	private JLabel portlabel;
	private JLabel schemalabel;
	private JLabel usernamelabel;
	private JLabel passwordlabel;
	private JLabel dbownerlabel;
	private JLabel tnsnamelabel;
	/**
	 * Hidden until a Guardar validation fails, when it shows the text for the first empty required
	 * field; it is hidden again once all checks pass.
	 */
	private JLabel mensajevalidacionlabel;
	/**
	 * Empty label that only fills the grid cell beside the validation message, so the two buttons
	 * share the next row.
	 */
	private JLabel diseño;
	private Font font;

	private JTextField ipInput;
	private JTextField portInput;
	private JTextField schemaInput;
	private JTextField usernameInput;
	private JPasswordField passwordInput;
	private JTextField dbownerInput;
	private JTextField tnsnameInput;
	private JButton updatebutton;
	private JButton guardarbutton;

	/**
	 * The three boxes are not in a ButtonGroup; only one can be chosen because updateLabel
	 * disables the other two while one is selected and re-enables all three on deselection.
	 */
	private JCheckBox sid;
	private JCheckBox servicename;
	private JCheckBox tnsname;
	private JPanel panel; 
	private JPanel panel2; 

	/**
	 * Connection kind: 0 until a box is handled, 1 SID, 2 service name, 3 TNS name. After
	 * construction only updateLabel changes it, and Guardar reads it to choose the required fields
	 * and the URL form written.
	 */
	private int tipobd;
	/**
	 * Field initializers run before the constructor body, so each new frame builds its own Spring
	 * context from ObritoConfig and looks up the configproperties bean; the bean is only read
	 * later, in windowOpened.
	 */
	ApplicationContext ctx = new AnnotationConfigApplicationContext(ObritoConfig.class);
	ConfigProperties configproperties = (ConfigProperties)ctx.getBean("configproperties");
	public int getTipobd() {
		return tipobd;
	}
	public void setTipobd(int tipobd) {
		this.tipobd = tipobd;
	}
	public ConfDBFormSocketServer() {
		ImageIcon imgicon = new ImageIcon(getClass().getResource("/obrito/app/assets/images/traycomerci.jpg"));
		setIconImage(imgicon.getImage());
		setTitle("SocketServerV2.0");
		/**
		 * Center
		 */
		Point cp = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		final int WIDTH = 450;
		final int HEIGHT = 420;
		// Centers the fixed 450x420 frame: with a screen center of (960, 540) the origin becomes
		// (960-225, 540-210) = (735, 330).
		setBounds(cp.x - (WIDTH/2), cp.y - (HEIGHT/2), WIDTH, HEIGHT);

		/**
		 *  CREAR EL PANEL PARA ASIGNAR TIPO DE CONFIGURACION
		 */
		panel = new JPanel();
        // Ten rows by two columns; the form adds eighteen components as label/input pairs, so the
        // ninth row holds the two buttons and the tenth stays empty.
        panel.setLayout(new GridLayout(10,2,10,10));
        getContentPane().add(panel, BorderLayout.CENTER);

		/**
		 *  CREAR EL PANEL2 PARA ASIGNAR LOS CHECKBOXES
		 */
		panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1,4,10,10));
		getContentPane().add(panel2,BorderLayout.NORTH);

		font = new Font("Serif", Font.PLAIN,12);

		panel.setBorder(BorderFactory.createTitledBorder("CONFIGURACIÒN BASE DE DATOS"));
		panel2.setBorder(BorderFactory.createTitledBorder("CONFIGURACIÒN TIPO DE CONEXIÓN ORACLE"));
		
		/**
		 * LABEL PARA CONFIGURACION DE TNSNAME
		 */
		tnsnamelabel = new JLabel();
		tnsnamelabel.setText("<html><FONT COLOR=BLUE>TNSNAME ORACLE BD</FONT></html>");
		tnsnamelabel.setFont(font);
		tnsnamelabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		tnsnamelabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(tnsnamelabel);
    	
    	/**
    	 * PARA INGRESAR EL TNSNAME ORACLE DE LA BD
    	 */
    	tnsnameInput= new JTextField(900); 
    	panel.add(tnsnameInput);
    	// iplabel es un objeto de la clase JLabel
		iplabel = new JLabel();
		iplabel.setText("<html><FONT COLOR=BLUE>IP BD </FONT></html>");
		iplabel.setFont(font);
		iplabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		iplabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(iplabel);
    	
    	ipInput= new JTextField(10); 
    	panel.add(ipInput);
    	
    	portlabel = new JLabel();
    	portlabel.setText("<html><FONT COLOR=BLUE>PUERTO BD </FONT></html>");
    	portlabel.setFont(font);
    	portlabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    	portlabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(portlabel);
    	portInput= new JTextField(10);
    	panel.add(portInput);
    	
    	schemalabel = new JLabel();
    	schemalabel.setText("<html><FONT COLOR=BLUE>SCHEMA BD </FONT></html>");
    	schemalabel.setFont(font);
    	schemalabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    	schemalabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(schemalabel);
    	schemaInput= new JTextField(10);  	
    	panel.add(schemaInput);
    	
    	usernamelabel = new JLabel();
    	usernamelabel.setText("<html><FONT COLOR=BLUE>USUARIO BD </FONT></html>");
    	usernamelabel.setFont(font);
    	usernamelabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    	usernamelabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(usernamelabel);
    	usernameInput= new JTextField(10);
    	panel.add(usernameInput);
    	
    	passwordlabel = new JLabel();
    	passwordlabel.setText("<html><FONT COLOR=BLUE>CLAVE BD </FONT></html>");
    	passwordlabel.setFont(font);
    	passwordlabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    	passwordlabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(passwordlabel);
    	passwordInput = new JPasswordField(10);
    	panel.add(passwordInput);
    	
    	dbownerlabel = new JLabel();
    	dbownerlabel.setText("<html><FONT COLOR=BLUE>DBOWNER BD</FONT></html>");
    	dbownerlabel.setFont(font);
    	dbownerlabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    	dbownerlabel.setHorizontalAlignment(JLabel.RIGHT);
    	panel.add(dbownerlabel);
    	dbownerInput= new JTextField(10);
    	panel.add(dbownerInput);
    	
    	mensajevalidacionlabel = new JLabel();
    	mensajevalidacionlabel.setHorizontalAlignment(JLabel.LEFT);
    	mensajevalidacionlabel.setVisible(false);
    	panel.add(mensajevalidacionlabel);
    	
    	diseño =  new JLabel();
    	panel.add(diseño);
    	
    	// agregar el button de actualizar y guardar
    	updatebutton= new JButton("Actualizar");
		updatebutton.addActionListener(new UpdateButton());
		panel.add(updatebutton);
		
		guardarbutton= new JButton("Guardar");
		// Guardar stays disabled until Actualizar unlocks the fields; UpdateButton swaps the two
		// buttons' enabled states, and a confirmed save swaps them back.
		guardarbutton.setEnabled(false);
		guardarbutton.addActionListener(new GuardarButton());
		panel.add(guardarbutton);

		/**
		 * Valores para los JCheckBox de tipo de conexion
		 */
		sid = new JCheckBox("SID");
		sid.setMnemonic(KeyEvent.VK_S); 
		sid.setSelected(false);		 
		panel2.add(sid);
		
		servicename = new JCheckBox("Service Name");
		servicename.setMnemonic(KeyEvent.VK_N); 
		servicename.setSelected(false);
		panel2.add(servicename);
		
		tnsname = new JCheckBox("TNSName");
		tnsname.setMnemonic(KeyEvent.VK_T); 
		tnsname.setSelected(false);
		panel2.add(tnsname);
		
		// Listeners are attached before windowOpened runs, so the setSelected(true) calls there
		// fire itemStateChanged in addition to the explicit updateLabel call that follows.
		sid.addItemListener(this); 
		servicename.addItemListener(this); 
		tnsname.addItemListener(this); 

		// The form panel stays hidden until a connection kind is chosen; updateLabel shows it.
		panel.setVisible(false);
		
		setResizable(false);
        // Closing releases only this frame and does not exit the JVM.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTipobd(0);
        
        addWindowListener(new WindowAdapter() {
			// windowOpened fires the first time the frame is shown, so stored settings are loaded
			// at that point rather than in the constructor.
			public void windowOpened(WindowEvent e){
				logger.info("Carga archivo de configuracion config.properties para la base de datos");
				/**
				 * Cargar el tipo de conexion seleccionado en el panel
				 */
				if(new Integer(configproperties.getTipodeconexion()).intValue()==1) {
					sid.setSelected(true);
					updateLabel("sid");
				} else if(new Integer(configproperties.getTipodeconexion()).intValue()==2){
					servicename.setSelected(true);
					updateLabel("servicename");
				} else if(new Integer(configproperties.getTipodeconexion()).intValue()==3){
					tnsname.setSelected(true);
					updateLabel("tnsname");
				} else {
					sid.setSelected(true);
					updateLabel("sid");
				}
				
				/**
				 * Cargar los valores en las cajas de texto
				 */
				ipInput.setText(configproperties.getIpdb());
				portInput.setText(configproperties.getPortdb());
		    	schemaInput.setText(configproperties.getSchemadb());
		    	usernameInput.setText(configproperties.getUsername());
		    	passwordInput.setText(configproperties.getPassword());
		    	dbownerInput.setText(configproperties.getDbowner());
				StringTokenizer stTexto;
				String sCadenaTnsnameSinBlancos = "";
				// StringTokenizer with default delimiters splits on space, tab, newline, carriage
				// return and form feed, and joining the tokens strips all whitespace: "(ADDRESS =
				// (HOST = db1))" becomes "(ADDRESS=(HOST=db1))".
				stTexto = new StringTokenizer(configproperties.getTnsname());
				while(stTexto.hasMoreElements()) {
					sCadenaTnsnameSinBlancos = sCadenaTnsnameSinBlancos + stTexto.nextElement();
				}
				tnsnameInput.setText(sCadenaTnsnameSinBlancos);
				
        		// Fields open read-only; Actualizar must be pressed before they can be edited.
        		disposeInputs(false);
			}
		});
	}
	
	class GuardarButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			logger.info("Guardar configuraciòn de Base de Datos ");
			// Checks run in this order and stop at the first empty field, which gets the message
			// and the focus. With kind 3, the TNS name, user, password and DB owner are required;
			// with any other kind, including 0, IP, port and schema replace the TNS name. Because
			// of trim, whitespace-only input counts as empty.
			if(getTipobd()==3 && tnsnameInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>TNSNAME ORACLE BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				tnsnameInput.requestFocus();
			} else if(getTipobd()!=3 && ipInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE IP BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				ipInput.requestFocus();
			} else if(getTipobd()!=3 && portInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE PUERTO BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				portInput.requestFocus();
			} else if (getTipobd()!=3 && schemaInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE SCHEMA BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				schemaInput.requestFocus();
			} else if(usernameInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE USER BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				usernameInput.requestFocus();
			} else if(passwordInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE CLAVE BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				passwordInput.requestFocus();
			} else if(dbownerInput.getText().trim().equals("")) {
				mensajevalidacionlabel.setText("<html><FONT COLOR=RED>INTRODUCE DBOWNER BD </FONT></html>");
				mensajevalidacionlabel.setFont(font);
				mensajevalidacionlabel.setVisible(true);
				dbownerInput.requestFocus();
			} else {
				mensajevalidacionlabel.setVisible(false);
				logger.info("Actualizando y Guardando archivo config.properties ");
				
			    /**
			     * Ventana con la pregunta si desea guardar la configuracion de la BD
			     */
			    String message = "Desea Guardar la nueva configuraciòn?";
			    String title = "SocketServerV2.0";
			    // Only YES continues; choosing No or closing the dialog leaves the fields editable
			    // and the frame open.
			    int reply = JOptionPane.showConfirmDialog(null,message, title,JOptionPane.YES_NO_OPTION);
				if (reply == JOptionPane.YES_OPTION) {
					logger.info("Cerrando la pantalla de Configuraciòn de la Base de datos.");
					try {
						/**
						 * Descomprime el file properties para abrir el file para actualizar
						 */
						logger.info("Descomprime el archivo config.properties.");
						// Runtime.exec splits this command on whitespace and runs the JDK jar
						// tool, which extracts the listed entries from SocketServerV2.0.jar into
						// the current working directory. waitFor blocks until the tool exits, then
						// the pause follows before the extracted files are touched.
						Runtime.getRuntime().exec("jar xf SocketServerV2.0.jar "
								+ "applicationContext.xml "
								+ "log4j.properties "
								+ "obrito META-INF").waitFor();
						Thread.sleep(2100);
						
						logger.info("Actualiza y Configura las claves del archivo config.properties para la base de datos.");
						/**
						 * setear las key del properties
						 */
						ObritoUtilerias.initProps("jdbc.ipdb", ipInput.getText());
						ObritoUtilerias.initProps("jdbc.portdb", portInput.getText());
						ObritoUtilerias.initProps("jdbc.schemadb", schemaInput.getText());
						ObritoUtilerias.initProps("jdbc.username", usernameInput.getText());
						ObritoUtilerias.initProps("jdbc.password", passwordInput.getText());
						ObritoUtilerias.initProps("jdbc.dbowner", dbownerInput.getText());
						if(getTipobd()==1){
							logger.info("Se conecto al ambiente: -> IP BD "+ipInput.getText()+" -> PORT DB "+portInput.getText()+" -> SCHEMA "+schemaInput.getText());
							ObritoUtilerias.initProps("jdbc.url", "jdbc:oracle:thin:@"+ipInput.getText()+":"+portInput.getText()+":"+schemaInput.getText());
							ObritoUtilerias.initProps("jdbc.driverClassName", "oracle.jdbc.OracleDriver");
							ObritoUtilerias.initProps("jdbc.tipodeconexion", "1");
						}
						if(getTipobd()==2){
							logger.info("Se conecto al ambiente: -> IP BD "+ipInput.getText()+" -> PORT DB "+portInput.getText()+" -> SCHEMA "+schemaInput.getText());
							ObritoUtilerias.initProps("jdbc.url", "jdbc:oracle:thin:@"+ipInput.getText()+":"+portInput.getText()+"/"+schemaInput.getText());
							ObritoUtilerias.initProps("jdbc.driverClassName", "oracle.jdbc.OracleDriver");
							ObritoUtilerias.initProps("jdbc.tipodeconexion", "2");
						}
						// TNS form places the whitespace-free descriptor directly after the @ and
						// also stores it under jdbc.tnsname, while the IP, port and schema keys
						// above are still written from their hidden fields. With tipobd 0, none of
						// the three blocks runs, so no URL, driver or kind key is written.
						if(getTipobd()==3){
							StringTokenizer stTexto;
							String sCadenaTnsnameSinBlancos = "";
							stTexto = new StringTokenizer(tnsnameInput.getText().trim());
							while(stTexto.hasMoreElements())
								sCadenaTnsnameSinBlancos = sCadenaTnsnameSinBlancos + stTexto.nextElement();
							logger.info("Se conecto al ambiente: TNSNAME -> "+sCadenaTnsnameSinBlancos);
							ObritoUtilerias.initProps("jdbc.url", "jdbc:oracle:thin:@"+sCadenaTnsnameSinBlancos);
							ObritoUtilerias.initProps("jdbc.driverClassName", "oracle.jdbc.OracleDriver");
							ObritoUtilerias.initProps("jdbc.tnsname", sCadenaTnsnameSinBlancos);
							ObritoUtilerias.initProps("jdbc.tipodeconexion", "3");
						}				
						
						/**
						 * Actualizar el file properties con la nueva confituracion de la base de datos
						 */
						Thread.sleep(1000);
						logger.info(" Espere descargando archivo properties para actualizar configuraciòn de la base de datos ");
						
						// The c, M and f flags create SocketServerV2.0.jar anew from the extracted
						// paths without generating a manifest, so the archive carries only what
						// the extracted META-INF directory holds. The file at that path is
						// replaced.
						Runtime.getRuntime().exec("jar cMf SocketServerV2.0.jar "
								+ "applicationContext.xml "
								+ "log4j.properties "
								+ "obrito META-INF").waitFor();
						Thread.sleep(2500);
						logger.info(" Borrando directorios de configuracion ");
						// Removes the extracted copies from the working directory after they are
						// packed back; the paths match those named in both jar commands.
						ObritoUtilerias.deleteDirectory("obrito");
						ObritoUtilerias.deleteDirectory("META-INF");
						ObritoUtilerias.deleteFile("log4j.properties");
						ObritoUtilerias.deleteFile("applicationContext.xml");
						Thread.sleep(3300);
					} catch (IOException IOE) {
						logger.error(" Exception al actualizar el archivo properties -> "+IOE.getMessage());
						JOptionPane.showMessageDialog(null, "No se guardo la configuraciòn -> "+IOE.getMessage(), title, JOptionPane.ERROR_MESSAGE);
						IOE.printStackTrace();
					} catch (InterruptedException IE) {
						logger.error(" Exception al actualizar el archivo properties -> "+IE.getMessage());
						JOptionPane.showMessageDialog(null, "No se guardo la configuraciòn -> "+IE.getMessage(), title, JOptionPane.ERROR_MESSAGE);
						IE.printStackTrace();
					}
					// Restores the read-only fields and the initial button states, then disposes
					// the frame.
					updatebutton.setEnabled(true);
					guardarbutton.setEnabled(false);
					disposeInputs(false);
					dispose();
				} // FIN DE REPLY IF
			}
		} // FIN ACTIONPERFORMED	
	} // guardarbutton
	
	/**
	 * Unlocks every field and swaps the buttons so only Guardar can be pressed, then moves focus
	 * to the IP field.
	 */
	class UpdateButton implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			logger.info("UpdateButton - Habilitar pantalla de configuraciòn de Base de Datos ");
			disposeInputs(true);
			guardarbutton.setEnabled(true);
			updatebutton.setEnabled(false);
			ipInput.requestFocus();
		}
	}

	public void actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Toggles editability only, not visibility or enablement, across all seven inputs, so false
	 * makes every input read-only.
	 */
	public void disposeInputs(boolean valor) {
		ipInput.setEditable(valor);
		portInput.setEditable(valor);
		schemaInput.setEditable(valor);
		usernameInput.setEditable(valor);
		passwordInput.setEditable(valor);
		dbownerInput.setEditable(valor);
		tnsnameInput.setEditable(valor);
    }
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable(); 

		if (source == sid) { 
			updateLabel("sid"); 
		} 
		else if (source == servicename) { 
			updateLabel("servicename"); 
		} else if (source == tnsname){ 
			updateLabel("tnsname"); 
		}
		if (e.getStateChange() == ItemEvent.DESELECTED)
			updateLabel("no seleccion");
	}
	
	/**
	 * Switches the form to a connection kind by name: "sid", "servicename", "tnsname", or any
	 * other string to clear the choice. The SID and service-name branches differ only in the
	 * schema label text, the border title and which boxes they disable. The TNS branch hides IP,
	 * port and schema and shows the TNS field. User, password and DB owner stay visible in every
	 * branch.
	 */
	protected void updateLabel(String s) {
		if(s.equals("sid")) {
			logger.info("Configuracion base de datos tipo sid");
			iplabel.setVisible(true);
			ipInput.setVisible(true);
			
			schemalabel.setVisible(true);
			schemaInput.setVisible(true);
			
			portlabel.setVisible(true);
			portInput.setVisible(true);
			
			tnsnamelabel.setVisible(false);
			tnsnameInput.setVisible(false);
			
			panel.setBorder(BorderFactory.createTitledBorder("CONFIGURACIÒN BASE DE DATOS TIPO SID"));
			// Reassigns the shared font field to an equal font, which the validation messages in
			// GuardarButton also use.
			font = new Font("Serif", Font.PLAIN,12);
			
			iplabel.setText("<html><FONT COLOR=BLUE>IP BD</FONT></html>");
			iplabel.setFont(font);
			iplabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			iplabel.setHorizontalAlignment(JLabel.RIGHT);
			
			schemalabel.setText("<html><FONT COLOR=BLUE>SCHEMA BD</FONT></html>");
			schemalabel.setFont(font);
			schemalabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			schemalabel.setHorizontalAlignment(JLabel.RIGHT);
			
			panel.setVisible(true);
			servicename.setEnabled(false);
			tnsname.setEnabled(false);
			setTipobd(1);
		} else if(s.equals("servicename")) {
			logger.info("Configuracion base de datos tipo service name");
			iplabel.setVisible(true);
			ipInput.setVisible(true);
			
			schemalabel.setVisible(true);
			schemaInput.setVisible(true);
			
			portlabel.setVisible(true);
			portInput.setVisible(true);
			
			tnsnamelabel.setVisible(false);
			tnsnameInput.setVisible(false);
			
			panel.setBorder(BorderFactory.createTitledBorder("CONFIGURACIÒN BASE DE DATOS TIPO SERVICE NAME"));
			
			font = new Font("Serif", Font.PLAIN,12);
			iplabel.setText("<html><FONT COLOR=BLUE>IP BD</FONT></html>");
			iplabel.setFont(font);
			iplabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			iplabel.setHorizontalAlignment(JLabel.RIGHT);
			
			schemalabel.setText("<html><FONT COLOR=BLUE>SERVICE NAME</FONT></html>");
			schemalabel.setFont(font);
			schemalabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
			schemalabel.setHorizontalAlignment(JLabel.RIGHT);
			
			panel.setVisible(true);
			sid.setEnabled(false);
			tnsname.setEnabled(false);
			setTipobd(2);
		} else if (s.equals("tnsname")){
			logger.info("Configuracion base de datos tipo tnsname");
			tnsnamelabel.setVisible(true);
			tnsnameInput.setVisible(true);
			
			iplabel.setVisible(false);
			ipInput.setVisible(false);
			
			schemalabel.setVisible(false);
			schemaInput.setVisible(false);
			
			portlabel.setVisible(false);
			portInput.setVisible(false);
			
			panel.setBorder(BorderFactory.createTitledBorder("CONFIGURACIÒN BASE DE DATOS TIPO TNSNAME"));
			panel.setVisible(true);
			sid.setEnabled(false);
			servicename.setEnabled(false);
			setTipobd(3);
		} else {
			logger.info("No selecciono ninguna configuracion de tipo base de datos");
			panel.setBorder(BorderFactory.createTitledBorder("SELECCIONE TIPO DE CONFIGURACION"));
			panel.setVisible(false);
			sid.setEnabled(true);
			servicename.setEnabled(true);
			tnsname.setEnabled(true);
		}
	} // Cierra metodo updateLabel
}
