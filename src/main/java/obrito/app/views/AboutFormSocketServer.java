/*
 * Small fixed-size About window that shows a text label with a logo, centred on the screen's
 * centre point. All setup happens in the constructor, and closing the window disposes only this
 * frame.
 */
package obrito.app.views;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AboutFormSocketServer extends JFrame implements ActionListener {

	
	private static final long serialVersionUID = 1L;
	static Logger logger = Logger.getLogger(AboutFormSocketServer.class);	 
	JLabel about;
	JPanel panel;
	Icon icono;
	
	public AboutFormSocketServer() {
		Point center = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		int windowWidth = 280; // width of the window
		int windowHeight = 80; // height of the window
		// Subtracting half the size centres the window: on a 1920x1080 screen the centre is (960,
		// 540), so the top-left corner is (820, 500).
		setBounds(center.x - windowWidth / 2, center.y - windowHeight / 2, windowWidth,	windowHeight);
		//Obtener y setear Icono a la pantalla
		ImageIcon imgicon = new ImageIcon(getClass().getResource("/obrito/app/assets/images/traycomerci.jpg"));
	    setIconImage(imgicon.getImage());
	    setTitle("SocketServerV2.0");		
		// The JPanel installed below as content pane keeps its default FlowLayout, so the label's
		// placement comes from that panel, not from this call.
		setLayout(null);
		setResizable(false);
		// Icono del Socket Server
				icono = new ImageIcon(getClass().getResource("/obrito/app/assets/images/comercilog.jpg"));
				about = new JLabel();
				about.setText("<html> ==== Socket Server ==== <br>  &nbsp;&nbsp;&nbsp;&nbsp;"
								+ "  == &nbsp;&nbsp; Version 2.0 &nbsp; ==  </html>");
				about.setIcon(icono);
		panel = new JPanel();
		panel.add(about);
		setContentPane(panel);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

}
